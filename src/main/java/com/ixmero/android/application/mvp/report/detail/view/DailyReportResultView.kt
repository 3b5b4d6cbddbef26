/*
 * Shows one day's report result in a RelativeLayout that inflates its own layout. Each property
 * setter stores the value and at once writes formatted text into a child TextView found by id.
 * bind pushes every field of a DailyReportResultViewData through those setters, so one call
 * refreshes all six texts.
 */
package com.ixmero.android.application.mvp.report.detail.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.application.util.DateUtil

/**
 * The context must be non-null because the constructor asserts it with !! before passing it to
 * RelativeLayout.
 */
class DailyReportResultView @JvmOverloads constructor(context: Context?,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : RelativeLayout(context!!, attrs, defStyleAttr) {

    var achivement: Int = 0
        set(value) {
            field = value
            (findViewById(R.id.textView_achievementRate) as TextView).text = "$value%"
        }

    var doneSecond: Int = 0
        set(value) {
            field = value
            (findViewById(R.id.textView_doneSecond) as TextView).text = DateUtil.formatDoneSecondToTime(context, value, R.string.format_hour_minute_colon)
        }

    var publishDate: Int = 0
        set(value) {
            field = value
            (findViewById(R.id.textView_publishDate) as TextView).text = DateUtil.formatToDailyReportDate(value.toString())
        }
    var dDayName: String = ""
        set(value) {
            field = value
            (findViewById(R.id.textView_dDayName) as TextView).text = value
        }
    var dDayDate: String = ""
        set(value) {
            field = value
            (findViewById(R.id.textView_dDayDate) as TextView).text = value
        }

    var content: String = ""
        set(value) {
            field = value
            (findViewById(R.id.textView_content) as TextView).text = value
        }

    /**
     * Inflation has to happen here, before bind or any setter, because every setter looks up its
     * TextView by id and casts it to TextView.
     */
    init {
        inflate(R.layout.view_daily_report_result_view)
    }

    fun bind(data: DailyReportResultViewData) {
        publishDate = data.publishDate
        achivement = data.achivement
        doneSecond = data.doneSecond
        dDayName = data.dDayName
        dDayDate = data.dDayDate
        content = data.content
    }
}
