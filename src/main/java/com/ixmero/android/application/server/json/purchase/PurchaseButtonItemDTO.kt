/*
 * Holds one purchase button's display and action data as Gson parses it from server JSON, with
 * SerializedName annotations mapping snake_case keys onto camelCase properties. Every value is a
 * nullable String except the discount end time, a Long in seconds that
 * getPresentDiscountFinishTimestamp turns into a millisecond countdown against nowInSecond.
 */
package com.ixmero.android.application.server.json.purchase

import com.google.gson.annotations.SerializedName
import com.ixmero.android.application.nowInSecond

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null; title has no annotation and is matched by its own name.
 */
data class PurchaseButtonItemDTO(
    @SerializedName("product_name")
    var productName: String? = null,

    @SerializedName("product_name_color")
    var productNameColor: String? = null,

    var title: String? = null,

    @SerializedName("title_text_color")
    var titleTextColor: String? = null,

    @SerializedName("badge_title")
    var badgeTitle: String? = null,

    @SerializedName("badge_text_color")
    var badgeTextColor: String? = null,

    @SerializedName("badge_background_color")
    var badgeBackgroundColor: String? = null,

    @SerializedName("badge_color")
    var badgeColor: String? = null,

    @SerializedName("discount_finish_timestamp")
    var discountFinishTimestamp: Long? = null,

    @SerializedName("discount_finish_timestamp_text_color")
    var discountFinishTimestampTextColor: String? = null,

    @SerializedName("discount_price_title_prefix")
    var discountPriceTitlePrefix: String? = null,

    @SerializedName("discount_price_title")
    var discountPriceTitle: String? = null,

    @SerializedName("discount_price_title_suffix")
    var discountPriceTitleSuffix: String? = null,

    @SerializedName("discount_price_timestamp_text_color")
    var discountPriceTitleTextColor: String? = null,

    @SerializedName("price_title")
    var priceTitle: String? = null,

    @SerializedName("price_title_text_color")
    var priceTitleTextColor: String? = null,

    @SerializedName("background_color")
    var backgroundColor: String? = null,

    @SerializedName("purchase_type")
    var purchaseType: String? = null,

    @SerializedName("web_link")
    var webLink: String? = null,

    @SerializedName("in_app_product_id")
    var inAppProductId: String? = null,

    @SerializedName("client_event_tracking_name")
    var clientEventTrackingName: String? = null
) {
    // Remaining discount time in milliseconds, 0 if none or already over
    fun getPresentDiscountFinishTimestamp(): Long {
        // Example: finish 1000 and now 940 give (1000 − 940) × 1000 = 60000 ms, while finish 939
        // gives 0, and a null timestamp falls through the elvis to 0.
        return (discountFinishTimestamp?.let { if (it >= nowInSecond) (it - nowInSecond) * 1000 else 0L } ?: 0L)
    }
}
