/*
 * Top-level container of premium banner items, empty by default.
 */
package com.ixmero.android.application.server.json.premium

data class PremiumBannerJson(
    var items: List<PremiumBannerItemJson> = listOf()
)
