/*
 * Holds one banner title line and renders it as styled text. The secondary constructor fills the
 * fields from the title and item JSON. getTextSpan then formats the countdown into the text,
 * colours the whole string and sets its size and weight from the title size.
 */
package com.ixmero.android.application.widget

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.ixmero.android.application.getColor
import com.ixmero.android.application.toDp
import com.ixmero.android.application.server.json.premium.PremiumBannerItemJson
import com.ixmero.android.application.server.json.premium.PremiumBannerTitleJson
import com.ixmero.android.application.server.json.premium.PremiumBannerTitleSize

data class PremiumBannerTitleViewData(
        var text: String = "",
        var countDownTimestamp: Long = 0,
        var countDownFormat: String = "%1\$02d:%2\$02d:%3\$02d",
        var textColor: Int = Color.parseColor("#00000000"),
        var size: PremiumBannerTitleSize = PremiumBannerTitleSize.SMALL
){
    /**
     * A null text becomes an empty string, and a null countdown format falls back to the same
     * default as the primary constructor: three colon-separated, zero-padded two-digit fields.
     */
    constructor(titleJson: PremiumBannerTitleJson,
                itemJson: PremiumBannerItemJson) : this(
            text = titleJson.text?:"",
            countDownTimestamp = itemJson.presentCountDownTimestamp,
            countDownFormat = itemJson.countDownFormat?: "%1\$02d:%2\$02d:%3\$02d",
            textColor = titleJson.textColor.getColor(),
            size = titleJson.size
    )

    fun getTextSpan(): SpannableString {
        val string = SpannableString(PremiumBannerTextUtil.getTimestampText(text, countDownTimestamp, countDownFormat))
        val timestampText = PremiumBannerTextUtil.getTimestampText(text, countDownTimestamp, countDownFormat)
        //설정값
        string.setSpan(ForegroundColorSpan(textColor), 0, timestampText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // LARGE adds a size of 18 plus bold, and SMALL adds a plain size of 12, each converted
        // with toDp; the when covers only these two values.
        when(size){
            PremiumBannerTitleSize.LARGE -> {
                string.setSpan(AbsoluteSizeSpan(18.toDp().toInt()), 0, timestampText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                string.setSpan(StyleSpan(Typeface.BOLD), 0, timestampText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }

            PremiumBannerTitleSize.SMALL -> {
                string.setSpan(AbsoluteSizeSpan(12.toDp().toInt()), 0, timestampText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        return string
    }
}
