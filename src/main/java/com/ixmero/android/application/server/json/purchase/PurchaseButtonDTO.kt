/*
 * Gson-mapped purchase button holding a raw type string and its items, with the type exposed as an
 * enum.
 */
package com.ixmero.android.application.server.json.purchase

import com.google.gson.annotations.SerializedName

data class PurchaseButtonDTO(
        @SerializedName("button_type") var buttonTypeString:String? = null,
        @SerializedName("items") var items:List<PurchaseButtonItemDTO> = emptyList()) {
    /**
     * Upper-cases the string and matches enum names, so "voucher" gives VOUCHER; a null or unknown
     * string also falls back to VOUCHER.
     */
    val buttonType:PurchaseButtonType
        get() = PurchaseButtonType.values().firstOrNull { it.name == buttonTypeString?.toUpperCase() }?: PurchaseButtonType.VOUCHER
}
