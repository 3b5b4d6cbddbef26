/*
 * Declares the contract between the daily report detail screen and its presenter. The screen hands
 * itself over through onAfterInject, then starts loading with onAfterViews and a date. The
 * presenter answers by pushing every display value into View. View setters take ready-made text,
 * int percentages for the bars and int drawable resource ids, so the screen does no formatting of
 * its own.
 */
package com.ixmero.android.application.mvp.report.detail;

import android.text.SpannableStringBuilder;

public interface DailyReportDetailPresenter {
    /**
     * Must be called before onAfterViews, because the implementation keeps this view and uses it
     * in every later step.
     */
    void onAfterInject(View view);
    /**
     * Shows the loading dialog and then loads the report for the given date. On failure the view
     * gets a toast and finish.
     */
    void onAfterViews(String date);
    interface View {
        // 코어 정보
        void setActionBar(String title);
        void setDailyReportDate(String date);
        void setDailyAchievementRate(String achievementRate);
        void setDailyDoneSecond(String dailyDoneSecond);
        void setMyGoalTilte(String goalTitle);


        // 성취율 막대 그래프
        void setGoalMeanAchievementRateText(String text);
        void setGoalMeanAchievementRatePercent(int percent);
        void setGoalMeanAchievementRateBarBackground(int imageRes);

        void setMyAchievementRateText(String myAchievementRate);
        void setMyAchievementRatePercent(int percent);
        void setMyAchievementRateBarBackground(int imageRes);

        void setGoalCompetitorAchievementRate(SpannableStringBuilder achievementRate);
        void setGoalCompetitorAchievementRateRank(String rank);
        void setGoalCompetitorAchievementRatePercentTriangleImage(int imageRes);
        void setGoalCompetitorAchievementRatePercent(String percent);

        // 공부시간 막대 그래프

        void setGoalMeanDoneSecondText(String text);
        /**
         * The done-second percentages are measured against a fixed sixteen-hour scale in
         * ViewModel, not against the mean, and can exceed 100.
         */
        void setGoalMeanDoneSecondPercent(int meanDoneSecondPercent);
        void setGoalMeanDoneSecondBarBackground(int imageRes);


        void setMyDoneSecondText(String text);
        void setMyDoneSecondPercent(int myDoneSecondPercent);
        void setMyDoneSecondBarBackground(int imageRes);


        void setGoalCompetitorDoneSecond(SpannableStringBuilder goalCompetitorDoneSecond);
        void setGoalCompetitorDoneSecondPercentTriangleImage(int imageRes);
        void setGoalCompetitorDoneSecondTime(String time);
        void setGoalCompetitorDoneSecondRank(String rank);

        // 피드백
        void setMyYesterdayPromiss(String promiss);
        void setReportFeedback(String text);

        // 멘토 프로필
        void setManagerProfileImage(String imageUrl);
        void setManagerName(String name);
        void setManagerProfileDescription(String description);

        void showLoadingDialog(boolean show);
        void showToast(int messageRes);
        void finish();
    }
}
