/*
 * Turns a list of stopwatch logs into timetable rows that carry display-ready duration, start and
 * end text. The companion's build walks the logs in order and emits one row per log. It also adds
 * a gap row, with no task and the default color, wherever free time exceeds the interval
 * threshold. Each row's text comes from DateUtil through the secondary constructor.
 */
package com.ixmero.android.application.mvp.report.detail.view

import com.ixmero.android.application.entity.realm.model.StopwatchLog
import com.ixmero.application.util.DateUtil

data class TimeTableItemData(
        val hourAndMinute: String = "00시간 00분",
        var startTime: String = "00:00",
        var endTime: String = "00:00",
        var taskName: String? = null,
        var categoryColor: Long? = null) {

    /**
     * Gap rows pass no log, so taskName stays null and the color falls back to
     * DEFAULT_CATEGORY_COLOR.
     */
    constructor(startTime: Long, endTime: Long, log: StopwatchLog? = null) : this(
            DateUtil.getDiffHourAndMinuteText(startTime, endTime),
            DateUtil.getHourAndMinuteColonText(startTime),
            DateUtil.getHourAndMinuteColonText(endTime),
            log?.task?.name,
            log?.task?.category?.color ?: DEFAULT_CATEGORY_COLOR)

    companion object {

        var DEFAULT_CATEGORY_COLOR: Long = 4290888129L
            private set

        var MIN_EXCUTE_SECOND: Long = 600L
            private set

        var MIN_INTERVAL_SECOND: Long = 60L
            private set

        // Builds rows for each log, inserting empty rows for gaps longer than MIN_INTERVAL_SECOND
        // before the first log and after the last log, and longer than twice that between logs.
        fun build(stopwatchLogs: List<StopwatchLog>, startTime: Long, endTime: Long): List<TimeTableItemData> {
            val list = ArrayList<TimeTableItemData>()
            // An empty log list yields an empty result, with no gap row covering the range.
            stopwatchLogs.forEachIndexed { index, log ->
                if (index == 0) {
                    // Example: startTime 0 and a first log starting at 100 give 100 > 60, so a gap
                    // row spans 0 to 40.
                    if (log.startTimeStamp - startTime > MIN_INTERVAL_SECOND) {
                        list.add(TimeTableItemData(startTime, log.startTimeStamp - MIN_INTERVAL_SECOND))
                    }
                } else if (index in 1..stopwatchLogs.lastIndex) {
                    val previousLog = stopwatchLogs[index - 1]
                    // Assumes logs are ordered by start time, and the gap row is trimmed by the
                    // interval on both sides.
                    if (log.startTimeStamp - previousLog.timestamp > 2 * MIN_INTERVAL_SECOND) {
                        list.add(TimeTableItemData(
                                previousLog.timestamp + MIN_INTERVAL_SECOND,
                                log.startTimeStamp - MIN_INTERVAL_SECOND))
                    }
                }
                list.add(TimeTableItemData(log.startTimeStamp, log.timestamp, log))
                if (index == stopwatchLogs.lastIndex && endTime - log.timestamp > MIN_INTERVAL_SECOND) {
                    list.add(TimeTableItemData(MIN_INTERVAL_SECOND + log.timestamp, endTime))
                }
            }
            return list
        }
    }
}
