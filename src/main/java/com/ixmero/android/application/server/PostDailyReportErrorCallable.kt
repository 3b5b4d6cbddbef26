/*
 * Converts a failed daily report post into the error the caller receives. Two server codes map to
 * DailyReportError values; no server message is copied onto them.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.mvp.report.detail.view.DailyReportError
import com.ixmero.android.application.server.ctrls.v1.ReportCtrl
import java.util.concurrent.Callable

internal class PostDailyReportErrorCallable(
        private val response: ReportCtrl.DailyReport.Error?,
        private val throwable: Throwable
) : Callable<Throwable> {
    override fun call(): Throwable {
        // Null response or error, or any other code, returns the original throwable.
        val code = when(this.response?.error?.code) {
            422222 -> DailyReportError.DailyReportNotPublish
            422221 -> DailyReportError.TodayNotPlanFinish
            else -> this.throwable
        }

        return code
    }
}
