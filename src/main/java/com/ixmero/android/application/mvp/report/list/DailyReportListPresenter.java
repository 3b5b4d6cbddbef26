/*
 * Contract between the report list screen and its presenter. View lists what the presenter may ask
 * of the screen: toasts, the loading dialog, the empty state, and opening a detail screen or a web
 * view. The presenter side receives onAfterInject and then onAfterView from the activity, plus
 * item clicks and end-of-list events. It also supplies the list adapter.
 */
package com.ixmero.android.application.mvp.report.list;

import com.bumptech.glide.RequestManager;

import com.ixmero.android.application.mvp.report.helper.ReportListAdpater;

import java.util.HashMap;

public interface DailyReportListPresenter
{
    public interface View {
        void showToast(int errorResId);
        void showLoadingDialog(boolean isShow);
        void showEmptyDailyList(boolean isShow);
        void goDeprecateDailyReportActivity(String dailyReportDate);
        void goDailyReportActivity(String dailyReportDate);
        void goReportWebView(String reportURL, HashMap<String, String> authMap);
        /**
         * An Activity already has a public finish(), so the activity meets this method without
         * writing one.
         */
        void finish();
    }
    void onAfterInject(View view);

    void onAfterView();

    void onClickDailyReportItem(String date, int position, int version);

    void onClickWeeklyAndMonthlyReportItem(String reportURL, int position);

    void onVisibleLastItem();

    ReportListAdpater getAdpater(RequestManager glideRequestManager, DailyReportListActivity.OnReportItemClickListener onReportItemClickListener);
}
