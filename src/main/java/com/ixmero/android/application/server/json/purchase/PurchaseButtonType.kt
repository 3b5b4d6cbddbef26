/*
 * Each button kind carries its lowercase wire string in serverString.
 */
package com.ixmero.android.application.server.json.purchase

/**
 * 결제 버튼 타입
 */
enum class PurchaseButtonType(val serverString: String) {
    VOUCHER("voucher"),

    SIMPLE("simple")
}
