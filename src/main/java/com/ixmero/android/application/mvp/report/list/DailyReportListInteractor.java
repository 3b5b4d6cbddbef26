/*
 * Contract for the report list's data source: it loads the user's auth headers, the first page of
 * reports, and further pages addressed by a nextWith cursor, each answered through a listener.
 */
package com.ixmero.android.application.mvp.report.list;

public interface DailyReportListInteractor {
    void loadAuthMap(DailyReportListPresenterImpl.OnLoadAuthMapListener onLoadAuthMapListener);
    void loadViewModel(DailyReportListPresenterImpl.OnLoadViewModelListener onLoadViewModelListener);
    void loadMoreReportDataList(String nextWith, DailyReportListPresenterImpl.OnLoadMoreReportDataListListener onLoadMoreReportDataListListener);

}
