/*
 * Callers get the report or the error through the listener passed with the date.
 */
package com.ixmero.android.application.mvp.report.detail;

/**
 * Loads one day's report for DailyReportDetailPresenterImpl.
 */
public interface DailyReportDetailInteractor {
    void loadViewModel(String date, DailyReportDetailPresenterImpl.OnLoadViewModelListener onLoadViewModelListener);
}
