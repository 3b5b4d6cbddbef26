/*
 * A table parsed from JSON: header rows come from headers and body rows from bodies, each list
 * empty when its key is absent.
 */
package com.ixmero.android.application.server.json.studymatepausings

import com.google.gson.annotations.SerializedName

data class StudymatePausingsTableJson(
        @SerializedName("headers")
        val header: List<StudymatePausingsRowJson> = emptyList(),
        @SerializedName("bodies")
        val bodies: List<StudymatePausingsRowJson> = emptyList()
)
