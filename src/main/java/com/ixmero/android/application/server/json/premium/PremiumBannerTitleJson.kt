/*
 * Holds one styled text line of a premium banner and turns its raw size string into a typed size.
 */
package com.ixmero.android.application.server.json.premium

import com.google.gson.annotations.SerializedName

data class PremiumBannerTitleJson(
    var text: String? = null,

    @SerializedName("size")
    var sizeString: String? = null,

    @SerializedName("text_color")
    var textColor: String? = null,
) {

    val size: PremiumBannerTitleSize
        get() = PremiumBannerTitleSize
            .values()
            .firstOrNull {
                // Upper-cases the server string before comparing, so "large" gives LARGE; null or
                // unknown gives SMALL.
                it.name == sizeString?.toUpperCase()
            } ?: PremiumBannerTitleSize.SMALL
}
