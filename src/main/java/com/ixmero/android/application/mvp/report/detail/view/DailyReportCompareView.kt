/*
 * Compares the current day with a past baseline in two pairs of charts: one for achievement rate
 * and one for study seconds. Each property setter writes straight into the inflated child views.
 * The setters for the current values also read the matching past value to build the difference
 * text, triangle icon and bar drawable. For that reason, bind assigns each past value before its
 * current one. bind copies a DailyReportCompareViewData into all five properties.
 */
package com.ixmero.android.application.mvp.report.detail.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.mvp.report.helper.DailyReportChartView
import com.ixmero.application.util.DateUtil

/**
 * 비교 인테페이스를 관리
 */
class DailyReportCompareView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context!!, attrs, defStyleAttr) {

    /**
     * The past rate is drawn as the bar percent and as a title with a percent sign appended, so 70
     * is formatted into the string as "70%". Its bar background is fixed once in init.
     */
    var pastAchivementRate: Int = 0
        set(pastAchivementRate) {
            field = pastAchivementRate
            findViewById<DailyReportChartView>(R.id.dailyReportChartView_pastAchievementRate).setChartPercent(pastAchivementRate)
            findViewById<DailyReportChartView>(R.id.dailyReportChartView_pastAchievementRate).setChartTitle(context.getString(R.string.message_past_achivement_rate).format("$pastAchivementRate%"))
        }

    /**
     * Only this setter refreshes the difference text and arrow. Changing pastAchivementRate
     * afterwards leaves them stale until this property is assigned again.
     */
    var achiviementRate: Int = 0
        set(achiviementRate) {
            field = achiviementRate

            findViewById<DailyReportChartView>(R.id.dailyReportChartView_achievementRate).setChartBarBackground(getAchivementRateChartBarDrawable())
            findViewById<DailyReportChartView>(R.id.dailyReportChartView_achievementRate).setChartTitle(
                    context.getString(R.string.message_my_achivement_rate).format("$achiviementRate%")
            )
            findViewById<DailyReportChartView>(R.id.dailyReportChartView_achievementRate).setChartPercent(achiviementRate)
            findViewById<TextView>(R.id.textView_comapreWithAchievementRateText).text = getComapreWithAchievementRateText()
            findViewById<TextView>(R.id.textView_comapreWithAchievementRate).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, getComapreWithAchievementRateTriangleImage()), null, null, null)
            // Only the magnitude is shown here, and the direction comes from the triangle. For
            // example, 65 against a past 70 shows "5%" with the down icon.
            findViewById<TextView>(R.id.textView_comapreWithAchievementRate).text = "${Math.abs(getDiffAchivementRate())}%"
        }

    /**
     * The bar drawable depends on the current rate alone. Values below 40, including negatives,
     * get upper_0; 40 to 79 get upper_40; 80 and above, including anything over 100, get upper_80.
     */
    private fun getAchivementRateChartBarDrawable(): Int {
        return when {
            achiviementRate < 40 -> R.drawable.shape_daily_report_chart_view_upper_0
            achiviementRate < 80 -> R.drawable.shape_daily_report_chart_view_upper_40
            else -> R.drawable.shape_daily_report_chart_view_upper_80
        }
    }

    /**
     * Picks one of three messages by the sign of current minus past. For example, 55 against 70
     * formats "15%" into the low message, while equal rates use the same-rate message with no
     * argument.
     */
    private fun getComapreWithAchievementRateText(): String {
        return when {
            getDiffAchivementRate() < 0 -> context.getString(R.string.message_low_achivement_rate)
                    .format("${Math.abs(getDiffAchivementRate())}%")
            getDiffAchivementRate() == 0 -> context.getString(R.string.message_same_achivement_rate)
            else -> context.getString(R.string.message_high_achivement_rate)
                    .format("${Math.abs(getDiffAchivementRate())}%")
        }
    }

    /**
     * 비교 대상에 따라 삼각형이 위로 향할 것인지, 아래로 향할 것인지를 결정.
     * 같을 경우 삼각형 표시 안함.
     */
    private fun getComapreWithAchievementRateTriangleImage(): Int {
        return when {
            getDiffAchivementRate() < 0 -> R.drawable.ic_report_dir_down
            getDiffAchivementRate() == 0 -> R.drawable.shape_empty_rect
            else -> R.drawable.ic_report_dir_up
        }
    }

    /**
     * The result is positive when the current rate beats the past one. It is recomputed from both
     * stored fields on every call.
     */
    private fun getDiffAchivementRate() = achiviementRate - pastAchivementRate


    var pastDoneSecond: Int = 0
        set(pastDoneSecond) {
            field = pastDoneSecond

            // The percent is the share of BASE_SECOND, computed in float and then truncated. So
            // 28800 seconds gives 50, and anything above 57600 gives more than 100.
            findViewById<DailyReportChartView>(R.id.dailyReportChartView_pastStudyTime).setChartPercent(
                    (pastDoneSecond.toFloat().div(BASE_SECOND.toFloat()
                    ).times(100)).toInt()
            )
            findViewById<DailyReportChartView>(R.id.dailyReportChartView_pastStudyTime).setChartTitle(context.getString(R.string.message_past_done_second).format(DateUtil.formatDoneSecondToTime(context, pastDoneSecond, R.string.format_hour_minute_text)))
        }
    /**
     * Like achiviementRate, this setter reads pastDoneSecond for the bar drawable, the difference
     * text and the icon, so the past value must already be set.
     */
    var doneSecond: Int = 0
        set(doneSecond) {
            field = doneSecond

            findViewById<DailyReportChartView>(R.id.dailyReportChartView_studyTime).setChartBarBackground(getDoneSecondChartBarDrawable())
            findViewById<DailyReportChartView>(R.id.dailyReportChartView_studyTime).setChartTitle(
                    context.getString(R.string.message_done_second).format(DateUtil.formatDoneSecondToTime(context, doneSecond, R.string.format_hour_minute_text)))
            // The bar length is the share of 16 hours, the same rule as the past bar, and not a
            // ratio to the past time.
            findViewById<DailyReportChartView>(R.id.dailyReportChartView_studyTime).setChartPercent(getDiffDoneSecondPercent())
            findViewById<TextView>(R.id.textView_comapreWithStudyTimeText).text = getComapreWithDiffDoneSecondText()
            findViewById<TextView>(R.id.textView_comapreWithStudyTime).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, getComapreWithDoneSecondTriangleImage()), null, null, null)
            // Shows the absolute gap as hours and minutes. For example, 7200 against a past 3600
            // formats 3600 seconds, with the up icon.
            findViewById<TextView>(R.id.textView_comapreWithStudyTime).text = DateUtil.formatDoneSecondToTime(context, Math.abs(getDiffDoneSecond()), R.string.format_hour_minute_text)
        }

    /**
     * A past time of zero always yields upper_80. Otherwise only the current share of 16 hours
     * matters: 14400 seconds is 25 and gets upper_0, 43200 is 75 and gets upper_40, and 57600 or
     * more gets upper_80.
     */
    private fun getDoneSecondChartBarDrawable(): Int {
        return when {
            pastDoneSecond == 0 -> R.drawable.shape_daily_report_chart_view_upper_80
            getDiffDoneSecondPercent() < 50 -> R.drawable.shape_daily_report_chart_view_upper_0
            getDiffDoneSecondPercent() < 100 -> R.drawable.shape_daily_report_chart_view_upper_40
            else -> R.drawable.shape_daily_report_chart_view_upper_80
        }
    }

    /**
     * Uses the same three-way choice as the rate text, with the absolute gap in seconds formatted
     * as hours and minutes into the low or high message.
     */
    private fun getComapreWithDiffDoneSecondText(): String {
        return when {
            getDiffDoneSecond() < 0 -> context.getString(R.string.message_low_done_second)
                    .format(DateUtil.formatDoneSecondToTime(context, Math.abs(getDiffDoneSecond()), R.string.format_hour_minute_text))
            getDiffDoneSecond() == 0 -> context.getString(R.string.message_same_done_second)
            else -> context.getString(R.string.message_high_done_second)
                    .format(DateUtil.formatDoneSecondToTime(context, Math.abs(getDiffDoneSecond()), R.string.format_hour_minute_text))
        }
    }

    private fun getComapreWithDoneSecondTriangleImage(): Int {
        return when {
            getDiffDoneSecond() < 0 -> R.drawable.ic_report_dir_down
            getDiffDoneSecond() == 0 -> R.drawable.shape_empty_rect
            else -> R.drawable.ic_report_dir_up
        }
    }

    private fun getDiffDoneSecond(): Int {
        return doneSecond - pastDoneSecond
    }

    /**
     * Share of 16 hours studied, independent of pastDoneSecond. E.g. 14400 seconds gives 25.
     */
    private fun getDiffDoneSecondPercent(): Int {
        return doneSecond.toFloat().div(BASE_SECOND.toFloat()).times(100).toInt()
    }

    var contentText: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.textView_content).text = value
        }

    init {
        // Inflation must come first, because every setter and the lines below look up children by
        // id.
        inflate(R.layout.view_daily_report_compare_view)
        findViewById<TextView>(R.id.textView_comapreWithAchievementRateText).isFocusable = true
        findViewById<TextView>(R.id.textView_comapreWithStudyTimeText).isFocusable = true
        // The two past bars keep this one background permanently; only the current bars change
        // drawable in their setters.
        findViewById<DailyReportChartView>(R.id.dailyReportChartView_pastAchievementRate).setChartBarBackground(R.drawable.shape_daily_report_chart_view_goal_mean_achievement)
        findViewById<DailyReportChartView>(R.id.dailyReportChartView_pastStudyTime).setChartBarBackground(R.drawable.shape_daily_report_chart_view_goal_mean_achievement)
        // Unlike the property initializer, this assignment runs the setter and writes an empty
        // string into textView_content.
        contentText = ""
    }

    companion object {
        // 16시간을 초로 환산한 값
        const val BASE_SECOND = 57600L
    }

    /**
     * Each past value is assigned before its current counterpart, so the current setter computes
     * its gap and bar from up-to-date data.
     */
    fun bind(data: DailyReportCompareViewData) {
        pastAchivementRate = data.pastAchivementRate
        achiviementRate = data.achiviementRate
        pastDoneSecond = data.pastDoneSecond
        doneSecond = data.doneSecond
        contentText = data.contentText

    }
}
