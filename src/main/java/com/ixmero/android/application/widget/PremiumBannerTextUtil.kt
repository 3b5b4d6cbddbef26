/*
 * Turns a banner title into styled text. Every {{count_down}} placeholder is replaced with the
 * remaining time, formatted by DateUtil, and then size-dependent spans are laid over the whole
 * result. getTextSpan calls getTimestampText first, so the spans cover the substituted text rather
 * than the raw template.
 */
package com.ixmero.android.application.widget

import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan

import com.ixmero.android.application.server.json.premium.PremiumBannerTitleSize
import com.ixmero.android.application.toDp
import com.ixmero.application.util.DateUtil

import java.util.regex.Pattern

class PremiumBannerTextUtil {

    companion object {
        private const val REX_TEXT = "\\{\\{count_down\\}\\}"

        fun getTextSpan(data: PremiumBannerTitleViewData, remainingTime: Long): Editable {
            val text = getTimestampText(data.text, remainingTime, data.countDownFormat)
            // LARGE gets size 18 passed through toDp plus bold, SMALL gets 12 through toDp, and
            // any other size keeps the default styling.
            when(data.size) {
                PremiumBannerTitleSize.LARGE -> {
                    text.setSpan(AbsoluteSizeSpan(18.toDp().toInt()), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                PremiumBannerTitleSize.SMALL -> {
                    text.setSpan(AbsoluteSizeSpan(12.toDp().toInt()), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                else -> {}
            }
            return text
        }

        fun getTimestampText(text: String, remainingTime: Long, timestampFormat: String): Editable {
            val spannableStringBuilder = SpannableStringBuilder(text)
            // Matching runs on the untouched input string. Every match gets the same formatted
            // time because remainingTime doesn't change inside the loop.
            val matcher = Pattern.compile(REX_TEXT).matcher(text)
            while (matcher.find()) {
                spannableStringBuilder.replace(
                    matcher.start(),
                    matcher.end(),
                    DateUtil.getRemainingTimeText(remainingTime, timestampFormat)
                )
            }
            return spannableStringBuilder
        }
    }
}
