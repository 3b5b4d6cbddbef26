/*
 * Pairs each caption state with the drawable and string resources that DailyReportCaptionView
 * shows when its captionType is set to that state.
 */
package com.ixmero.android.application.mvp.report.detail.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.draradex.proto.R

enum class CaptionType(@DrawableRes val captionImageRes: Int,
                       @StringRes val captionTextRes: Int) {
    TODAY_NOT_PLAN_FINISH(R.drawable.contents_none,
            R.string.message_today_not_plan_finish),
    DAILY_REPORT_NOT_PUBLISH(R.drawable.data_loading,
            R.string.message_daily_report_not_publish),;
}
