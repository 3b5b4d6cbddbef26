/*
 * Holds one study level's title, server id, position and check flag.
 */
package com.ixmero.android.application.mvp.trial.apply.view.studylevel

data class StudyLevelItem(val title: String, var isCheck: Boolean, val serverId: Long, val position: Int)
