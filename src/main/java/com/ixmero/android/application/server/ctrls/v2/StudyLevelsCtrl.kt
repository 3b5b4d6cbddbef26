/*
 * Shape of a GET response listing study levels from the study_levels key, empty if that key is
 * missing.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.server.json.studylevel.StudyLevelDTO

class StudyLevelsCtrl {
    class Get {
        class Response {
                @SerializedName("study_levels")
                var studyLevels: List<StudyLevelDTO> = emptyList()
        }
    }
}
