/*
 * Holds one subscription purchase button as parsed by Gson from server JSON: badge, discount,
 * price and title texts with their colors, the background color, and the purchase type with a web
 * link or in-app product id.
 */
package com.ixmero.android.application.server.json.purchase

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so JSON keys that are missing stay null; with
 * defaults on all parameters Kotlin also adds a no-argument constructor. Because title has no
 * SerializedName, Gson matches it to the JSON key title.
 */
data class SubscriptionButtonDTO(
        @SerializedName("badge_title") var badgeTitle: String? = null,

        @SerializedName("badge_color") var badgeColor: String? = null,

        @SerializedName("discount_finish_timestamp") var discountFinishTimestamp: Long? = null,

        @SerializedName("discount_finish_timestamp_text_color") var discountFinishTimestampTextColor: String? = null,

        @SerializedName("discount_price_title_prefix") var discountPriceTitlePrefix: String? = null,

        @SerializedName("discount_price_title") var discountPriceTitle: String? = null,

        @SerializedName("discount_price_title_suffix") var discountPriceTitleSuffix: String? = null,

        @SerializedName("discount_price_timestamp_text_color") var discountPriceTitleTextColor: String? = null,

        @SerializedName("price_title") var priceTitle: String? = null,

        @SerializedName("price_title_text_color") var priceTitleTextColor: String? = null,

        @SerializedName("background_color") var backgroundColor: String? = null,

        @SerializedName("purchase_type") var purchaseType: String? = null,

        @SerializedName("web_link") var webLink: String? = null,

        @SerializedName("in_app_product_id") var inAppProductId: String? = null,

        var title: String? = null,

        @SerializedName("title_text_color") var titleTextColor: String? = null
)
