/*
 * Unwraps the daily report detail from a daily-report response and passes the field through
 * unchanged, so the stream emits only the detail object.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v1.ReportCtrl
import com.ixmero.android.application.server.json.report.DailyReportDetailJson
import io.reactivex.functions.Function

object DailyReportMapper : Function<ReportCtrl.DailyReport.Response, DailyReportDetailJson> {
    override fun apply(it: ReportCtrl.DailyReport.Response): DailyReportDetailJson = it.dailyReportDetailJson
}
