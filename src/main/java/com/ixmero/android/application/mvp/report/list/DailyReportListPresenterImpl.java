/*
 * Drives a report list screen. onAfterView asks the interactor for the first page and binds it to
 * the list adapter. The click handlers open the matching report screen and mark the row read.
 * onVisibleLastItem fetches further pages while loadMoreAble holds. The ViewModel holds the shared
 * state: the loaded items, the paging cursor nextWith, and the loadMoreAble and isLoading flags.
 * onAfterInject must supply the view first, and getAdpater must create the adapter before data
 * arrives or any click or paging call, since each of them uses the adapter field.
 */
package com.ixmero.android.application.mvp.report.list;

import com.bumptech.glide.RequestManager;

import com.draradex.proto.R;
import com.ixmero.android.application.mvp.report.helper.ReportListAdpater;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.android.application.server.json.report.ReportJson;
import com.ixmero.android.application.util.EventTracker;

import java.util.HashMap;
import java.util.List;

public class DailyReportListPresenterImpl implements DailyReportListPresenter {

    /**
     * Not assigned in this class; the subclass fills this and eventTracker from a Context.
     */
    DailyReportListInteractor interactor;

    EventTracker eventTracker;

    /**
     * Created by getAdpater; every list update below goes through this instance.
     */
    ReportListAdpater adpater;
    /**
     * Null until the first load calls back; on failure it becomes a fresh ViewModel whose item
     * list is null.
     */
    ViewModel viewModel;
    View view;

    /**
     * Hands the whole item list to the adapter and redraws every row; only the first page uses it,
     * while later pages are announced as inserted ranges.
     */
    private void refreshView() {
        adpater.setDatas(viewModel.reportItemDatas);
        adpater.notifyDataSetChanged();
    }

    @Override
    public ReportListAdpater getAdpater(RequestManager activity, DailyReportListActivity.OnReportItemClickListener listener) {
        adpater = new ReportListAdpater(activity, listener);
        return adpater;
    }

    @Override
    public void onAfterInject(View view) {
        this.view = view;
    }

    @Override
    public void onAfterView() {
        view.showLoadingDialog(true);
        interactor.loadViewModel(new OnLoadViewModelListener() {
            @Override
            public void onSuccesed(ViewModel _viewModel) {

                viewModel = _viewModel;

                // An empty first page shows the empty-list state and leaves the adapter unbound.
                if (viewModel.reportItemDatas.isEmpty()) view.showEmptyDailyList(true);
                else refreshView();

                view.showLoadingDialog(false);
            }

            @Override
            public void onFailed(Exception exception) {

                // A new ViewModel is made here only to reach getErrorTextRes; the screen closes
                // right after the toast.
                viewModel = new ViewModel();

                view.showLoadingDialog(false);
                view.showToast(viewModel.getErrorTextRes(exception));
                view.finish();
            }
        });
    }

    @Override
    public void onClickDailyReportItem(String reportUrl, int position, int type) {

        // only type 2 opens the current daily report screen
        if (type != 2) view.goDeprecateDailyReportActivity(reportUrl);
        else view.goDailyReportActivity(reportUrl);

        // Marks the tapped row read and redraws just that row.
        adpater.setReadIsTrue(position);
        adpater.notifyItemChanged(position);
        eventTracker.event(R.string.event_daily_report_list_click_daily_report);
    }

    @Override
    public void onClickWeeklyAndMonthlyReportItem(final String reportURL, final int position) {
        view.showLoadingDialog(true);

        // The report web view needs an auth map, so it is fetched before navigating while the
        // loading dialog covers the wait.
        interactor.loadAuthMap(new OnLoadAuthMapListener() {
            @Override
            public void onSuccess(HashMap<String, String> authHashMap) {
                view.showLoadingDialog(false);

                view.goReportWebView(reportURL, authHashMap);
                adpater.setReadIsTrue(position);
                adpater.notifyItemChanged(position);

                // Reads viewModel.reportItemDatas at this position to pick the weekly or monthly
                // event, so the first load must have succeeded.
                eventTracker.event(viewModel.getEventTrakingTextRes(position));

            }

            @Override
            public void onFailed(Exception e) {
                // On failure nothing opens and the row stays unread.
                view.showLoadingDialog(false);
                view.showToast(R.string.message_unexpected_error_has_occurred);
            }
        });
    }

    @Override
    public void onVisibleLastItem() {
        // This fires each time the last row scrolls into view, so a request already in flight
        // blocks a second one.
        if (viewModel.isLoading()) return;

        if (viewModel.isLoadMoreAble()) {
            viewModel.isLoading = true;

            // After setUseFooter(true) the footer is the last item, so its position is
            // getItemCount() - 1.
            adpater.setUseFooter(true);
            adpater.notifyItemInserted(adpater.getItemCount() - 1);

            interactor.loadMoreReportDataList(viewModel.nextWith, new OnLoadMoreReportDataListListener() {
                @Override
                public void onSuccesed(List<ReportListAdpater.ReportItemData> datas, String _nextWith) {
                    // Each page's response supplies the cursor for the next request.
                    viewModel.nextWith = _nextWith;

                    adpater.setUseFooter(false);

                    // With the footer gone, the count is the old item count, which is both where
                    // the footer was and where new rows start; e.g. with 10 items the footer sat
                    // at 10, so position 10 is removed and rows are inserted from 10.
                    int lastItemPosition = adpater.getItemCount();
                    adpater.notifyItemRemoved(lastItemPosition);

                    viewModel.reportItemDatas.addAll(datas);

                    adpater.notifyItemRangeInserted(lastItemPosition, datas.size());

                    // a full page of 10 items means more may follow
                    viewModel.setloadMoreAble(datas.size() >= 10 ? true : false);
                    viewModel.isLoading = false;

                }

                @Override
                public void onFailed(Exception exception) {
                    adpater.setUseFooter(false);
                    // The footer is removed here, so the removed position is the current count.
                    adpater.notifyItemRemoved(adpater.getItemCount());

                    // loadMoreAble is left unchanged, so the next time the last row shows, the
                    // same nextWith is requested again.
                    viewModel.isLoading = false;
                }
            });
        }
    }


    public static class ViewModel {

        public List<ReportListAdpater.ReportItemData> reportItemDatas;
        /**
         * Paging cursor passed to loadMoreReportDataList and replaced by each successful page.
         */
        String nextWith;

        public boolean loadMoreAble;
        public boolean isLoading = false;

        /**
         * A NetworkException maps to the connect-network message; any other exception, or null,
         * gets the generic error text.
         */
        public int getErrorTextRes(Exception exception) {
            int errorTextRes = R.string.message_unexpected_error_has_occurred;
            if (exception instanceof RetrofitException.NetworkException) {
                errorTextRes = R.string.message_connect_network;
            }
            return errorTextRes;
        }

        /**
         * Starts from the daily-report event, so any type other than monthly or weekly is tracked
         * as daily; a position outside reportItemDatas throws from List.get.
         */
        public int getEventTrakingTextRes(int position) {
            int eventRes = R.string.event_daily_report_list_click_daily_report;

            if (ReportJson.ReportType.MonthlyReport == reportItemDatas.get(position).reportType) {
                eventRes = R.string.event_daily_report_list_click_monthly_report;
            } else if (ReportJson.ReportType.WeeklyReport == reportItemDatas.get(position).reportType) {
                eventRes = R.string.event_daily_report_list_click_weekly_report;
            }

            return eventRes;
        }

        public boolean isLoadMoreAble() {
            return loadMoreAble;
        }

        public boolean isLoading() {
            return isLoading;
        }

        public void setloadMoreAble(boolean loadMoreAble) {
            this.loadMoreAble = loadMoreAble;
        }
    }

    /**
     * The interactor reports the first page here; the presenter keeps the ViewModel on success and
     * closes the screen on failure.
     */
    public interface OnLoadViewModelListener {
        void onSuccesed(ViewModel viewModel);

        void onFailed(Exception exception);
    }

    public interface OnLoadMoreReportDataListListener{
        void onSuccesed(List<ReportListAdpater.ReportItemData> reportItemDatas, String nextWith);
        void onFailed(Exception exception);
    }

    public interface OnLoadAuthMapListener{
        void onSuccess(HashMap<String, String> map);
        void onFailed(Exception exception);
    }
}
