/*
 * Shape of a GET response carrying one pausings table read from the studymate_pausings_table key.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.server.json.studymatepausings.StudymatePausingsTableJson

class StudymatePausingsCtrl {
    class Get {
        data class Response
        /**
         * Null when the key is absent.
         */
        constructor (
            @SerializedName("studymate_pausings_table")
            var studyMateParsingTable: StudymatePausingsTableJson? = null)
    }
}
