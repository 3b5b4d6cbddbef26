/*
 * Flattens one server banner item into mutable, view-ready fields. Colours are resolved to ints, a
 * null web link becomes an empty string, and each JSON title becomes one title entry built with
 * the whole item JSON. The primary constructor's defaults let an item be created without any JSON.
 */
package com.ixmero.android.application.widget

import android.graphics.drawable.GradientDrawable

import com.ixmero.android.application.common.enum_.WebType
import com.ixmero.android.application.getColor
import com.ixmero.android.application.server.json.premium.PremiumBannerInAppLink
import com.ixmero.android.application.server.json.premium.PremiumBannerItemJson
import com.ixmero.android.application.server.json.premium.PremiumBannerLinkType

data class PremiumBannerItemViewData(
        var backgroundGradientColors: List<Int> = emptyList(),
        var linkType: PremiumBannerLinkType = PremiumBannerLinkType.IN_APP,
        var webLink: String = "",
        var webType: WebType = WebType.INTERNAL,
        var inAppLink: PremiumBannerInAppLink = PremiumBannerInAppLink.PURCHASE_DIALOG,
        var titleViewDatas: List<PremiumBannerTitleViewData> = emptyList()
) {
    /**
     * Built afresh on every read, so a change to backgroundGradientColors shows up on the next
     * access. The gradient runs from top-left to bottom-right.
     */
    val backgroundDrawable: GradientDrawable
        get() = GradientDrawable(GradientDrawable.Orientation.TL_BR, backgroundGradientColors.toIntArray())


    constructor(itemJson: PremiumBannerItemJson) : this(
            backgroundGradientColors = itemJson.backgroundGradientColors.map {
                it.getColor() },
            linkType = itemJson.linkType,
            webLink = itemJson.webLink ?: "",
            webType = itemJson.webType,
            inAppLink = itemJson.inAppLink,
            titleViewDatas = ArrayList<PremiumBannerTitleViewData>().apply {
                itemJson.titles.forEach {
                    add(PremiumBannerTitleViewData(it, itemJson))
                }
            }
    )
}
