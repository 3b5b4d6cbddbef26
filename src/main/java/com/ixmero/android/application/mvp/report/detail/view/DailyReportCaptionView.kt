/*
 * A RelativeLayout that inflates a caption layout and fills its image and message from the current
 * CaptionType. A null type hides the caption container. The context must be non-null, because the
 * constructor asserts it with !!.
 */
package com.ixmero.android.application.mvp.report.detail.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.show

/**
 * 요약 리포트가 준비 되지 않았을 때 표시.
 */
class DailyReportCaptionView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context!!, attrs, defStyleAttr) {

    var captionType: CaptionType? = null
        set(value) {
            field = value
            // The elvis branch runs only for a null value, because let here ends with setText,
            // which returns Unit and never null. A null value calls show(false) and leaves the
            // previous image and text in their views.
            value?.let {
                findViewById<LinearLayout>(R.id.linearLayout_captionView).show(true)
                findViewById<ImageView>(R.id.imageView_captionImage).setBackgroundResource(value.captionImageRes)
                findViewById<TextView>(R.id.textView_captionMessage).setText(value.captionTextRes)
            } ?: findViewById<LinearLayout>(R.id.linearLayout_captionView).show(false)
        }

    init {
        // This runs before any assignment to captionType can happen, so the setter's id lookups
        // find the inflated children.
        inflate(R.layout.view_daily_report_caption_view)
    }
}
