/*
 * Wraps a server banner response as a list of item view data, converting each JSON item in its
 * original order.
 */
package com.ixmero.android.application.widget

import com.ixmero.android.application.server.json.premium.PremiumBannerJson

data class PremiumBannerDataViewData(
        var items: List<PremiumBannerItemViewData> = emptyList()
) {
    constructor(json: PremiumBannerJson) : this(
            items = ArrayList<PremiumBannerItemViewData>().apply {
                json.items.forEach {
                    add(PremiumBannerItemViewData(it))
                }
            }
    )
}
