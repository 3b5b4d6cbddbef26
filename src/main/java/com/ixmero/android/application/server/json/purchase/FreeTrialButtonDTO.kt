/*
 * Gson-mapped free-trial button: title, text color, purchase type, web link and in-app product id.
 */
package com.ixmero.android.application.server.json.purchase

import com.google.gson.annotations.SerializedName

/**
 * purchaseType stays a raw string; unlike PurchaseButtonDTO, no enum conversion happens here.
 */
data class FreeTrialButtonDTO(
        var title:String? = null,
        @SerializedName("title_text_color") var titleTextColor:String? = null,
        @SerializedName("purchase_type") var purchaseType:String? = null,
        @SerializedName("web_link") var webLink:String? = null,
        @SerializedName("in_app_product_id") var inAppProductId:String? = null)
