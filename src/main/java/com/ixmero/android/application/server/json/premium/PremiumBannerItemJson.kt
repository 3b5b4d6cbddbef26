/*
 * Describes one premium banner as Gson reads it, and derives typed values from its raw strings:
 * the link kind, the in-app target, the web type and the remaining countdown. Unknown or missing
 * strings fall back to defaults instead of failing.
 */
package com.ixmero.android.application.server.json.premium

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.common.enum_.WebType
import com.ixmero.android.application.getNowInSecond

data class PremiumBannerItemJson(

    @SerializedName("background_gradient_colors")
    var backgroundGradientColors: List<String> = listOf(),

    @SerializedName("link_type")
    var linkTypeString: String? = null,

    @SerializedName("web_link")
    var webLink: String? = null,

    @SerializedName("web_type")
    var webTypeString: String? = null,

    @SerializedName("in_app_link")
    var inAppLinkString: String? = null,

    @SerializedName("count_down_timestamp")
    var countDownTimestamp: Long? = null,

    @SerializedName("count_down_format")
    var countDownFormat: String? = null,

    var titles: List<PremiumBannerTitleJson> = listOf()

) {

    /**
     * Only the exact string "in-app" yields IN_APP; null, other casing or any other value gives
     * WEB.
     */
    val linkType: PremiumBannerLinkType
        get() = if (linkTypeString == "in-app") PremiumBannerLinkType.IN_APP else PremiumBannerLinkType.WEB

    // Server strings are matched against the upper-cased enum constant names, with a fallback default
    val inAppLink: PremiumBannerInAppLink
        get() = PremiumBannerInAppLink.values().firstOrNull { it.name == inAppLinkString?.toUpperCase() }
            ?: PremiumBannerInAppLink.PURCHASE_DIALOG
    /**
     * Uses the same matching as inAppLink; a null or unmatched string gives INTERNAL.
     */
    val webType: WebType
        get() = WebType.values().firstOrNull { it.name == webTypeString?.toUpperCase() } ?: WebType.INTERNAL

    // Remaining time until the countdown timestamp, in milliseconds
    val presentCountDownTimestamp: Long
        get() = if (countDownTimestamp != null && countDownTimestamp!! >= getNowInSecond())
            (countDownTimestamp!! - getNowInSecond()) * 1000 else 0L
}
