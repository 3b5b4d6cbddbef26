/*
 * Unwraps the holder from a counseling-holder response; the non-null assertion makes a missing
 * holder throw a NullPointerException inside apply.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.CounselingCtrl
import com.ixmero.android.application.server.json.consulting.CounselingHolderJson
import io.reactivex.functions.Function

object CounselingHolderMapper : Function<CounselingCtrl.CounselingHolder.GET.Response, CounselingHolderJson> {
    override fun apply(it: CounselingCtrl.CounselingHolder.GET.Response): CounselingHolderJson = it.holder!!
}
