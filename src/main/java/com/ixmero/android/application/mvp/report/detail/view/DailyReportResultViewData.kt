/*
 * Holds the values DailyReportResultView displays. The secondary constructor maps a
 * DailyReportDetailJson into them and replaces each null field with 0 or an empty string.
 */
package com.ixmero.android.application.mvp.report.detail.view

import com.ixmero.android.application.server.json.report.DailyReportDetailJson

data class DailyReportResultViewData(var publishDate:Int = 0,
                                     var achivement : Int = 0,
                                     var doneSecond : Int = 0,
                                     var dDayName : String  = "",
                                     var dDayDate : String = "",
                                     var content : String = ""){
    /**
     * dDayDate comes from the dDay object and the report's date. If dDay is null, both dDay fields
     * become empty strings.
     */
    constructor(dailyReportDetailJson: DailyReportDetailJson): this( dailyReportDetailJson.date?: 0,
            dailyReportDetailJson.yesterdayAchievementRate?:0,
            dailyReportDetailJson.yesterdayDoneSecond?:0,
            dailyReportDetailJson.dDay?.name?: "",
            dailyReportDetailJson.dDay?.getDDayString(dailyReportDetailJson.date)?: "",
            dailyReportDetailJson.dynamicFeedbackText?:"")

}
