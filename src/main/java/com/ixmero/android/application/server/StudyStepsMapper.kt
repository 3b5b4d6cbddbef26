/*
 * Extracts the study step list from a study step response and returns the list as is, for use as
 * an Rx map step.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.StudyStepCtrl
import com.ixmero.android.application.server.json.studystep.StudyStepDTO
import io.reactivex.functions.Function

object StudyStepsMapper : Function<StudyStepCtrl.Get.Response, List<StudyStepDTO>> {
    override fun apply(response: StudyStepCtrl.Get.Response): List<StudyStepDTO> = response.studySteps
}
