/*
 * Unwraps the counseling from a detail response, and turns a null counseling into a ResponseIsNull
 * error, so downstream code gets either a non-null CounselingJson or an error.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.CounselingCtrl
import com.ixmero.android.application.server.error.ResponseIsNull
import com.ixmero.android.application.server.json.consulting.CounselingJson
import io.reactivex.functions.Function

object CounselingDetailMapper : Function<CounselingCtrl.Counseling.GetDetail.Response, CounselingJson> {

    override fun apply(it: CounselingCtrl.Counseling.GetDetail.Response): CounselingJson = it.counseling ?: throw ResponseIsNull()

}
