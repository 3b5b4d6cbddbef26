/*
 * Loads report list data for the presenter. Auth headers come from the signed-in user in Realm,
 * and report pages come from the V2 API client. Both page loads request 10 reports, run the
 * request on the io scheduler and deliver to their listener on the main thread.
 * getReportDatasFromDTO converts the server JSON into ReportItemData. loadViewModel starts with a
 * null cursor and also decides whether more pages can follow. loadMoreReportDataList continues
 * from the cursor of the previous response.
 */
package com.ixmero.android.application.mvp.report.list;

import android.content.Context;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.report.helper.ReportListAdpater.ReportItemData;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.ctrls.v1.ReportCtrl;
import com.ixmero.android.application.server.json.report.ReportJson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DailyReportListInteractorImpl implements DailyReportListInteractor{

    /**
     * Must be set before loadAuthMap runs, because it is passed to AccountHelper there.
     */
    Context context;

    private List<ReportItemData> getReportDatasFromDTO(List<ReportJson> reportJsons) {
        List<ReportItemData> reportItemDatas = new ArrayList<>();
        for (ReportJson reportJson : reportJsons) {
            ReportItemData reportItemData = new ReportItemData();
            // valueOf throws for a type name it does not know. Inside the success consumer, RxJava
            // turns that into the error path, so one bad entry fails the whole page with onFailed.
            reportItemData.reportType = ReportJson.ReportType.valueOf(reportJson.getReportType());
            // Missing boxed values fall back to defaults: unread, rate 0, done time 0, score 0,
            // version 0 and an empty description. Dates, URL and title stay null.
            reportItemData.isRead = reportJson.isRead() != null ? reportJson.isRead() : false;
            reportItemData.achevmentRate = reportJson.getAchivementRate() != null ? reportJson.getAchivementRate() : 0;
            reportItemData.date = reportJson.getDate() != null ? reportJson.getDate().toString() : null;
            reportItemData.reportURL = reportJson.getReportUrl();
            reportItemData.doneSecond = reportJson.getDoneSecond() != null ? reportJson.getDoneSecond() : 0;
            reportItemData.startDate = reportJson.getStartDate() != null ? reportJson.getStartDate().toString() : null;
            reportItemData.endDate = reportJson.getEndDate() != null ? reportJson.getEndDate().toString() : null;
            reportItemData.score = reportJson.getMissionScroe() != null ? reportJson.getMissionScroe() : 0;
            reportItemData.title = reportJson.getTitle();
            reportItemData.version = reportJson.getVersion() != null ? reportJson.getVersion() : 0;
            reportItemData.description = reportJson.getDescription() != null ? reportJson.getDescription() : "";
            reportItemDatas.add(reportItemData);
        }

        return reportItemDatas;
    }


    @Override
    public void loadAuthMap(DailyReportListPresenterImpl.OnLoadAuthMapListener onLoadAuthMapListener) {
        // The Realm instance is opened here and closed after the try/catch, so it is closed after
        // a success and after a caught failure.
        Realm realm = IxmeroRealm.get().ixmero();
        try {
            // Any exception while reading the user, including a null user failing at getEmail,
            // goes to onFailed instead of being thrown.
            User user = AccountHelper.from(context).getSignedUser(realm);
            String deviceEmail = user.getEmail();
            String authToken = user.getAuthToken();

            HashMap<String, String> authMap = new HashMap<>();
            // These header names are what the web view receives as its auth map through
            // goReportWebView.
            authMap.put("X-User-Email", deviceEmail);
            authMap.put("X-User-Token", authToken);
            onLoadAuthMapListener.onSuccess(authMap);
        } catch (Exception e) {
            e.printStackTrace();
            onLoadAuthMapListener.onFailed(e);
        }
        realm.close();
    }

    @Override
    public void loadMoreReportDataList(String nextWith,final DailyReportListPresenterImpl.OnLoadMoreReportDataListListener onLoadMoreReportDataListListener) {
        // The cursor from the previous response selects the next page, 10 reports at most.
        APIManager.Companion.getV2Client().getReports(nextWith, 10)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReportCtrl.Get.Response>() {
                    @Override
                    public void accept(ReportCtrl.Get.Response response) throws Exception {
                        List<ReportItemData> reportItemDatas = getReportDatasFromDTO(response.reportJsons);
                        onLoadMoreReportDataListListener.onSuccesed(reportItemDatas, response.nextWith);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        error.printStackTrace();
                        onLoadMoreReportDataListListener.onFailed((Exception) error);
                    }
                });
    }

    @Override
    public void loadViewModel(final DailyReportListPresenterImpl.OnLoadViewModelListener onLoadViewModelListener) {
        // A null cursor requests the first page.
        APIManager.Companion.getV2Client().getReports(null, 10)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReportCtrl.Get.Response>() {
                    @Override
                    public void accept(ReportCtrl.Get.Response response) throws Exception {
                        DailyReportListPresenterImpl.ViewModel viewModel = new DailyReportListPresenterImpl.ViewModel();
                        List<ReportItemData> reportItemDatas = getReportDatasFromDTO(response.reportJsons);
                        viewModel.reportItemDatas = reportItemDatas;
                        viewModel.nextWith = response.nextWith;
                        // Paging stays on only when the page is full: 10 reports give true and 7
                        // give false. A final page of exactly 10 still gives true.
                        viewModel.setloadMoreAble(reportItemDatas.size() >= 10);

                        onLoadViewModelListener.onSuccesed(viewModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        error.printStackTrace();
                        onLoadViewModelListener.onFailed((Exception) error);
                    }
                });
    }
}
