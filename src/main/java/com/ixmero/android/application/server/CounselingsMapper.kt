/*
 * Unwraps the counselings list from a counseling GET response and passes the field through
 * unchanged, unlike AlarmsMapper, which substitutes an empty list.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.CounselingCtrl
import com.ixmero.android.application.server.json.consulting.CounselingJson
import io.reactivex.functions.Function

object CounselingsMapper : Function<CounselingCtrl.Counseling.GET.Response, List<CounselingJson>> {
    override fun apply(it: CounselingCtrl.Counseling.GET.Response): List<CounselingJson> = it.counselings
}
