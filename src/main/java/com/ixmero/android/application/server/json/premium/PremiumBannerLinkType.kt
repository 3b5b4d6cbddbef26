/*
 * Kinds of banner link; linkType compares the raw string against "in-app" only.
 */
package com.ixmero.android.application.server.json.premium

enum class PremiumBannerLinkType(
    val serverString: String
) {
    IN_APP("in-app"),
    WEB("web")
}
