package com.ixmero.android.application.mvp.report.detail.view

/**
 * 리포트가 빌드되지 않은 상태 2가지
 */
sealed class DailyReportError(): Throwable() {
    object TodayNotPlanFinish: DailyReportError()
    object DailyReportNotPublish: DailyReportError()
}
