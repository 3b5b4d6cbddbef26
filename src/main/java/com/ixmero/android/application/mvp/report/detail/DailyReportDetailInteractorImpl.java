/*
 * Fetches the day's report synchronously, copies it field by field into a ViewModel, and answers
 * through responseLoadViewModel: the model with no error on success, or null with the exception
 * when fetching or mapping throws. Number fields missing from the DTO become 0, texts are copied
 * as they are, and manager fields are filled only when a manager is present.
 */
package com.ixmero.android.application.mvp.report.detail;

import android.content.Context;

import com.ixmero.android.application.mvp.report.helper.ReportDataService;
import com.ixmero.android.application.server.json.report.DailyReportDetailDTO;
import com.ixmero.android.application.server.json.report.ManagerDTO;

/**
 * Builds the daily report view model from ReportDataService. The generated subclass sets
 * reportDataService and context, runs loadViewModel in the background and hands the result to the
 * listener on the UI thread.
 */
public class DailyReportDetailInteractorImpl implements DailyReportDetailInteractor {
    ReportDataService reportDataService;
    Context context;

    @Override
    public void loadViewModel(String date, DailyReportDetailPresenterImpl.OnLoadViewModelListener onLoadViewModelListener) {
        try {
            // A missing dailyReportDetailDTO makes the first getter throw, and the catch below
            // turns that into onFailed.
            DailyReportDetailDTO dto = reportDataService.requestGetDailyReportData(date).dailyReportDetailDTO;
            DailyReportDetailPresenterImpl.ViewModel viewModel = new DailyReportDetailPresenterImpl.ViewModel(context);
            // A missing number counts as 0; a report without a date keeps the requested one.
            viewModel.date = dto.getDate() != null ? String.valueOf(dto.getDate()) : date;
            viewModel.title = dto.getTitle();
            // The ternary yields an int, so a null rate becomes 0 instead of failing on unboxing.
            viewModel.achievementRate = dto.getYesterdayAchievementRate() != null ? dto.getYesterdayAchievementRate() : 0;
            viewModel.doneSecond = dto.getYesterdayDoneSecond() != null ? dto.getYesterdayDoneSecond() : 0;
            viewModel.goalTitle = dto.getGoalTitle();
            viewModel.goalMeanAchievementRate = dto.getSameGoalMeanAchievementRate() != null ? dto.getSameGoalMeanAchievementRate() : 0;
            viewModel.goalMeanDoneSecond = dto.getSameGoalMeanDoneSecond() != null ? dto.getSameGoalMeanDoneSecond() : 0;
            // A missing rank also reads as 0, so 0 cannot be told apart from an absent rank.
            viewModel.goalMeanAchievementRateRank = dto.getSameGoalRankByAchievementRate() != null ? dto.getSameGoalRankByAchievementRate() : 0;
            viewModel.goalMeanDoneSecondRank = dto.getSameGoalRankByDoneSecond() != null ? dto.getSameGoalRankByDoneSecond() : 0;
            viewModel.studymateNDay = dto.getStudymateNDays() != null ? dto.getStudymateNDays() : 0;
            viewModel.yesterdayPromiss = dto.getYesterdayResolution();
            viewModel.resultFeedback = dto.getResultFeedback();
            viewModel.concentrationFeedback = dto.getConcentrationFeedback();
            viewModel.finishFeedback = dto.getFeedbackFinisher();
            // Without a manager, the three manager fields keep the ViewModel's defaults.
            ManagerDTO manager = dto.getManager();
            if (manager != null) {
                viewModel.managerName = manager.getName();
                viewModel.managerProfileImage = manager.getProfileImage();
                viewModel.managerProfileDescription = manager.getDescription();
            }
            // This call is inside the try, so an exception thrown by onSuccesed is caught too and
            // followed by onFailed.
            responseLoadViewModel(viewModel, null, onLoadViewModelListener);
        } catch (Exception e) {
            e.printStackTrace();
            responseLoadViewModel(null, e, onLoadViewModelListener);
        }
    }

    void responseLoadViewModel(DailyReportDetailPresenterImpl.ViewModel viewModel, Exception e,
            DailyReportDetailPresenterImpl.OnLoadViewModelListener onLoadViewModelListener) {
        // The error decides the path: a null e means success, and from here the listener gets
        // exactly one of the two calls.
        if (e == null) {
            onLoadViewModelListener.onSuccesed(viewModel);
        } else {
            onLoadViewModelListener.onFailed(e);
        }
    }
}
