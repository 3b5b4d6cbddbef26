/*
 * Unwraps the premium banner data from a banner response; a null data field makes the non-null
 * assertion throw, failing the Rx stream.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.PremiumBannersCtrl
import com.ixmero.android.application.server.json.premium.PremiumBannerJson
import io.reactivex.functions.Function

object PremiumBannersMapper : Function<PremiumBannersCtrl.Get.Response, PremiumBannerJson> {
    override fun apply(response: PremiumBannersCtrl.Get.Response): PremiumBannerJson =
            response.data!!
}
