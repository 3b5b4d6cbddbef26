/*
 * Fetches one day's report from the server and turns it into a
 * DailyReportDetailPresenterImpl.ViewModel for the presenter. loadViewModel starts the request on
 * an I/O thread and receives the result on the Android main thread. It copies each JSON field into
 * the view model, using zero or the requested date where values are missing. It then adds the
 * signed-in user's position read from a Realm instance and hands the result to the listener. Any
 * error from the stream goes to the listener's onFailed instead.
 */
package com.ixmero.android.application.mvp.report.deplecated.detail;

import android.content.Context;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.report.DailyReportDetailJson;

import io.reactivex.functions.Consumer;

import io.realm.Realm;

public class DailyReportDetailInteractorImpl implements DailyReportDetailInteractor {
    /**
     * Handed to every view model this class builds, and to AccountHelper when looking up the
     * signed-in user.
     */
    Context context;

    @Override
    public void loadViewModel(final String date, final DailyReportDetailPresenterImpl.OnLoadViewModelListener onLoadViewModelListener) {
        // Subscribing on the I/O scheduler keeps the network call off the main thread. Observing
        // on the main thread means both consumers below run on the UI thread, so the listener may
        // touch views directly.
        APIManager.Companion.getV2Client().getDailyReport(date)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // 작업 끝나고 돌아오는 zone -> UI THREAD
                .subscribe(new Consumer<DailyReportDetailJson>() {
                    @Override
                    public void accept(DailyReportDetailJson dailyReportDetailJson) throws Exception {
                        final DailyReportDetailPresenterImpl.ViewModel viewModel =
                                new DailyReportDetailPresenterImpl.ViewModel(context);
                        // Each boxed number the server leaves null becomes 0, so later arithmetic
                        // such as the rate difference always has a value to work with.
                        viewModel.achievementRate = dailyReportDetailJson.getYesterdayAchievementRate() != null
                                ? dailyReportDetailJson.getYesterdayAchievementRate().intValue() : 0;
                        viewModel.concentrationFeedback = dailyReportDetailJson.getConcentrationFeedback();
                        // A missing date from the server falls back to the date that was
                        // requested, which keeps the header date populated.
                        viewModel.date = dailyReportDetailJson.getDate() != null
                                ? String.valueOf(dailyReportDetailJson.getDate()) : date;
                        viewModel.doneSecond = dailyReportDetailJson.getYesterdayDoneSecond() != null
                                ? dailyReportDetailJson.getYesterdayDoneSecond().intValue() : 0;
                        viewModel.finishFeedback = dailyReportDetailJson.getFeedbackFinisher();
                        viewModel.goalMeanAchievementRate = dailyReportDetailJson.getSameGoalMeanAchievementRate() != null
                                ? dailyReportDetailJson.getSameGoalMeanAchievementRate().intValue() : 0;
                        viewModel.goalMeanAchievementRateRank = dailyReportDetailJson.getSameGoalRankByAchievementRate() != null
                                ? dailyReportDetailJson.getSameGoalRankByAchievementRate().intValue() : 0;
                        viewModel.goalMeanDoneSecond = dailyReportDetailJson.getSameGoalMeanDoneSecond() != null
                                ? dailyReportDetailJson.getSameGoalMeanDoneSecond().intValue() : 0;
                        viewModel.goalMeanDoneSecondRank = dailyReportDetailJson.getSameGoalRankByDoneSecond() != null
                                ? dailyReportDetailJson.getSameGoalRankByDoneSecond().intValue() : 0;
                        viewModel.goalTitle = dailyReportDetailJson.getGoalTitle();
                        viewModel.resultFeedback = dailyReportDetailJson.getResultFeedback();
                        viewModel.studymateNDay = dailyReportDetailJson.getStudymateNDays() != null
                                ? dailyReportDetailJson.getStudymateNDays().intValue() : 0;
                        viewModel.title = dailyReportDetailJson.getTitle();
                        viewModel.yesterdayPromiss = dailyReportDetailJson.getYesterdayResolution();
                        // Opens a Realm only long enough to read the signed-in user's position.
                        // The instance is closed before the listener runs, and userPosition stays
                        // null when no user is signed in.
                        Realm realm = IxmeroRealm.get().ixmero();
                        User user = AccountHelper.from(context).getSignedUser(realm);
                        if (user != null)
                            viewModel.userPosition = user.getPosition();
                        realm.close();

                        // Manager fields, including managerId, are filled only when the response
                        // carries a manager object; otherwise they stay null.
                        com.ixmero.android.application.server.json.report.ManagerJson managerJsonObject = dailyReportDetailJson.getManager();
                        if (managerJsonObject != null) {
                            viewModel.managerName = managerJsonObject.getName();
                            viewModel.managerProfileImage = managerJsonObject.getProfileImage();
                            viewModel.managerProfileDescription = managerJsonObject.getDescription();
                            viewModel.managerId = managerJsonObject.getServerId();
                        }
                        onLoadViewModelListener.onSuccesed(viewModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The stack trace is printed, then the throwable is cast to Exception for
                        // the listener, which picks its error message from the exception's type.
                        throwable.printStackTrace();
                        onLoadViewModelListener.onFailed((Exception) throwable);
                    }
                });
    }
}
