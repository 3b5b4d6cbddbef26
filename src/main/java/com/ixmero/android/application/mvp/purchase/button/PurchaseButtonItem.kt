/*
 * Turns server purchase-button DTOs into display models for two kinds of purchase button: a plain
 * one, and a voucher one with discount pricing and a countdown. Each variant's secondary
 * constructor maps the DTO's nullable strings to empty strings and its color fields through
 * getColor. Computed properties then build a new GradientDrawable or SpannableString on every
 * read, styled from those stored colors. The sealed base lets a `when` over items cover both
 * variants exhaustively.
 */
package com.ixmero.android.application.mvp.purchase.button

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import com.ixmero.android.application.getColor
import com.ixmero.android.application.server.json.purchase.PurchaseButtonItemDTO
import com.ixmero.android.application.toDp
import com.ixmero.application.util.DateUtil

/**
 * Sealed so that a `when` over a PurchaseButtonItem must handle both variants or use an else
 * branch.
 */
sealed class PurchaseButtonItem {
    /**
     * Plain variant with a title, an outlined badge and a solid rounded background. All colors
     * default to fully transparent, so fields left unset draw nothing visible.
     */
    data class SimeplePurchaseButtonItem (
            val title: String = "",
            val titleColor: Int = Color.parseColor("#00000000"),

            val badgeTitle: String = "",
            val badgeTextColor: Int = Color.parseColor("#00000000"),
            val badgeColor: Int = Color.parseColor("#00000000"),

            val backgroundColor: Int = Color.parseColor("#00000000"),
            val purchaseType: String = "",

            val webLink: String = "http://payment.example",
            val inAppProductId: String = "",
            var clientEventTrackingName: String? = null
    ) : PurchaseButtonItem() {
        /**
         * A null string from the DTO becomes "". For webLink this means a DTO without a link
         * yields an empty link, not the primary constructor's default. clientEventTrackingName is
         * passed through unchanged and stays nullable.
         */
        constructor(purchaseButtonItemDTO: PurchaseButtonItemDTO) : this(
            title = purchaseButtonItemDTO.title ?: "",
            titleColor = purchaseButtonItemDTO.titleTextColor.getColor(),

            badgeTitle = purchaseButtonItemDTO.badgeTitle ?: "",
            badgeTextColor = purchaseButtonItemDTO.badgeTextColor.getColor(),
            badgeColor = purchaseButtonItemDTO.badgeColor.getColor(),

            backgroundColor = purchaseButtonItemDTO.backgroundColor.getColor(),
            purchaseType = purchaseButtonItemDTO.purchaseType ?: "",

            webLink = purchaseButtonItemDTO.webLink ?: "",
            inAppProductId = purchaseButtonItemDTO.inAppProductId ?: "",
            clientEventTrackingName = purchaseButtonItemDTO.clientEventTrackingName
        )

        /**
         * The badge is drawn as an outline only: a stroke in badgeColor with no fill and 8-unit
         * rounded corners. The stroke width is cut to whole pixels by toInt. A new drawable is
         * made on each read, so holders don't share one mutable instance.
         */
        val badgeBackgroundDrawable: GradientDrawable get() {
            val drawable = GradientDrawable()
            drawable.cornerRadius = 8.toDp()
            drawable.setStroke(2.toDp().toInt(), badgeColor)
            return drawable
        }

        /**
         * A filled rounded rectangle in backgroundColor with a 5-unit corner radius, built fresh
         * on each read.
         */
        val buttonBackgroundDrawable: GradientDrawable get() {
            val drawable = GradientDrawable()
            drawable.cornerRadius = 5.toDp()
            drawable.setColor(backgroundColor)
            return drawable
        }

        /**
         * Colors the title from index 0 to title.length, so every character takes titleColor.
         */
        val titleSpan: SpannableString get() {
            val spannable = SpannableString(title)
            spannable.setSpan(ForegroundColorSpan(titleColor), 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            return spannable
        }

        /**
         * Works the same way as titleSpan, but uses badgeTitle and badgeTextColor.
         */
        val badgeTitleSpan: SpannableString get() {
            val spannable = SpannableString(badgeTitle)
            spannable.setSpan(ForegroundColorSpan(badgeTextColor), 0, badgeTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            return spannable
        }
    }

    /**
     * Voucher variant. It adds a discount price, a regular price shown struck through, and a
     * discount-end countdown. Unlike the plain variant, its badge is filled with
     * badgeBackgroundColor rather than outlined.
     */
    data class VoucherPurchaseButtonItem (
            val title: String = "",
            val titleColor: Int = Color.parseColor("#00000000"),

            val badgeTitle: String = "",
            val badgeTextColor: Int = Color.parseColor("#00000000"),
            val badgeBackgroundColor: Int = Color.parseColor("#00000000"),

            var discountFinishTimestamp: Long = 0,
            val discountFinishTimestampTextColor: Int = Color.parseColor("#00000000"),

            val discountPriceTitlePrefix: String = "",
            val discountPriceTitle: String = "",
            val discountPriceTitleSuffix: String = "",
            val discountPriceTitleTextColor: Int = Color.parseColor("#00000000"),

            val priceTitle: String = "", // 이건 정가 표시.
            val priceTitleTextColor: Int = Color.parseColor("#00000000"),

            val backgroundColor: Int = Color.parseColor("#00000000"),
            val purchaseType: String = "",

            val webLink: String = "http://payment.example",
            val inAppProductId: String = "",
            var clientEventTrackingName: String? = null
    ) : PurchaseButtonItem() {
        /**
         * Same null-to-empty and getColor mapping as the plain variant. The one difference is
         * discountFinishTimestamp, which comes from the DTO's getPresentDiscountFinishTimestamp()
         * rather than from a stored field.
         */
        constructor(purchaseButtonItemDTO: PurchaseButtonItemDTO) : this(
            title = purchaseButtonItemDTO.title ?: "",
            titleColor = purchaseButtonItemDTO.titleTextColor.getColor(),

            badgeTitle = purchaseButtonItemDTO.badgeTitle ?: "",
            badgeTextColor = purchaseButtonItemDTO.badgeTextColor.getColor(),
            badgeBackgroundColor = purchaseButtonItemDTO.badgeBackgroundColor.getColor(),

            discountFinishTimestamp = purchaseButtonItemDTO.getPresentDiscountFinishTimestamp(),
            discountFinishTimestampTextColor = purchaseButtonItemDTO.discountFinishTimestampTextColor.getColor(),

            discountPriceTitlePrefix = purchaseButtonItemDTO.discountPriceTitlePrefix ?: "",
            discountPriceTitle = purchaseButtonItemDTO.discountPriceTitle ?: "",
            discountPriceTitleSuffix = purchaseButtonItemDTO.discountPriceTitleSuffix ?: "",
            discountPriceTitleTextColor = purchaseButtonItemDTO.discountPriceTitleTextColor.getColor(),

            priceTitle = purchaseButtonItemDTO.priceTitle ?: "",
            priceTitleTextColor = purchaseButtonItemDTO.priceTitleTextColor.getColor(),

            backgroundColor = purchaseButtonItemDTO.backgroundColor.getColor(),
            purchaseType = purchaseButtonItemDTO.purchaseType ?: "",

            webLink = purchaseButtonItemDTO.webLink ?: "",
            inAppProductId = purchaseButtonItemDTO.inAppProductId ?: "",
            clientEventTrackingName = purchaseButtonItemDTO.clientEventTrackingName
        )

        /**
         * A filled badge with 8-unit corners in badgeBackgroundColor, with no stroke.
         */
        val badgeBackgroundDrawable: GradientDrawable get() {
            val drawable = GradientDrawable()
            drawable.cornerRadius = 8.toDp()
            drawable.setColor(badgeBackgroundColor)
            return drawable
        }

        /**
         * Same as the plain variant's button background: a 5-unit corner radius filled with
         * backgroundColor.
         */
        val buttonBackgroundDrawable: GradientDrawable get() {
            val drawable = GradientDrawable()
            drawable.cornerRadius = 5.toDp()
            drawable.setColor(backgroundColor)
            return drawable
        }

        /**
         * The empty check keeps the end index spannable.length - 1 from becoming -1. An empty
         * title returns an empty, unstyled SpannableString.
         */
        val titleSpan: SpannableString get() {
            return if (title.isNotEmpty()) {
                val spannable = SpannableString(title)
                spannable.setSpan(ForegroundColorSpan(titleColor), 0, spannable.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                spannable
            } else SpannableString("")

        }

        /**
         * Here the span ends at badgeTitle.length. The empty check returns a plain empty
         * SpannableString.
         */
        val badgeTitleSpan: SpannableString get() {
            return if (badgeTitle.isNotEmpty()) {
                val spannable = SpannableString(badgeTitle)
                spannable.setSpan(ForegroundColorSpan(badgeTextColor), 0, badgeTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                spannable
            } else SpannableString("")
        }

        /**
         * Applies both the price color and a strikethrough over the same range. The empty guard
         * keeps length - 1 non-negative, the same as in titleSpan.
         */
        val priceTitleSpan: SpannableString get() {
            return if (priceTitle.isNotEmpty()) {
                val spannable = SpannableString(priceTitle)
                spannable.setSpan(ForegroundColorSpan(priceTitleTextColor), 0, spannable.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                spannable.setSpan(StrikethroughSpan(), 0, spannable.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                spannable
            } else SpannableString("")
        }

        /**
         * The displayed text is prefix + price + suffix, and only the middle price part is
         * enlarged to 18 dip; the whole string is bold. For example, with prefix "from " (5
         * chars), price "9,900" (5) and suffix " /mo", the size span covers indices 5 to 10.
         */
        val discountPriceTitleSpan: SpannableString get() {
            val spannable = SpannableString(discountPriceTitlePrefix + discountPriceTitle + discountPriceTitleSuffix)
            val sT = discountPriceTitlePrefix + discountPriceTitle + discountPriceTitleSuffix
            spannable.setSpan(AbsoluteSizeSpan(18, true), discountPriceTitlePrefix.length, discountPriceTitlePrefix.length + discountPriceTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(discountPriceTitleTextColor), 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0, sT.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            return spannable
        }

        /**
         * The text is whatever DateUtil.getRemainingTimeText returns for discountFinishTimestamp.
         * It is colored with discountFinishTimestampTextColor.
         */
        val discountFinishTimestampSpan: SpannableString get() {
            val spannable = SpannableString(DateUtil.getRemainingTimeText(discountFinishTimestamp))
            spannable.setSpan(ForegroundColorSpan(discountFinishTimestampTextColor), 0, discountFinishTimestamp.toString().length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            return spannable
        }

        /**
         * The countdown is shown only for a positive timestamp. The default 0, or any negative
         * value, hides it.
         */
        val isShowDiscountFinishTimestamp: Boolean get() {
            return discountFinishTimestamp > 0L
        }
    }
}
