/*
 * Success or failure returns through the listener passed with the date, not as a return value.
 */
package com.ixmero.android.application.mvp.report.deplecated.detail;

/**
 * Loads one day's report for the daily report detail presenter.
 */
public interface DailyReportDetailInteractor {
    void loadViewModel(String date, DailyReportDetailPresenterImpl.OnLoadViewModelListener onLoadViewModelListener);
}
