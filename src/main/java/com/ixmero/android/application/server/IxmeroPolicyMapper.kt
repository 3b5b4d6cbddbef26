/*
 * Extracts the policy object from a policy fetch response; the non-null assertion turns an absent
 * ixmeroPolicy into a thrown exception, which surfaces as an Rx error.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.IxmeroPolicyCtrl
import com.ixmero.android.application.server.json.todaitpolicy.IxmeroPolicyJson
import io.reactivex.functions.Function

object IxmeroPolicyMapper : Function<IxmeroPolicyCtrl.Get.Response, IxmeroPolicyJson> {
    override fun apply(response: IxmeroPolicyCtrl.Get.Response): IxmeroPolicyJson =
            response.ixmeroPolicy!!

}
