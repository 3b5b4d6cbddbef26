/*
 * Extracts the studymate pausing table from its response by reading studyMateParsingTable; the
 * non-null assertion throws when the table is absent, which an Rx chain reports as an error.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.StudymatePausingsCtrl
import com.ixmero.android.application.server.json.studymatepausings.StudymatePausingsTableJson
import io.reactivex.functions.Function

object StudymatePausingsMapper : Function<StudymatePausingsCtrl.Get.Response, StudymatePausingsTableJson> {
    override fun apply(response: StudymatePausingsCtrl.Get.Response): StudymatePausingsTableJson =
            response.studyMateParsingTable!!
}
