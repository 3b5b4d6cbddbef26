/*
 * Holds the compare, time-table and result view data plus opening text for a daily report, either
 * as empty defaults or built from one DailyReportDetailJson. The secondary constructor hands that
 * JSON to each part, and only the time-table part also gets the stopwatch logs and time range.
 */
package com.ixmero.android.application.mvp.brief.interfaces

import com.ixmero.android.application.entity.realm.model.StopwatchLog
import com.ixmero.android.application.mvp.report.detail.view.DailyReportCompareViewData
import com.ixmero.android.application.mvp.report.detail.view.DailyReportResultViewData
import com.ixmero.android.application.mvp.report.detail.view.DailyReportTimeTableViewData
import com.ixmero.android.application.server.json.report.DailyReportDetailJson

/**
 * Every parameter has a default, so DailyReportViewData() gives an empty report with blank opening
 * text.
 */
data class DailyReportViewData(val compareViewData: DailyReportCompareViewData = DailyReportCompareViewData(),
                               val timeTableViewData: DailyReportTimeTableViewData = DailyReportTimeTableViewData(),
                               val resultViewData: DailyReportResultViewData = DailyReportResultViewData(),
                               val openingMent: String = "") {
    /**
     * A null openingMent in the JSON becomes an empty string, so the field is never null.
     */
    constructor(dailyReportDetailJson: DailyReportDetailJson,
                stopwatchLogs: List<StopwatchLog>, startTime: Long, endTime: Long) :
            this(DailyReportCompareViewData(dailyReportDetailJson),
                    DailyReportTimeTableViewData(dailyReportDetailJson, stopwatchLogs, startTime, endTime),
                    DailyReportResultViewData(dailyReportDetailJson),
                    dailyReportDetailJson.openingMent ?: "")
}
