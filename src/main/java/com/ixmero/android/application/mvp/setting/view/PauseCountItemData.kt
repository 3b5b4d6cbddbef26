/*
 * Holds the two display strings of one pause-count row; the secondary constructor takes them from
 * a server row's left and right values, using empty strings for null.
 */
package com.ixmero.android.application.mvp.setting.view

import com.ixmero.android.application.server.json.studymatepausings.StudymatePausingsRowJson

data class PauseCountItemData(
        val pauseCountString: String = "",
        val pausePeriodString: String = "") {

    constructor(studymatePausingsRowJson: StudymatePausingsRowJson)
            : this(
            studymatePausingsRowJson.left ?: "",
            studymatePausingsRowJson.right ?: "")

}
