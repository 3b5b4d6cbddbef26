/*
 * Title text sizes; parsing matches constant names rather than serverString.
 */
package com.ixmero.android.application.server.json.premium

enum class PremiumBannerTitleSize(
    val serverString: String
) {
    SMALL("small"), LARGE("large")
}
