/*
 * In-app destinations a premium banner can open, currently one constant.
 */
package com.ixmero.android.application.server.json.premium

enum class PremiumBannerInAppLink(
    val serverString: String
) {
    PURCHASE_DIALOG("purchase_dialog")
}
