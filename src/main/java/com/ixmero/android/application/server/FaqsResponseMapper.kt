/*
 * Unwraps a FAQ controller response into its faqs array, so it can serve as an RxJava map step.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.FaqsCtrl
import com.ixmero.android.application.server.json.consulting.FaqJson
import io.reactivex.functions.Function

object FaqsResponseMapper : Function<FaqsCtrl.Get, Array<FaqJson>> {
    override fun apply(response: FaqsCtrl.Get): Array<FaqJson> =
        response.faqs
}
