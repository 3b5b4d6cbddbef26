/*
 * Pairs the two web types with lowercase strings held in serverString.
 */
package com.ixmero.android.application.common.enum_

enum class WebType(val serverString: String) {
    INTERNAL("internal"),
    EXTERNAL("external")
}
