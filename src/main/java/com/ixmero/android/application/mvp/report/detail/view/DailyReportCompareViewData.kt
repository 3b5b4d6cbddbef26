/*
 * Holds the five values that DailyReportCompareView.bind copies into its properties. The defaults
 * are zero rates, zero seconds and empty text.
 */
package com.ixmero.android.application.mvp.report.detail.view

import com.ixmero.android.application.server.json.report.DailyReportDetailJson

data class DailyReportCompareViewData(
        var pastAchivementRate : Int = 0,
        var achiviementRate : Int = 0,
        var pastDoneSecond : Int = 0,
        var doneSecond : Int = 0,
        var contentText : String = ""
) {
    /**
     * Maps the last-week means to the past fields and yesterday's values to the current fields,
     * replacing each null with 0 or an empty string.
     */
    constructor(dailyReportDetailJson: DailyReportDetailJson) : this(
            dailyReportDetailJson.lastWeekAchievementRateMean?:0 ,
            dailyReportDetailJson.yesterdayAchievementRate?:0,
            dailyReportDetailJson.lastWeekDoneSecondMean?:0,
            dailyReportDetailJson.yesterdayDoneSecond?:0,
            dailyReportDetailJson.staticFeedBackText?:""
    )
}
