/*
 * Drives the daily report detail screen. onAfterInject stores the view, and onAfterViews shows a
 * loading dialog and asks the interactor for a ViewModel for one date. The listener then either
 * copies every ViewModel value into the view, or shows an error toast and closes the screen.
 * ViewModel holds the raw report numbers and texts and turns them into display strings, bar
 * percentages, comparison sentences and drawable choices on each getter call, so nothing is
 * cached. The interactor field is not set here; DailyReportDetailPresenterImpl_ fills it when it
 * is built.
 */
package com.ixmero.android.application.mvp.report.detail;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.draradex.proto.R;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.application.util.DateUtil;

public class DailyReportDetailPresenterImpl implements DailyReportDetailPresenter {

    /**
     * Assigned only by the subclass's init_, so instances must come from
     * DailyReportDetailPresenterImpl_.getInstance_ before onAfterViews can use it.
     */
    DailyReportDetailInteractor interactor;
    /**
     * Replaced on each load result. refreshView reads only this field.
     */
    ViewModel viewModel;
    View view;

    @Override
    public void onAfterInject(View view) {
        this.view = view;
    }

    @Override
    public void onAfterViews(String date) {
        // The dialog is hidden only from the listener, so it stays up until the interactor reports
        // success or failure. With DailyReportDetailInteractorImpl_ the load runs through
        // BackgroundExecutor, and loadViewModel returns first.
        view.showLoadingDialog(true);
        interactor.loadViewModel(date, new OnLoadViewModelListener() {
            @Override
            public void onSuccesed(ViewModel viewModel) {
                // The field must be set before refreshView, which reads it rather than the
                // parameter.
                DailyReportDetailPresenterImpl.this.viewModel = viewModel;
                refreshView();
                view.showLoadingDialog(false);
            }

            @Override
            public void onFailed(Exception e) {
                // This assigns the outer field, not a local. The no-argument ViewModel has a null
                // context, which getErrorTextRes does not need.
                viewModel = new ViewModel();
                view.showLoadingDialog(false);
                view.showToast(viewModel.getErrorTextRes(e));
                // A failed load never reaches refreshView; the screen is closed instead.
                view.finish();
            }
        });
    }

    /**
     * Pushes each ViewModel getter result into the matching view setter. Each getter recomputes
     * its value, so calling this twice formats everything again.
     */
    private void refreshView() {
        view.setActionBar(viewModel.getTitle());
        view.setDailyReportDate(viewModel.getDailyReportDate());
        view.setDailyAchievementRate(viewModel.getDailyAchievementRate());
        view.setDailyDoneSecond(viewModel.getDailyDoneSecond());
        view.setMyGoalTilte(viewModel.getMyGoalTitle());

        view.setGoalMeanAchievementRateText(viewModel.getGoalMeanAchievementRateText());
        view.setGoalMeanAchievementRatePercent(viewModel.getGoalMeanAchievementRatePercent());
        view.setMyAchievementRateText(viewModel.getMyAchievementRateText());
        view.setMyAchievementRatePercent(viewModel.getMyAchievementRatePercent());

        view.setGoalCompetitorAchievementRate(viewModel.getGoalCompetitorAchievementRate());
        view.setGoalCompetitorAchievementRateRank(viewModel.getGoalCompetitorAchievementRateRank());
        view.setGoalCompetitorAchievementRatePercentTriangleImage(viewModel.getGoalCompetitorAchievementRatePercentTriangleImageRes());
        view.setGoalCompetitorAchievementRatePercent(viewModel.getGoalCompetitorAchievementRatePercent());

        view.setGoalMeanDoneSecondText(viewModel.getGoalMeanDoneSecondText());
        view.setGoalMeanDoneSecondPercent(viewModel.getGoalMeanDoneSecondPercent());
        view.setMyDoneSecondText(viewModel.getMyDoneSecondText());
        view.setMyDoneSecondPercent(viewModel.getMyDoneSecondPercent());
        view.setGoalCompetitorDoneSecond(viewModel.getGoalCompetitorDoneSecond());
        view.setGoalCompetitorDoneSecondPercentTriangleImage(viewModel.getGoalCompetitorDoneSecondPercentTriangleImageRes());
        view.setGoalCompetitorDoneSecondRank(viewModel.getGoalCompetitorDoneSecondRank());
        view.setGoalCompetitorDoneSecondTime(viewModel.getGoalCompetitorDoneSecondTime());

        view.setMyYesterdayPromiss(viewModel.getMyYesterdayPromiss());
        view.setReportFeedback(viewModel.getReportFeedback());

        view.setManagerProfileImage(viewModel.getManagerProfileImage());
        view.setManagerName(viewModel.getManagerName());
        view.setManagerProfileDescription(viewModel.getManagerProfileDescription());

        view.setGoalMeanAchievementRateBarBackground(viewModel.getGoalMeanAchievementRateBarBackgroundRes());
        view.setMyAchievementRateBarBackground(viewModel.getMyAchievementRateBarBackgroundRes());

        view.setGoalMeanDoneSecondBarBackground(viewModel.getGoalMeanDoneSecondBarBackgroundRes());
        view.setMyDoneSecondBarBackground(viewModel.getMyDoneSecondBarBackgroundRes());
    }


    /**
     * Fields are package-private with no setters, and nothing in this class assigns them except
     * context. Rates are whole-number percentages and times are in seconds.
     */
    public static class ViewModel {
        String date;
        String title;

        int achievementRate;
        int doneSecond;
        String goalTitle;
        int goalMeanAchievementRate;
        int goalMeanDoneSecond;
        String yesterdayPromiss;
        String resultFeedback;
        String concentrationFeedback;
        String finishFeedback;
        String managerProfileImage;
        String managerName;
        String managerProfileDescription;
        int studymateNDay;
        int goalMeanAchievementRateRank;
        int goalMeanDoneSecondRank;
        Context context;
        /**
         * Sixteen hours in seconds (57600), the full length of the study-time bars, so 28800
         * seconds maps to 50.
         */
        private static final int BASE_SECOND = 16 * 60 * 60;

        public ViewModel() {

        }

        public ViewModel(Context context) {
            this.context = context;
        }

        public String getTitle() {
            return title;
        }

        public String getDailyReportDate() {
            // Joins the DateUtil-formatted date with studymateNDay as a day-counter suffix.
            return DateUtil.formatToDailyReportDate(date) + " (스터디메이트 " + studymateNDay + "일째)";
        }

        public String getDailyAchievementRate() {
            return achievementRate + "%";
        }

        public String getDailyDoneSecond() {
            // Uses the colon hour-minute format resource, while the bar texts below use the text
            // format resource.
            return DateUtil.formatDoneSecondToTime(context, doneSecond, R.string.format_hour_minute_colon);
        }

        public String getMyGoalTitle() {
            return "나의 목표 소속 • " + goalTitle;
        }

        public String getGoalMeanAchievementRateText() {
            return "목표 소속의 평균 성취율 • " + goalMeanAchievementRate + "%";
        }

        public String getMyAchievementRateText() {
            return "나의 성취율 • " + achievementRate + "%";
        }

        public int getGoalMeanAchievementRatePercent() {
            return goalMeanAchievementRate;
        }

        public int getMyAchievementRatePercent() {
            return achievementRate;
        }

        public SpannableStringBuilder getGoalCompetitorAchievementRate() {
            return getCompareWithGoalMeanText(compareAchievementRateText(), goalMeanAchievementRateRank);
        }

        private int getDifferenceMyAndGoalMeanAchievementRate() {
            return achievementRate - goalMeanAchievementRate;
        }

        private String compareAchievementRateText() {
            // The sign picks the phrase and the number is shown as an absolute value. For example,
            // 70 against a mean of 85 gives -15, shown as 15% with the lower phrase; equal values
            // give the same-as-average phrase with no number.
            int difference = getDifferenceMyAndGoalMeanAchievementRate();
            if (difference < 0) {
                return Math.abs(difference) + "% 낮아";
            } else if (difference == 0) {
                return "평균과 같고";
            } else {
                return Math.abs(difference) + "% 높고";
            }
        }

        public String getGoalCompetitorAchievementRateRank() {
            return "전체 " + goalMeanAchievementRateRank + "등";
        }

        public int getGoalCompetitorAchievementRatePercentTriangleImageRes() {
            return getTrianglImageRes(getDifferenceMyAndGoalMeanAchievementRate());
        }

        public String getGoalCompetitorAchievementRatePercent() {
            // Absolute value only; the direction comes from the triangle image chosen with the
            // same difference.
            return Math.abs(getDifferenceMyAndGoalMeanAchievementRate()) + "%";
        }

        public String getGoalMeanDoneSecondText() {
            return "목표 소속의 평균 공부시간 • " + DateUtil.formatDoneSecondToTime(context, goalMeanDoneSecond, R.string.format_hour_minute_text);
        }

        public int getGoalMeanDoneSecondPercent() {
            // The float cast keeps the fraction before multiplying by 100, then (int) truncates:
            // 7200 seconds gives 12.5, shown as 12. Values past BASE_SECOND give more than 100.
            return (int) ((goalMeanDoneSecond / (float) BASE_SECOND) * 100);
        }

        public String getMyDoneSecondText() {
            return "나의 공부시간 • " + DateUtil.formatDoneSecondToTime(context, doneSecond, R.string.format_hour_minute_text);
        }

        public int getMyDoneSecondPercent() {
            return (int) ((doneSecond / (float) BASE_SECOND) * 100);
        }

        private int getDifferenceMyAndGoalMeanDoneSecond() {
            return doneSecond - goalMeanDoneSecond;
        }

        private String compareDoneSecondText() {
            int difference = getDifferenceMyAndGoalMeanDoneSecond();
            // Formats the absolute gap, so a deficit of 1800 seconds and a surplus of 1800 seconds
            // give the same time text, and only the suffix differs.
            String timeText = DateUtil.formatDoneSecondToTime(context, Math.abs(difference), R.string.format_hour_minute_text);
            if (difference < 0) {
                return timeText + " 적어";
            } else if (difference == 0) {
                return "평균과 같고";
            } else {
                return timeText + " 많아";
            }
        }

        public SpannableStringBuilder getGoalCompetitorDoneSecond() {
            return getCompareWithGoalMeanText(compareDoneSecondText(), goalMeanDoneSecondRank);
        }

        public int getGoalCompetitorDoneSecondPercentTriangleImageRes() {
            return getTrianglImageRes(getDifferenceMyAndGoalMeanDoneSecond());
        }

        public String getGoalCompetitorDoneSecondRank() {
            return "전체 " + goalMeanDoneSecondRank + "등";
        }

        public String getGoalCompetitorDoneSecondTime() {
            // Same absolute gap as compareDoneSecondText, formatted separately for the standalone
            // time label.
            return DateUtil.formatDoneSecondToTime(context, Math.abs(getDifferenceMyAndGoalMeanDoneSecond()), R.string.format_hour_minute_text);
        }

        public String getMyYesterdayPromiss() {
            // Falls back to a fixed sentence only when the promise is null; an empty string is
            // passed through as is.
            return yesterdayPromiss != null ? yesterdayPromiss : "어제 다짐을 적지 않았습니다";
        }

        public String getReportFeedback() {
            // Joins the three feedback parts with a blank line between each.
            return resultFeedback + "\n\n" + concentrationFeedback + "\n\n" + finishFeedback;
        }

        public String getManagerProfileImage() {
            return managerProfileImage;
        }

        public String getManagerName() {
            return managerName;
        }

        public String getManagerProfileDescription() {
            return managerProfileDescription;
        }

        public int getGoalMeanAchievementRateBarBackgroundRes() {
            return R.drawable.shape_daily_report_chart_view_goal_mean_achievement;
        }

        public int getMyAchievementRateBarBackgroundRes() {
            // Thresholds include their lower bound: 39 gets upper_0, 40 gets upper_40, and 80 or
            // more gets upper_80.
            if (achievementRate < 40) {
                return R.drawable.shape_daily_report_chart_view_upper_0;
            } else if (achievementRate < 80) {
                return R.drawable.shape_daily_report_chart_view_upper_40;
            } else {
                return R.drawable.shape_daily_report_chart_view_upper_80;
            }
        }

        public int getGoalMeanDoneSecondBarBackgroundRes() {
            return R.drawable.shape_daily_report_chart_view_goal_mean_achievement;
        }

        public int getMyDoneSecondBarBackgroundRes() {
            // This default covers both a ratio of 1.0 or more and a zero mean, where the division
            // is skipped.
            int resultImageRes = R.drawable.shape_daily_report_chart_view_upper_80;

            if (goalMeanDoneSecond != 0) {
                // Ratio of my time to the mean: 3600 against 9000 gives 0.4, so upper_0; 6300
                // against 9000 gives 0.7, so upper_40.
                float diff = doneSecond / (float) goalMeanDoneSecond;
                if (diff < 0.5) {
                    resultImageRes = R.drawable.shape_daily_report_chart_view_upper_0;
                } else if (diff < 1.0) {
                    resultImageRes = R.drawable.shape_daily_report_chart_view_upper_40;
                }
            }
            return resultImageRes;
        }

        /**
         * Shared by both comparisons. A negative difference gets the down arrow, a positive one
         * the up arrow, and zero an empty rectangle so no arrow appears.
         */
        private int getTrianglImageRes(int difference) {

            if (difference < 0) {
                return R.drawable.ic_report_dir_down;
            } else if (difference == 0) {
                return R.drawable.shape_empty_rect;
            } else {
                return R.drawable.ic_report_dir_up;
            }
        }

        private SpannableStringBuilder getCompareWithGoalMeanText(String compareModifierText, int goalCompetitorRank) {
            String goalMeanText = "같은 목표에서 공부하는 학생들 평균보다\n";
            String goalCompetitorRankText = compareModifierText + " 전체에서 " + goalCompetitorRank + "등입니다";
            SpannableStringBuilder sb = new SpannableStringBuilder(goalMeanText + goalCompetitorRankText);

            // Bold starts right after the newline, so the first line stays regular and the whole
            // second line, modifier and rank, is bold.
            int boldTextStartPoint = goalMeanText.length();
            int boldTextEnpPoint = (goalMeanText + goalCompetitorRankText).length();
            // SPAN_INCLUSIVE_INCLUSIVE makes text later inserted at either end of the span bold as
            // well.
            sb.setSpan(new StyleSpan(Typeface.BOLD), boldTextStartPoint, boldTextEnpPoint, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            return sb;
        }

        public int getErrorTextRes(Exception error) {
            // Maps the failure to a message resource. A NullPointerException gets the null-report
            // message, NetworkError the connection message, and anything else a generic one.
            if (error instanceof NullPointerException) {
                return R.string.message_daily_report_list_is_null;
            } else if (error instanceof NetworkError) {
                return R.string.message_connect_network;
            } else {
                return R.string.message_unexpected_error_has_occurred;
            }
        }
    }

    /**
     * The presenter hides its loading dialog in both methods, so a load that calls neither leaves
     * the dialog showing.
     */
    public interface OnLoadViewModelListener {
        void onSuccesed(ViewModel viewModel);

        void onFailed(Exception e);
    }
}
