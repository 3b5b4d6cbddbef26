/*
 * Shape of a GET response holding study steps from the study_steps key, empty by default.
 */
package com.ixmero.android.application.server.ctrls.v2

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.server.json.studystep.StudyStepDTO

class StudyStepCtrl {
    class Get {
        data class Response(@SerializedName("study_steps") var studySteps: List<StudyStepDTO> = emptyList())
    }
}
