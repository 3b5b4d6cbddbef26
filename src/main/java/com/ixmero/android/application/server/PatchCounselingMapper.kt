/*
 * RxJava map function that takes a counseling Post response and returns the CounselingJson held in
 * its counseling field, with no null assertion.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.CounselingCtrl
import com.ixmero.android.application.server.json.consulting.CounselingJson
import io.reactivex.functions.Function

internal object PatchCounselingMapper: Function<CounselingCtrl.Counseling.Post.Response, CounselingJson> {
    override fun apply(t: CounselingCtrl.Counseling.Post.Response): CounselingJson = t.counseling
}
