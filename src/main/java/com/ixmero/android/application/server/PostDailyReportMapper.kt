/*
 * RxJava map function that returns the daily report detail JSON field from a report post response,
 * with no null assertion.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v1.ReportCtrl
import com.ixmero.android.application.server.json.report.DailyReportDetailJson
import io.reactivex.functions.Function

internal object PostDailyReportMapper : Function<ReportCtrl.Post.Response, DailyReportDetailJson> {
    override fun apply(t: ReportCtrl.Post.Response): DailyReportDetailJson = t.dailyReportDetailJson
}
