/*
 * Defines the contract between the daily report detail screen and its presenter. View lists what
 * the presenter can push to the screen: formatted texts, drawable resource ids for bars and
 * arrows, integer percentages for bar lengths, a loading dialog, a toast, navigation and closing.
 * The presenter receives the view through onAfterInject, starts loading with onAfterViews for a
 * given date, and reacts to taps on the manager image and the guest header.
 */
package com.ixmero.android.application.mvp.report.deplecated.detail;

import android.text.SpannableStringBuilder;

public interface DailyReportDetailPresenter {
    interface View {
        void setActionBar(String text);

        void setDailyAchievementRate(String text);

        void setDailyDoneSecond(String text);

        void setDailyReportDate(String text);

        void setGoalCompetitorAchievementRate(SpannableStringBuilder spannableStringBuilder);

        void setGoalCompetitorAchievementRatePercent(String text);

        void setGoalCompetitorAchievementRatePercentTriangleImage(int resId);

        void setGoalCompetitorAchievementRateRank(String text);

        void setGoalCompetitorDoneSecond(SpannableStringBuilder spannableStringBuilder);

        void setGoalCompetitorDoneSecondPercentTriangleImage(int resId);

        void setGoalCompetitorDoneSecondRank(String text);

        void setGoalCompetitorDoneSecondTime(String text);

        void setGoalMeanAchievementRateBarBackground(int resId);

        void setGoalMeanAchievementRatePercent(int viewModelValue);

        void setGoalMeanAchievementRateText(String text);

        void setGoalMeanDoneSecondBarBackground(int resId);

        /**
         * Receives a whole-number percentage of a fixed 16-hour day rather than of the goal mean,
         * so eight hours arrives as 50.
         */
        void setGoalMeanDoneSecondPercent(int viewModelValue);

        void setGoalMeanDoneSecondText(String text);

        void setManagerName(String text);

        void setManagerProfileDescription(String text);

        void setManagerProfileImage(String url);

        void setMyAchievementRateBarBackground(int resId);

        void setMyAchievementRatePercent(int viewModelValue);

        void setMyAchievementRateText(String text);

        void setMyDoneSecondBarBackground(int resId);

        void setMyDoneSecondPercent(int viewModelValue);

        void setMyDoneSecondText(String text);

        void setMyGoalTilte(String text);

        void setMyYesterdayPromiss(String text);

        void setReportFeedback(String reportFeedbackText);

        void showLoadingDialog(boolean isShow);

        /**
         * Takes a string resource id, not the message text itself.
         */
        void showToast(int viewModelValue);

        void goManagerWallActivity(Long managerId);

        void finish();

        void showStudymateAdDialog(String urlAddress);

        void showGuestHeaderView(boolean isView);
    }

    /**
     * Must be called before onAfterViews, which uses the stored view immediately.
     */
    void onAfterInject(final DailyReportDetailPresenter.View view);

    void onAfterViews(String date);

    void onClickManagerProfileImage();

    void onClickGuestHeader();
}
