/*
 * Nests two argument-free Exception types for missing daily report data under one sealed name.
 */
package com.ixmero.android.application.mvp.report.helper

sealed class DailyReportError {
    class ReportDataIsNullError : Exception()
    class DailyReportDetailDTOIsNullError : Exception()
}
