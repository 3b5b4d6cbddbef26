/*
 * Holds one day's report time table: the done seconds from the server report, the total and count
 * of stopwatch logs, and the timeline rows built between wake-up and plan-finish.
 */
package com.ixmero.android.application.mvp.report.detail.view

import com.ixmero.android.application.entity.realm.model.StopwatchLog
import com.ixmero.android.application.server.json.report.DailyReportDetailJson

data class DailyReportTimeTableViewData (
        var doneSecond: Int = 0,
        var stopwatchMeasureTimeMills: Long = 0,
        var stopwatchExcuteCount: Int = 0,
        var timeTableItemDatas: List<TimeTableItemData> = ArrayList(),
        var wakeUpSecond: Long = 0,
        var planFinishSecond: Long = 0
) {
    constructor(dailyReportDetailJson: DailyReportDetailJson, stopwatchLogs: List<StopwatchLog>, wakeUpSecond: Long,
                planFinishSecond: Long): this() {
        // A missing yesterdayDoneSecond becomes 0.
        this.doneSecond = dailyReportDetailJson.yesterdayDoneSecond ?: 0
        // Adds afterSecond minus beforeSecond for each log onto a Long that starts at 0, so an
        // empty log list gives 0 and two logs of 30 and 45 give 75.
        this.stopwatchMeasureTimeMills = stopwatchLogs.fold(0L, { total, stopwatchLog ->
            val measureTimeSecond = stopwatchLog.afterSecond - stopwatchLog.beforeSecond
            total + measureTimeSecond
        })
        this.stopwatchExcuteCount = stopwatchLogs.size
        this.timeTableItemDatas = TimeTableItemData.build(stopwatchLogs = stopwatchLogs, startTime = wakeUpSecond,
                endTime = planFinishSecond)
        this.wakeUpSecond = wakeUpSecond
        this.planFinishSecond = planFinishSecond
    }
}
