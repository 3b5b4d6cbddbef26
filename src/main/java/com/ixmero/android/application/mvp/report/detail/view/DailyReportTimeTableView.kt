/*
 * Shows one day's stopwatch time table in a RelativeLayout: total done time, run count with a
 * styled suffix, measured time and a RecyclerView of rows. The text setters write straight into
 * child TextViews. The row list, wake-up time and plan finish time go into one shared
 * StopwatchTimeTableAdapter, and each change there triggers a full notifyDataSetChanged. bind
 * feeds a DailyReportTimeTableViewData through all of these setters.
 */
package com.ixmero.android.application.mvp.report.detail.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.application.util.DateUtil

class DailyReportTimeTableView @JvmOverloads constructor(context: Context?,
                                                         attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0) : RelativeLayout(context!!, attrs, defStyleAttr
) {
    /**
     * Created lazily on first access. The init block reaches it when attaching it to the
     * RecyclerView, so it exists before any setter uses it.
     */
    val adapter: StopwatchTimeTableAdapter by lazy { StopwatchTimeTableAdapter() }

    var doneSecond: Int = 0
        set(value) {
            field = value
            (findViewById(R.id.textView_doneSecond) as TextView).text =
                    String.format(context.getString(R.string.message_total_done_second),
                            DateUtil.formatDoneSecondToTime(context, value, R.string.format_hour_minute_text))
        }

    var planFinishTimeMills: Long = 0
        set(value) {
            field = value
            // The adapter keeps this value and every row is rebound. bind sets three
            // adapter-backed properties, so it causes three full refreshes.
            adapter.planFinishTime = value
            adapter.notifyDataSetChanged()
        }
    var stopwatchExcuteCount: Int = 0
        set(value) {
            field = value
            (findViewById(R.id.textView_stopwatchExcuteCount) as TextView).text = getStopwatchExcuteCountText()
        }
    var stopwatchMeasureTimeSecond: Long = 0L
        set(value) {
            field = value
            (findViewById(R.id.textView_stopwatchMeasureTime) as TextView).text = DateUtil.getDiffHourAndMinuteText(0, value)
        }
    var wakeUpTimeMills: Long = 0
        set(value) {
            field = value
            adapter.wakeUpTime = value
            adapter.notifyDataSetChanged()
        }
    var timeTableItemDatas: List<TimeTableItemData> = emptyList()
        set(value) {
            field = value
            adapter.datas = value
            adapter.notifyDataSetChanged()
        }

    init {
        inflate(R.layout.view_daily_report_time_table_view)

        (findViewById(R.id.recyclerView_stopwatchTimeTable) as RecyclerView).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
            // With nested scrolling off, the list does not send its scroll deltas to a scrolling
            // parent.
            ViewCompat.setNestedScrollingEnabled(it, false)
        }
    }

    /**
     * Builds "<count text> <standard>" and styles only the standard part. For example, with a
     * 12-character count text and a 6-character standard, the span runs from index 13 to 19 (end
     * exclusive) and skips the joining space at index 12.
     */
    private fun getStopwatchExcuteCountText() : SpannableString {
        val execueCountText  = String.format(context.getString(R.string.message_stopwatch_excute_count), stopwatchExcuteCount)
        val standard = context.getString(R.string.message_measure_standard)

        val execueCountSpan = SpannableString("$execueCountText $standard")

        // the measure-standard part after the count text is bold and greyed
        val start = execueCountText.length + 1
        val end = execueCountText.length + 1 + standard.length
        execueCountSpan.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        execueCountSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.coloraeaeae)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return execueCountSpan
    }

    /**
     * Values pass through unchanged. wakeUpSecond and planFinishSecond feed the properties ending
     * in Mills, and stopwatchMeasureTimeMills feeds stopwatchMeasureTimeSecond, with no unit
     * conversion.
     */
    fun bind(data: DailyReportTimeTableViewData) {
        doneSecond =  data.doneSecond
        stopwatchMeasureTimeSecond = data.stopwatchMeasureTimeMills
        stopwatchExcuteCount = data.stopwatchExcuteCount
        timeTableItemDatas = data.timeTableItemDatas
        wakeUpTimeMills = data.wakeUpSecond
        planFinishTimeMills = data.planFinishSecond
    }
}
