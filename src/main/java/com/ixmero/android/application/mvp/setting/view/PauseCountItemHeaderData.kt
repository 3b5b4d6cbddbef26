/*
 * Holds the two strings of a pause-count header; the secondary constructor takes them from a
 * server row's left and right values, using empty strings for null.
 */
package com.ixmero.android.application.mvp.setting.view

import com.ixmero.android.application.server.json.studymatepausings.StudymatePausingsRowJson

data class PauseCountItemHeaderData(
        val headerTitle: String = "",
        val pauseRecord: String = "") {

    constructor(studymatePausingsRowJson: StudymatePausingsRowJson)
            : this(
            studymatePausingsRowJson.left ?: "",
            studymatePausingsRowJson.right ?: "")

}
