/*
 * Drives the daily report detail screen. onAfterViews shows a loading dialog and asks the
 * interactor for a ViewModel; on success it stores the model and pushes every field to the View
 * through refreshView. ViewModel holds the raw numbers and does all formatting: Korean labels,
 * comparisons of the user's achievement rate and study time against the mean for users with the
 * same goal, bar lengths, arrow icons and bar colours. On failure, a blank ViewModel only maps the
 * exception to a toast message before the screen closes. Click handlers read the stored view
 * model, so they rely on a load having finished.
 */
package com.ixmero.android.application.mvp.report.deplecated.detail;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.application.util.DateUtil;

public class DailyReportDetailPresenterImpl implements DailyReportDetailPresenter {
    /**
     * Callback through which the interactor delivers either a built view model or the error that
     * stopped the load.
     */
    public static interface OnLoadViewModelListener {
        void onSuccesed(DailyReportDetailPresenterImpl.ViewModel viewModel);

        void onFailed(Exception e);
    }

    public static class ViewModel {
        /**
         * Fixed scale of 57,600 seconds (16 hours) that both study-time bars are measured against.
         */
        private static final int BASE_SECOND = 3600 * 16;
        String date;
        String title;
        String goalTitle;
        int achievementRate;
        int doneSecond;
        int goalMeanAchievementRate;
        int goalMeanAchievementRateRank;
        int goalMeanDoneSecond;
        int goalMeanDoneSecondRank;
        String yesterdayPromiss;
        String resultFeedback;
        String concentrationFeedback;
        String finishFeedback;
        String managerName;
        String managerProfileImage;
        String managerProfileDescription;
        int studymateNDay;
        Long managerId;
        /**
         * Needed by every DateUtil formatting call. The no-argument constructor leaves it null,
         * and that instance is used only for getErrorTextRes.
         */
        Context context;
        /**
         * Stays null when no user was signed in. Both the guest header and the ad dialog treat
         * null the same as a guest.
         */
        UserPosition userPosition = null;

        public ViewModel(Context context) {
            this.context = context;
        }

        public ViewModel() {
        }

        public String getDailyAchievementRate() {
            return this.achievementRate + "%";
        }

        public String getDailyDoneSecond() {
            return DateUtil.formatDoneSecondToTime(context, doneSecond, R.string.format_hour_minute_colon);
        }

        /**
         * Builds the study-time comparison phrase from the signed difference. A nonzero magnitude
         * is formatted as hours and minutes and followed by a "less" or "more" word; a zero
         * difference yields the "same as average" phrase with no time.
         */
        private String compareDoneSecondText() {
            String time;
            int differenceMyAndGoalMeanDoneSecond = getDifferenceMyAndGoalMeanDoneSecond();
            time = DateUtil.formatDoneSecondToTime(context, Math.abs(differenceMyAndGoalMeanDoneSecond), R.string.format_hour_minute_text);
            if (differenceMyAndGoalMeanDoneSecond < 0)
                return time + " 적어";
            else if (differenceMyAndGoalMeanDoneSecond == 0)
                return "평균과 같고";
            else
                return time + " 많아";
        }

        /**
         * Uses the same three-way split for achievement rate; for example, 65 against a mean of 70
         * gives "5% 낮아".
         */
        private String compareAchievementRateText() {
            int differenceMyAndGoalMeanAchievementRate = getDifferenceMyAndGoalMeanAchievementRate();
            String percent;
            if (differenceMyAndGoalMeanAchievementRate < 0) {
                percent = Math.abs(differenceMyAndGoalMeanAchievementRate) + "% 낮아";
                return percent;
            } else if (differenceMyAndGoalMeanAchievementRate == 0) {
                return "평균과 같고";
            } else {
                percent = Math.abs(differenceMyAndGoalMeanAchievementRate) + "% 높고";
                return percent;
            }
        }

        public String getDailyReportDate() {
            // For example, a studymateNDay of 12 appends that day count in parentheses after the
            // formatted date.
            return DateUtil.formatToDailyReportDate(date) + " (스터디메이트 " + studymateNDay + "일째)";
        }

        public String getMyGoalTitle() {
            return "나의 목표 소속 • " + goalTitle;
        }

        public String getGoalMeanAchievementRateText() {
            return "목표 소속의 평균 성취율 • " + goalMeanAchievementRate + "%";
        }

        public int getGoalMeanAchievementRatePercent() {
            return goalMeanAchievementRate;
        }

        public String getMyAchievementRateText() {
            return "나의 성취율 • " + achievementRate + "%";
        }

        public int getMyAchievementRatePercent() {
            return achievementRate;
        }

        public SpannableStringBuilder getGoalCompetitorAchievementRate() {
            String text = compareAchievementRateText();
            return getCompareWithGoalMeanText(text, goalMeanAchievementRateRank);
        }

        /**
         * Places the comparison phrase and the rank on a second line after a fixed first line,
         * then bolds that whole second line.
         */
        private SpannableStringBuilder getCompareWithGoalMeanText(String text, int differenceMyAndGoalMeanAchievementRateRank) {
            String s = "같은 목표에서 공부하는 학생들 평균보다\n"
                    + text + " 전체에서 " + differenceMyAndGoalMeanAchievementRateRank + "등입니다";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
            // startIndex is the length of the first line including its newline, and endIndex
            // equals the full string length, so the bold span runs to the end. With
            // SPAN_EXCLUSIVE_INCLUSIVE, text later appended at the end would also be bold, while
            // text inserted at the start would not.
            int startIndex = "같은 목표에서 공부하는 학생들 평균보다\n".length();
            int endIndex = "같은 목표에서 공부하는 학생들 평균보다\n".length() +
                    (text + " 전체에서 " + differenceMyAndGoalMeanAchievementRateRank + "등입니다").length();
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return spannableStringBuilder;
        }

        private int getDifferenceMyAndGoalMeanAchievementRate() {
            return achievementRate - goalMeanAchievementRate;
        }

        public int getGoalCompetitorAchievementRatePercentTriangleImageRes() {
            return getTrianglImageRes(getDifferenceMyAndGoalMeanAchievementRate());
        }

        /**
         * Maps a signed difference to a down arrow, an empty shape for zero, or an up arrow.
         */
        private int getTrianglImageRes(int differenceValue) {
            if (differenceValue < 0)
                return R.drawable.ic_report_dir_down;
            else if (differenceValue == 0)
                return R.drawable.shape_empty_rect;
            else
                return R.drawable.ic_report_dir_up;
        }

        /**
         * Only the magnitude is shown here; the direction comes from the arrow chosen by
         * getTrianglImageRes.
         */
        public String getGoalCompetitorAchievementRatePercent() {
            return Math.abs(getDifferenceMyAndGoalMeanAchievementRate()) + "%";
        }

        public String getGoalCompetitorAchievementRateRank() {
            return "전체 " + goalMeanAchievementRateRank + "등";
        }

        public int getGoalMeanDoneSecondPercent() {
            // Float division before scaling keeps fractions: 14,400 seconds gives 0.25 × 100 = 25.
            // More than 16 hours yields over 100, and the cast truncates toward zero.
            return (int) (((float) goalMeanDoneSecond / (float) BASE_SECOND) * 100);
        }

        public String getGoalMeanDoneSecondText() {
            return "목표 소속의 평균 공부시간 • " + DateUtil.formatDoneSecondToTime(context, goalMeanDoneSecond, R.string.format_hour_minute_text);
        }

        public int getMyDoneSecondPercent() {
            return (int) (((float) doneSecond / (float) BASE_SECOND) * 100);
        }

        public String getMyDoneSecondText() {
            return "나의 공부시간 • " + DateUtil.formatDoneSecondToTime(context, doneSecond, R.string.format_hour_minute_text);
        }

        public SpannableStringBuilder getGoalCompetitorDoneSecond() {
            String text = compareDoneSecondText();
            return getCompareWithGoalMeanText(text, goalMeanDoneSecondRank);
        }

        private int getDifferenceMyAndGoalMeanDoneSecond() {
            return doneSecond - goalMeanDoneSecond;
        }

        public int getGoalCompetitorDoneSecondPercentTriangleImageRes() {
            return getTrianglImageRes(getDifferenceMyAndGoalMeanDoneSecond());
        }

        public String getGoalCompetitorDoneSecondRank() {
            return "전체 " + goalMeanDoneSecondRank + "등";
        }

        /**
         * Gives the unsigned gap between own and mean study time; for example, 5,400 against 7,200
         * seconds formats 1,800 seconds. The direction is again left to the arrow.
         */
        public String getGoalCompetitorDoneSecondTime() {
            String time;
            int differenceMyAndGoalMeanDoneSecond = getDifferenceMyAndGoalMeanDoneSecond();
            time = DateUtil.formatDoneSecondToTime(context, Math.abs(differenceMyAndGoalMeanDoneSecond), R.string.format_hour_minute_text);
            return time;
        }

        public String getMyYesterdayPromiss() {
            // A null resolution is replaced by a fixed message saying none was written.
            if (yesterdayPromiss == null)
                return "어제 다짐을 적지 않았습니다";
            return yesterdayPromiss;
        }

        /**
         * Joins the non-empty feedback parts in order, separated by two newlines. Each part must
         * be non-null because isEmpty is called on it. When the result part is empty the output
         * begins with the separator; for example, concentration feedback "X" alone gives two
         * newlines followed by "X".
         */
        public String getReportFeedback() {
            String feedbackText = "";

            if (!resultFeedback.isEmpty())
                feedbackText = feedbackText + resultFeedback;
            if (!concentrationFeedback.isEmpty())
                feedbackText = feedbackText + "\n\n" + concentrationFeedback;
            if (!finishFeedback.isEmpty())
                feedbackText = feedbackText + "\n\n" + finishFeedback;

            return feedbackText;
        }

        public String getTitle() {
            return title;
        }

        public String getManagerName() {
            return managerName;
        }

        public String getManagerProfileImage() {
            return managerProfileImage;
        }

        public String getManagerProfileDescription() {
            return managerProfileDescription;
        }

        public int getGoalMeanAchievementRateBarBackgroundRes() {
            return R.drawable.shape_daily_report_chart_view_goal_mean_achievement;
        }

        public int getMyAchievementRateBarBackgroundRes() {
            // Bands the user's rate into three bar colours: below 40 (for example, 39), 40 up to
            // 79, and 80 or more.
            if (achievementRate < 40) {
                return R.drawable.shape_daily_report_chart_view_upper_0;
            } else if (achievementRate >= 40 && achievementRate < 80) {
                return R.drawable.shape_daily_report_chart_view_upper_40;
            } else {
                return R.drawable.shape_daily_report_chart_view_upper_80;
            }
        }

        public int getGoalMeanDoneSecondBarBackgroundRes() {
            return R.drawable.shape_daily_report_chart_view_goal_mean_achievement;
        }

        public int getMyDoneSecondBarBackgroundRes() {
            double ratio;
            // A zero mean would make the ratio below divide by zero, so it goes straight to the
            // highest band.
            if (goalMeanDoneSecond == 0)
                return R.drawable.shape_daily_report_chart_view_upper_80;
            // Compares own time with the mean: 3,000 over 4,000 is 0.75, inside the 0.5 to 1.0
            // middle band, while reaching the mean or more gives the top band.
            ratio = (float) doneSecond / (float) goalMeanDoneSecond;
            if (ratio < 0.5) {
                return R.drawable.shape_daily_report_chart_view_upper_0;
            } else if (ratio >= 0.5 && ratio < 1.0) {
                return R.drawable.shape_daily_report_chart_view_upper_40;
            } else {
                return R.drawable.shape_daily_report_chart_view_upper_80;
            }
        }

        /**
         * Chooses the toast message by exception type: a NullPointerException, a network failure
         * from the Retrofit layer, or anything else.
         */
        public int getErrorTextRes(Exception exception) {
            if (exception instanceof NullPointerException) {
                return R.string.message_daily_report_list_is_null;
            } else if (exception instanceof RetrofitException.NetworkException) {
                return R.string.message_connect_network;
            }
            return R.string.message_unexpected_error_has_occurred;
        }
    }

    /**
     * interactor is assigned by the DailyReportDetailPresenterImpl_ subclass, view by
     * onAfterInject, and viewModel only when a load finishes.
     */
    DailyReportDetailInteractor interactor;
    View view;
    ViewModel viewModel;

    @Override
    public void onAfterViews(String date) {
        // The dialog is dismissed in both callbacks: after the view is filled on success, and
        // before the toast on failure.
        view.showLoadingDialog(true);
        interactor.loadViewModel(date, new OnLoadViewModelListener() {
            @Override
            public void onSuccesed(ViewModel viewModel) {
                DailyReportDetailPresenterImpl.this.viewModel = viewModel;
                refreshView();
                view.showLoadingDialog(false);
            }

            @Override
            public void onFailed(Exception exception) {
                // This assigns the presenter's field, not a local, so later click handlers see a
                // blank view model rather than null. It is used here for getErrorTextRes, and then
                // the screen is closed.
                viewModel = new ViewModel();
                view.showLoadingDialog(false);
                view.showToast(viewModel.getErrorTextRes(exception));
                view.finish();
            }
        });
    }

    @Override
    public void onClickManagerProfileImage() {
        // managerId is null when the report carried no manager.
        view.goManagerWallActivity(viewModel.managerId);
    }

    @Override
    public void onClickGuestHeader() {
        // Picks one of three ad addresses by position: guest or unknown, guest-in-extra, or any
        // other position.
        if (viewModel.userPosition == null || viewModel.userPosition.isGuest())
            view.showStudymateAdDialog("https://goo.gl/3yb8kO");
        else if (viewModel.userPosition.isGuestInExtra())
            view.showStudymateAdDialog("https://goo.gl/UToiiT");
        else
            view.showStudymateAdDialog("https://goo.gl/p872AE");
    }

    /**
     * Pushes every derived value to the view in one pass. It needs viewModel to be set and,
     * through the formatting calls, a Context inside it.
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
        view.setGoalCompetitorAchievementRatePercentTriangleImage(
                viewModel.getGoalCompetitorAchievementRatePercentTriangleImageRes());
        view.setGoalCompetitorAchievementRatePercent(viewModel.getGoalCompetitorAchievementRatePercent());

        view.setGoalMeanDoneSecondText(viewModel.getGoalMeanDoneSecondText());
        view.setGoalMeanDoneSecondPercent(viewModel.getGoalMeanDoneSecondPercent());
        view.setMyDoneSecondText(viewModel.getMyDoneSecondText());
        view.setMyDoneSecondPercent(viewModel.getMyDoneSecondPercent());
        view.setGoalCompetitorDoneSecond(viewModel.getGoalCompetitorDoneSecond());
        view.setGoalCompetitorDoneSecondPercentTriangleImage(
                viewModel.getGoalCompetitorDoneSecondPercentTriangleImageRes());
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

        // The guest header is hidden only for study mates and pre-study mates; a missing position
        // shows it.
        if (viewModel.userPosition != null
                && (viewModel.userPosition.isStudyMate() || viewModel.userPosition.isPreStudyMate())) {
            view.showGuestHeaderView(false);
        } else {
            view.showGuestHeaderView(true);
        }
    }

    @Override
    public void onAfterInject(View view) {
        this.view = view;
    }
}
