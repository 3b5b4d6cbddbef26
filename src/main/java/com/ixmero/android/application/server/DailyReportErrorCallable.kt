/*
 * Turns a failed daily-report call into the throwable to surface: the two known error codes become
 * DailyReportError cases, and anything else, including a null response, keeps the original
 * throwable.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.mvp.report.detail.view.DailyReportError
import com.ixmero.android.application.server.ctrls.v1.ReportCtrl
import java.util.concurrent.Callable

class DailyReportErrorCallable(private val response: ReportCtrl.DailyReport.Error?,
                               private val throwable: Throwable) : Callable<Throwable> {

    override fun call(): Throwable = when (response?.error?.code) {
        422221 -> DailyReportError.TodayNotPlanFinish
        422222 -> DailyReportError.DailyReportNotPublish
        else -> throwable
    }
}
