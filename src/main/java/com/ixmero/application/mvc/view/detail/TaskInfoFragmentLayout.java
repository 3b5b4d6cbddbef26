/*
 * Binds the views of a task's detail screen once the layout is inflated, sends taps on them to a
 * TaskInfoFragmentLayoutListener, and exposes setters that fill in study time, amount progress,
 * dates, repeat days, the diary note, the rating and the header image. onLayoutInflated must run
 * before any setter, because it assigns every view field and caches the two colours the
 * span-building setters use. The mode methods (setTimeTypeMode, setCheckTypeMode,
 * setDailyTypeMode, setDailyMode) only switch views between VISIBLE and GONE. Later calls
 * overwrite the visibility set by earlier ones, so the caller's call order decides what the screen
 * shows.
 */
package com.ixmero.application.mvc.view.detail;

import android.content.res.Resources;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixnovik.framework.util.ScreenUtil;
import com.ixnovik.framework.widget.chart.PieChartView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.util.BaseImages;
import com.ixmero.application.aws.s3.download.ImageFetcher;
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerAdapter;
import com.ixmero.application.util.DateUtil;

import java.io.File;

/**
 * One OnClickListener instance serves every clickable view bound in onLayoutInflated; onClick
 * tells the views apart by id.
 */
public class TaskInfoFragmentLayout extends FragmentLayout<BaseFragment, TaskInfoFragmentLayoutListener> implements View.OnClickListener {

    //Toolbar
    ImageView imageView_image;
    /**
     * The header shows either this pager or imageView_image, never both: setAdapter shows the
     * pager and hides the image, and setDefaultImage does the reverse.
     */
    private ViewPager viewPager_info_image;
    private ImageView imageView_settingImage;

    //등록 정보
    private ImageView imageView_startStopwatch;
    private FrameLayout frameLayout_startStopwatch;
    private PieChartView pieChartView_todayProgress;
    private LinearLayout linearLayout_timeEdit;
    private TextView textView_secondOfStudy;
    private TextView textView_targetTime;
    private ImageView imageView_check;
    private PieChartView pieChartView_dailyProgress;
    private TextView textView_amount;
    private TextView textView_range;
    private LinearLayout linearLayout_amountContainer;
    private View view_amountDivider;
    private LinearLayout linearLayout_amountEdit;
    private TableLayout tableLayout_taskInfo;
    private TableRow tableRow_date;
    private TextView textView_date;
    private TextView textView_periodInfor;
    private TableRow tableRow_period;
    private TableRow tableRow_total;
    private TextView textView_total;
    private TableRow tableRow_extra;
    private TextView textView_extra;
    private TableRow tableRow_endDate;
    private TextView textView_endDate;
    private TableRow tableRow_repeat;
    private TextView textView_repeat;

    private LinearLayout linearLayout_pro;

    //한줄회고
    private LinearLayout linearLayout_ratingBarScore;
    private RatingBar ratingBar_score;
    private View horizontalDivider_ratingBar;
    private LinearLayout linearLayout_diary;
    private TextView textView_diaryBody;
    private ImageView imageView_diaryPencil;

    private Button button_complete;


    /**
     * Both colours stay 0 until onLayoutInflated reads them. Spans built before that would apply a
     * fully transparent colour.
     */
    private int textTitleColor;
    private int ixmeroGreenColor;

    public TaskInfoFragmentLayout(BaseFragment fragment, TaskInfoFragmentLayoutListener layoutListener, LayoutInflater inflater, ViewGroup container) {
        super(fragment, layoutListener, inflater, container);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_task_info;
    }

    @Override
    protected void onLayoutInflated() {

        // Each view field is assigned here and nowhere else, so calling a setter before inflation
        // hits a null field.
        imageView_image = (ImageView) findViewById(R.id.imageview_info_image);

        viewPager_info_image = (ViewPager) findViewById(R.id.viewpager_info_image);

        imageView_settingImage = (ImageView) findViewById(R.id.imageview_setting_image);
        imageView_settingImage.setOnClickListener(this);


        imageView_startStopwatch = (ImageView) findViewById(R.id.imageView_startStopwatch);
        imageView_startStopwatch.setOnClickListener(this);

        frameLayout_startStopwatch = (FrameLayout) findViewById(R.id.frameLayout_startStopwatch);
        frameLayout_startStopwatch.setOnClickListener(this);

        pieChartView_todayProgress = (PieChartView) findViewById(R.id.pieChartView_todayProgress);

        linearLayout_timeEdit = (LinearLayout) findViewById(R.id.linearLayout_timeEdit);
        linearLayout_timeEdit.setOnClickListener(this);

        textView_secondOfStudy = (TextView) findViewById(R.id.textview_second_of_study);
        // TextView needs the selected state before it will marquee-scroll text that is too long,
        // if the layout enables marquee ellipsizing.
        textView_secondOfStudy.setSelected(true);
        textView_targetTime = (TextView) findViewById(R.id.textView_targetTime);
        textView_targetTime.setSelected(true);

        imageView_check = (ImageView) findViewById(R.id.imageView_check);

        pieChartView_dailyProgress = (PieChartView) findViewById(R.id.pieChartView_dailyProgress);
        textView_amount = (TextView) findViewById(R.id.textView_amount);
        textView_amount.setSelected(true);
        textView_range = (TextView) findViewById(R.id.textView_range);
        textView_range.setSelected(true);
        linearLayout_amountContainer = (LinearLayout) findViewById(R.id.linearLayout_todayPlan);
        view_amountDivider = (View) findViewById(R.id.view_dailyProgress);
        linearLayout_amountEdit = (LinearLayout) findViewById(R.id.linearLayout_amountEdit);
        linearLayout_amountEdit.setOnClickListener(this);

        tableLayout_taskInfo = (TableLayout) findViewById(R.id.tableLayout_taskInfo);

        tableRow_date = (TableRow) findViewById(R.id.tableRow_date);
        textView_date = (TextView) findViewById(R.id.textView_date);
        textView_date.setSelected(true);
        textView_periodInfor = (TextView) findViewById(R.id.textView_periodInfor);
        textView_periodInfor.setSelected(true);
        tableRow_period = (TableRow) findViewById(R.id.tableRow_period);

        tableRow_total = (TableRow) findViewById(R.id.tableRow_total);
        textView_total = (TextView) findViewById(R.id.textView_total);

        tableRow_extra = (TableRow) findViewById(R.id.tableRow_extra);
        textView_extra = (TextView) findViewById(R.id.textView_extra);

        tableRow_endDate = (TableRow) findViewById(R.id.tableRow_endDate);
        textView_endDate = (TextView) findViewById(R.id.textView_endDate);

        tableRow_repeat = (TableRow) findViewById(R.id.tableRow_repeat);
        textView_repeat = (TextView) findViewById(R.id.textView_repeat);

        linearLayout_pro = (LinearLayout) findViewById(R.id.linearLayout_pro);

        linearLayout_ratingBarScore = (LinearLayout) findViewById(R.id.linearLayout_ratingBarScore);
        // The rating row starts hidden and only appears after setRatingBarScoreEnabled(true).
        linearLayout_ratingBarScore.setVisibility(View.GONE);

        ratingBar_score = (RatingBar) findViewById(R.id.ratingBar_score);
        // Disabling the bar makes the rating display-only; setRatingBarScore still changes what it
        // shows.
        ratingBar_score.setEnabled(false);
        horizontalDivider_ratingBar = (View) findViewById(R.id.horizontalDivider_ratingBar);

        linearLayout_diary = (LinearLayout) findViewById(R.id.linearLayout_diary);
        linearLayout_diary.setOnClickListener(this);
        textView_diaryBody = (TextView) findViewById(R.id.textview_body_comment);
        imageView_diaryPencil = (ImageView) findViewById(R.id.imageView_diaryPencil);

        button_complete = (Button) findViewById(R.id.complete);
        button_complete.setOnClickListener(this);


        Resources resources = getContext().getResources();

        // These colours are cached here for the SpannableString setters and for
        // setTextViewCommentBody.
        ixmeroGreenColor = resources.getColor(R.color.ixmero_green);
        textTitleColor = resources.getColor(R.color.textColorTitle);
    }

    @Override
    public void onClick(View v) {

        // Ids not listed here are ignored. The stopwatch icon and its surrounding frame both start
        // the stopwatch, so either one can be the visible target depending on the mode.
        switch (v.getId()) {
            case R.id.imageview_setting_image:
                getLayoutListener().onEditTaskImage();
                break;
            case R.id.linearLayout_timeEdit:
                getLayoutListener().onEditTodayDoneTime();
                break;
            case R.id.imageView_startStopwatch:
            case R.id.frameLayout_startStopwatch:
                getLayoutListener().onStartStopwatchActivity();
                break;
            case R.id.linearLayout_amountEdit:
                getLayoutListener().onEditTodayDoneAmount();
                break;
            case R.id.linearLayout_diary:
                getLayoutListener().onStartDiaryActivity();
                break;
            case R.id.complete:
                getLayoutListener().onCompleteTask();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }

    /**
     * Splits a total number of seconds into zero-padded parts. For example, 3725 gives hour
     * 3725/3600 = 1, minute (3725 - 3600)/60 = 2 and second 3725 % 60 = 5, so the text reads "01",
     * "02", "05", each followed by its unit string. Hours above 99 simply print with more digits.
     */
    public void setStudiedTimeInSecond(int studiedTotalTimeSecond) {

        int hour = 0, minute = 0, second = 0;

        hour = studiedTotalTimeSecond / 3600;
        minute = (studiedTotalTimeSecond - hour * 3600) / 60;
        second = studiedTotalTimeSecond % 60;

        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString hourText = new SpannableString(String.format("%02d", hour));
        // Only the digits carry the green span. The unit strings appended after them keep the
        // TextView's default colour.
        hourText.setSpan(new ForegroundColorSpan(ixmeroGreenColor), 0, hourText.length(), Spannable.SPAN_INTERMEDIATE);
        builder.append(hourText).append(getContext().getString(R.string.sentence_hour)).append(" ");
        SpannableString minText = new SpannableString(String.format("%02d", minute));
        minText.setSpan(new ForegroundColorSpan(ixmeroGreenColor), 0, minText.length(), Spannable.SPAN_INTERMEDIATE);
        builder.append(minText).append(getContext().getString(R.string.sentence_minute)).append(" ");
        SpannableString secText = new SpannableString(String.format("%02d", second));
        secText.setSpan(new ForegroundColorSpan(ixmeroGreenColor), 0, secText.length(), Spannable.SPAN_INTERMEDIATE);
        // Each unit is followed by a space, including the last one, so the text ends with a
        // trailing space.
        builder.append(secText).append(getContext().getString(R.string.sentence_second_of_time)).append(" ");

        textView_secondOfStudy.setText(builder);
    }

    /**
     * Minutes are split into hours and the rest: 135 gives 2 and 15. The resource string must be a
     * format pattern that takes two integer arguments in that order.
     */
    public void setTargetTime(int todayTargetTimeMinute) {

        int hour = todayTargetTimeMinute / 60;
        int minute = todayTargetTimeMinute % 60;

        String targetTime = String.format(getContext().getString(R.string.sentence_today_target_time), hour, minute);
        textView_targetTime.setText(targetTime);
    }

    public void setTimeProgress(int todayDoneTimeSecond, int todayPlanTimeSecond) {
        // A zero plan would mean dividing by zero, so it is handled apart. With nothing done the
        // chart is empty and disabled with a bare "%". With any time done it is drawn full and
        // labelled 100%.
        if (todayPlanTimeSecond == 0) {
            if (todayDoneTimeSecond == 0) {
                pieChartView_todayProgress.setProgress(0f);
                pieChartView_todayProgress.setText("%");
                pieChartView_todayProgress.setEnabled(false);
            } else {
                pieChartView_todayProgress.setProgress(1f);
                pieChartView_todayProgress.setText(String.valueOf(100) + "%");
                pieChartView_todayProgress.setEnabled(true);
            }

        } else {
            pieChartView_todayProgress.setProgress(todayDoneTimeSecond, todayPlanTimeSecond);
            // The label is truncated, not rounded, and has no cap. For example, 1799 of 3600
            // seconds gives 49%, and 5400 of 3600 gives 150%.
            int progressInt = (int) ((float)todayDoneTimeSecond / (float)todayPlanTimeSecond * 100f);
            pieChartView_todayProgress.setText(progressInt + "%");
            pieChartView_todayProgress.setEnabled(true);
        }
    }

    /**
     * Same zero-target handling as setTimeProgress. Here, though, the label comes from the chart's
     * getProgress() after setProgress, so it shows whatever value the chart stored rather than a
     * division made here.
     */
    public void setTodayProgress(int todayDoneAmount, int todayTargetAmount) {
        if (todayTargetAmount == 0) {
            if (todayDoneAmount == 0) {
                pieChartView_dailyProgress.setProgress(0f);
                pieChartView_dailyProgress.setText("%");
                pieChartView_dailyProgress.setEnabled(false);
            } else {
                pieChartView_dailyProgress.setProgress(1f);
                pieChartView_dailyProgress.setText(String.valueOf(100) + "%");
                pieChartView_dailyProgress.setEnabled(true);
            }

        } else {
            pieChartView_dailyProgress.setProgress(todayDoneAmount, todayTargetAmount);
            pieChartView_dailyProgress.setText(String.valueOf((int) (pieChartView_dailyProgress.getProgress() * 100f)) + "%");
            pieChartView_dailyProgress.setEnabled(true);
        }
    }

    /**
     * This overwrites the daily chart's progress, text and enabled state, and clears its label. If
     * it runs after setTodayProgress, the percentage set there is lost, so call order matters.
     */
    public void setTodayCheck(String planAmountString, boolean todayIsDone) {

        textView_amount.setText(planAmountString);

        if (todayIsDone) {
            imageView_check.setImageResource(R.drawable.ic_check_circle_green_48dp);
            pieChartView_dailyProgress.setProgress(1f);
            pieChartView_dailyProgress.setText("");
            pieChartView_dailyProgress.setEnabled(true);
        }else {
            imageView_check.setImageResource(R.drawable.ic_check_circle_grey_48dp);
            pieChartView_dailyProgress.setProgress(0f);
            pieChartView_dailyProgress.setText("");
            pieChartView_dailyProgress.setEnabled(false);
        }

    }

    /**
     * Only the chart's background changes here; its progress and enabled state stay as they are.
     */
    public void setCheckEnabled(boolean triggerEnabled) {
        if (triggerEnabled) {
            pieChartView_dailyProgress.setBackgroundResource(R.drawable.bg_circle_light_green);
        }else {
            pieChartView_dailyProgress.setBackgroundResource(R.color.everyDayPink);
        }
    }

    /**
     * Builds "done / target unit" with both numbers in the title colour. For example, 3, 10 and
     * "pages" give "3 / 10 pages". The range line is hidden because this form has no start and end
     * points.
     */
    public void setTodayAmount(int todayDoneAmount, int todayTargetAmount, String unit) {
        SpannableStringBuilder builder = new SpannableStringBuilder();


        SpannableString doneText = new SpannableString(String.valueOf(todayDoneAmount));
        doneText.setSpan(new ForegroundColorSpan(textTitleColor), 0, doneText.length(), Spannable.SPAN_INTERMEDIATE);

        SpannableString planText = new SpannableString(String.valueOf(todayTargetAmount));
        planText.setSpan(new ForegroundColorSpan(textTitleColor), 0, planText.length(), Spannable.SPAN_INTERMEDIATE);

        builder.append(doneText).
                append(" / ").
                append(planText).
                append(" " + unit);

        textView_amount.setText(builder);
        textView_range.setVisibility(View.GONE);
    }

    /**
     * Writes the same amount text as setTodayAmount, and also shows the range line as " start -
     * end", with a leading space.
     */
    public void setTodayAmountRange(int todayDoneAmount, int todayTargetAmount, String unit, String startPointText, String endPointText) {
        SpannableStringBuilder builder = new SpannableStringBuilder();


        SpannableString doneText = new SpannableString(String.valueOf(todayDoneAmount));
        doneText.setSpan(new ForegroundColorSpan(textTitleColor), 0, doneText.length(), Spannable.SPAN_INTERMEDIATE);

        SpannableString planText = new SpannableString(String.valueOf(todayTargetAmount));
        planText.setSpan(new ForegroundColorSpan(textTitleColor), 0, planText.length(), Spannable.SPAN_INTERMEDIATE);

        builder.append(doneText).
                append(" / ").
                append(planText).
                append(" " + unit);

        textView_amount.setText(builder);
        textView_range.setText(String.format(" %s - %s", startPointText, endPointText));
        textView_range.setVisibility(View.VISIBLE);
    }

    /**
     * The same string goes to both the date and the end-date rows. A later setEndDate call
     * replaces only the end date.
     */
    public void setTaskDate(String taskDate) {
        textView_date.setText(taskDate);
        textView_endDate.setText(taskDate);
    }

    public void setTaskPeriod(int period_startPoint, int period_endPoint) {
        // Both int points are formatted by DateUtil.formatToStringSlash and joined as "start -
        // end".
        textView_periodInfor.setText(String.format("%s - %s", DateUtil.formatToStringSlash(period_startPoint), DateUtil.formatToStringSlash(period_endPoint)));
    }

    public void setTotal(int todayDoneAmount, int totalTargetAmount, String unit) {
        textView_total.setText(String.format(getContext().getString(R.string.sentence_total_amount), todayDoneAmount, totalTargetAmount, unit));
    }

    public void setLeftAmount(int leftAmount, String unit) {
        // A negative or zero remainder is shown as 0. For example, -5 left shows 0 with the unit.
        textView_extra.setText(String.format(getContext().getString(R.string.sentence_left_amount), leftAmount <= 0 ? 0 : leftAmount, unit));
    }

    public void setEndDate(String endDate) {
        textView_endDate.setText(endDate);
    }

    /**
     * Only WEEK and DAY write text. Any other repeat type leaves the repeat row's previous text as
     * it was.
     */
    public void setRepeat(Task.RepeatType repeatType, int[] weekDetailValues, int repeatDay) {
        if (Task.RepeatType.WEEK == repeatType) {
            textView_repeat.setText(getContext().getString(R.string.sentence_repeat_day_per_week, getWeekTimeString(weekDetailValues)));
        } else if (Task.RepeatType.DAY == repeatType) {
            textView_repeat.setText(getContext().getString(R.string.sentence_repeat_week_per_day, repeatDay));
        }
    }

    /**
     * Index 0 stands for Sunday and index 6 for Saturday, so the array needs at least seven
     * entries or this throws ArrayIndexOutOfBoundsException. A day is listed when its value is
     * above zero. Names are joined with no separator, in Sunday-to-Saturday order, and an all-zero
     * array gives an empty string.
     */
    private String getWeekTimeString(int[] weekTimes) {

        StringBuilder builder = new StringBuilder();

        if (weekTimes[0] > 0) {
            builder.append(getContext().getString(R.string.day_sunday));
        }
        if (weekTimes[1] > 0) {
            builder.append(getContext().getString(R.string.day_monday));
        }
        if (weekTimes[2] > 0) {
            builder.append(getContext().getString(R.string.day_tuesday));
        }
        if (weekTimes[3] > 0) {
            builder.append(getContext().getString(R.string.day_wednesday));
        }
        if (weekTimes[4] > 0) {
            builder.append(getContext().getString(R.string.day_thursday));
        }
        if (weekTimes[5] > 0) {
            builder.append(getContext().getString(R.string.day_friday));
        }
        if (weekTimes[6] > 0) {
            builder.append(getContext().getString(R.string.day_saturday));
        }

        return builder.toString();
    }



    /**
     * The stopwatch icon, its frame and the time-edit row are switched together, so the stopwatch
     * cannot be started while time editing is disabled, or the other way round.
     */
    public void setStopwatchButtonEnabled(boolean triggerEnabled) {
        imageView_startStopwatch.setEnabled(triggerEnabled);
        frameLayout_startStopwatch.setEnabled(triggerEnabled);
        linearLayout_timeEdit.setEnabled(triggerEnabled);
    }

    /**
     * A disabled row does not receive clicks, so onEditTodayDoneAmount is not fired from it.
     */
    public void setAmountEditButtonEnabled(boolean triggerEnabled) {
        linearLayout_amountEdit.setEnabled(triggerEnabled);
    }

    /**
     * This no-argument overload hides fewer views than setTimeTypeMode(boolean). It leaves the
     * stopwatch views and the date, end-date and repeat rows as they are.
     */
    public void setTimeTypeMode() {
        textView_targetTime.setVisibility(View.GONE);
        linearLayout_amountContainer.setVisibility(View.GONE);
        view_amountDivider.setVisibility(View.GONE);

        tableRow_period.setVisibility(View.GONE);
        tableRow_total.setVisibility(View.GONE);
        tableRow_extra.setVisibility(View.GONE);
    }

    /**
     * Shows the framed stopwatch instead of the bare icon, shows the target time, and keeps only
     * the end-date row and, when repeating is on, the repeat row.
     */
    public void setTimeTypeMode(boolean isRepeatTypeEnabled) {

        imageView_startStopwatch.setVisibility(View.GONE);
        frameLayout_startStopwatch.setVisibility(View.VISIBLE);
        textView_targetTime.setVisibility(View.VISIBLE);
        linearLayout_amountContainer.setVisibility(View.GONE);
        view_amountDivider.setVisibility(View.GONE);

        tableRow_date.setVisibility(View.GONE);
        tableRow_period.setVisibility(View.GONE);
        tableRow_total.setVisibility(View.GONE);
        tableRow_extra.setVisibility(View.GONE);
        tableRow_endDate.setVisibility(View.VISIBLE);
        tableRow_repeat.setVisibility(isRepeatTypeEnabled == true ? View.VISIBLE : View.GONE);
    }

    /**
     * The amount-edit row loses its click listener and keeps a pressed-looking background, so in
     * check mode only the daily chart fires onEditTodayDoneAmount. No other method in this class
     * removes the chart's listener again.
     */
    public void setCheckTypeMode(boolean isRepeatTypeEnabled) {

        linearLayout_amountEdit.setOnClickListener(null);
        linearLayout_amountEdit.setBackgroundResource(R.color.linear_layout_background_pressed);

        pieChartView_dailyProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getLayoutListener().onEditTodayDoneAmount();
            }
        });
        pieChartView_dailyProgress.setBackgroundResource(R.drawable.bg_circle_light_green);

        imageView_check.setVisibility(View.VISIBLE);
        // The colour is read from the same resource as textTitleColor, so this works even if the
        // cached field is not used.
        textView_amount.setTextColor(getContext().getResources().getColor(R.color.textColorTitle));
        tableRow_date.setVisibility(View.GONE);
        tableRow_period.setVisibility(View.GONE);
        tableRow_total.setVisibility(View.GONE);
        tableRow_extra.setVisibility(View.GONE);
        tableRow_endDate.setVisibility(View.VISIBLE);
        tableRow_repeat.setVisibility(isRepeatTypeEnabled == true ? View.VISIBLE : View.GONE);

        textView_targetTime.setVisibility(View.GONE);
        // The range line is hidden because setTodayCheck writes only the plan string, with no
        // start and end points.
        textView_range.setVisibility(View.GONE);
    }

    /**
     * The amount section and its divider are shown. Of the info rows, only the end date and the
     * optional repeat row remain.
     */
    public void setDailyTypeMode(boolean isRepeatTypeEnabled) {
        textView_targetTime.setVisibility(View.GONE);
        view_amountDivider.setVisibility(View.VISIBLE);
        linearLayout_amountContainer.setVisibility(View.VISIBLE);

        tableRow_date.setVisibility(View.GONE);
        tableRow_period.setVisibility(View.GONE);
        tableRow_total.setVisibility(View.GONE);
        tableRow_extra.setVisibility(View.GONE);
        tableRow_endDate.setVisibility(View.VISIBLE);
        tableRow_repeat.setVisibility(isRepeatTypeEnabled == true ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles only the target time and the total and left-amount rows. Call it after a type-mode
     * method when those rows must be forced on or off.
     */
    public void setDailyMode(boolean withIsDailyMode) {
        if (withIsDailyMode) {
            textView_targetTime.setVisibility(View.GONE);
            tableRow_total.setVisibility(View.GONE);
            tableRow_extra.setVisibility(View.GONE);
        } else {
            textView_targetTime.setVisibility(View.VISIBLE);
            tableRow_total.setVisibility(View.VISIBLE);
            tableRow_extra.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The container, pencil icon and body are switched together so a hidden diary leaves no empty
     * space.
     */
    public void setCommentBodyEnabled(boolean triggerEnabled) {
        if (triggerEnabled) {
            linearLayout_diary.setVisibility(View.VISIBLE);
            imageView_diaryPencil.setVisibility(View.VISIBLE);
            textView_diaryBody.setVisibility(View.VISIBLE);
        } else {
            linearLayout_diary.setVisibility(View.GONE);
            imageView_diaryPencil.setVisibility(View.GONE);
            textView_diaryBody.setVisibility(View.GONE);
        }
    }

    /**
     * The row and its divider change together, keeping the divider from standing alone.
     */
    public void setRatingBarScoreEnabled(boolean triggerEnabled) {
        if (triggerEnabled) {
            linearLayout_ratingBarScore.setVisibility(View.VISIBLE);
            horizontalDivider_ratingBar.setVisibility(View.VISIBLE);
        } else {
            linearLayout_ratingBarScore.setVisibility(View.GONE);
            horizontalDivider_ratingBar.setVisibility(View.GONE);
        }
    }

    /**
     * The text colour is reset to the title colour each time a body is set.
     */
    public void setTextViewCommentBody(String commentBody) {
        textView_diaryBody.setText(commentBody);
        textView_diaryBody.setTextColor(textTitleColor);
    }

    public void setRatingBarScore(float ratingValue) {
        ratingBar_score.setRating(ratingValue);
    }

    /**
     * The fetch is asynchronous. When it finishes, the callback returns early if the fragment is
     * no longer added, so the context and image view are not used after detach. A null file falls
     * back to a bundled drawable. The image is resized to the full screen width by 144 dp and
     * centre-cropped.
     */
    public void setDefaultImage() {

        viewPager_info_image.setVisibility(View.GONE);
        imageView_image.setVisibility(View.VISIBLE);

        ImageFetcher.getInstance(getContext()).fetchImage("base", BaseImages.getRandomImage(), new ImageFetcher.OnImageFetchedListener<File>() {
            @Override
            public void onImageDownloaded(File data) {

                if (getFragment().isAdded() == false) {
                    return;
                }

                int width = ScreenUtil.getWidthPixels(getContext());
                int height = (int) ScreenUtil.dipToPixel(getContext(), 144);
                Picasso requestCreator = Picasso.with(getContext());
                RequestCreator creator;

                if (data != null) {
                    creator = requestCreator.load(data);
                } else {
                    creator = requestCreator.load(R.drawable.bg_default_1);
                }

                creator.centerCrop()
                        .resize(width, height)
                        .into(imageView_image);
            }
        });
    }

    /**
     * Shows the pager in place of the single image, then hands it the adapter.
     */
    public void setAdapter(ImageViewerAdapter adapter) {
        viewPager_info_image.setVisibility(View.VISIBLE);
        imageView_image.setVisibility(View.GONE);
        viewPager_info_image.setAdapter(adapter);
    }


    /**
     * Pass a position that lies within the adapter's items.
     */
    public void setImagePosition(int position) {
        viewPager_info_image.setCurrentItem(position);
    }

    /**
     * The pro layout is shown when the flag is true and removed from layout when it is false.
     */
    public void setProMode(boolean withIsTrial) {
        if (withIsTrial) {
            linearLayout_pro.setVisibility(View.VISIBLE);
        }else {
            linearLayout_pro.setVisibility(View.GONE);
        }
    }

    /**
     * The complete button is GONE, not just invisible, when the flag is false, so it takes no
     * space.
     */
    public void setCompleteButtonVisible(boolean withIsMine) {
        if (withIsMine) {
            button_complete.setVisibility(View.VISIBLE);
        }else {
            button_complete.setVisibility(View.GONE);
        }
    }

    /**
     * The button label switches between the completed and complete strings.
     */
    public void setCompleteButtonTextComplete(boolean isCompleted) {
        if (isCompleted) {
            button_complete.setText(R.string.completed);
        }else {
            button_complete.setText(R.string.sentence_complete);
        }
    }
}
