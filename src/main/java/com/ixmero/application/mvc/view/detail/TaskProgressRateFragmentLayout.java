/*
 * Binds the views of a task's progress screen once the layout is inflated, then fills them from
 * values that callers push in. These cover overall amount and period progress, today's amount and
 * time pies, and a switchable weekly/trend pair of charts. Each time and amount pair shares one
 * caption text view between its bar chart and its line chart. The setters cache each caption in a
 * builder field and write it only when the matching chart is visible, and clicking a header swaps
 * the visible charts and restores the cached captions. The setters use the view fields that
 * onLayoutInflated assigns, so they depend on it having run first.
 */
package com.ixmero.application.mvc.view.detail;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.draradex.proto.AnalyticsTrackers;
import com.draradex.proto.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixnovik.framework.widget.chart.PieChartView;
import com.ixnovik.framework.widget.chart.ProgressChartView;
import com.ixnovik.framework.widget.chart.model.Series;
import com.ixnovik.framework.widget.chart.model.TotalAndPartSeries;
import com.ixnovik.framework.widget.chart.view.BarChartView;
import com.ixnovik.framework.widget.chart.view.LineChartView;
import com.ixnovik.framework.widget.scrollobservableview.ObservableScrollView;
import com.ixmero.android.application.entity.realm.model.DayState;
import com.ixmero.android.application.util.GA;

/**
 * Purpose of this {@link FragmentLayout} class is separates the view logic related to xml resource and members from a fragment class.
 */
public class TaskProgressRateFragmentLayout extends FragmentLayout<BaseFragment, TaskProgressRateFragmentLayoutListener> implements View.OnClickListener{
    private LinearLayout linearLayout_entireProgressHeader;
    private View view_entireProgressDivider;

    /** 전체 진행 현황 */
    private ProgressChartView progressChartView_totalAmountRate;
    private TextView textView_totalAmountRate;
    private ProgressChartView progressChartView_totalPeriodRate;
    private TextView textView_totalPeriodRate;
    /** /전체 진행 현황 */

    /** 오늘 실천 현황 */
    private TextView textView_todayAmount;
    private PieChartView pieChartView_todayAmountRate;
    private TextView textView_todayTime;
    private PieChartView pieChartView_todayTimeRate;
    /** /오늘 실천 현황 */

    /** 주간 실천 현황 */
    private LinearLayout linearLayout_weeklyRateHeader;
    private LinearLayout linearLayout_trendHeader;
    private ImageView imageView_weeklyRate;
    private ImageView imageView_trend;

    private View view_weeklyRateDivider;
    private LinearLayout linearLayout_weeklyRateContainer;

    private BarChartView barChartView_weeklyAmount;
    private LineChartView lineChartView_trendAmount;
    private TextView textView_weeklyAmount;

    private BarChartView barChartView_weeklyTime;
    private LineChartView lineChartView_trendTime;
    private TextView textView_weeklyTime;
    /** /주간 실천 현황 */

    private View view_todayProgressDivider;
    private LinearLayout linearLayout_todayProgressHeader;
    private LinearLayout linearLayout_todayProgressContainer;

    private TableLayout tableLayout_entireProgressContent;

    private ObservableScrollView observableScrollView_progress;
    /**
     * Cached captions for the shared text views: the two total fields belong to the trend line
     * charts and the two weekly fields to the bar charts. Each stays null until its setter runs,
     * and setSelectSwitch reads them whenever the user switches views.
     */
    private SpannableStringBuilder totalAverageAmount;
    private SpannableStringBuilder totalAverageTime;
    private SpannableStringBuilder weeklyAverageAmount;
    private SpannableStringBuilder weeklyAverageTime;

    /**
     * Resolved once in onLayoutInflated; it colours the highlighted numbers in every caption and
     * all the time charts.
     */
    private int ixmeroLilacColor;

    private int scrollViewHeight = -1;

    public TaskProgressRateFragmentLayout(BaseFragment controller, TaskProgressRateFragmentLayoutListener baseFragmentLayoutListener, LayoutInflater inflater, ViewGroup container) {
        super(controller, baseFragmentLayoutListener, inflater, container);
    }

    /**
     * Hides the overall progress header, table and divider, the weekly container and its divider,
     * and the today-progress header, container and divider. Nothing here turns them visible again,
     * and any view not named here keeps its current visibility.
     */
    public void setTimeTaskMode() {
        linearLayout_entireProgressHeader.setVisibility(View.GONE);
        tableLayout_entireProgressContent.setVisibility(View.GONE);
        view_entireProgressDivider.setVisibility(View.GONE);

        linearLayout_weeklyRateContainer.setVisibility(View.GONE);
        view_weeklyRateDivider.setVisibility(View.GONE);

        linearLayout_todayProgressHeader.setVisibility(View.GONE);
        linearLayout_todayProgressContainer.setVisibility(View.GONE);
        view_todayProgressDivider.setVisibility(View.GONE);

    }

    /**
     * Index values understood by setSelectSwitch; any other index makes that method change
     * nothing.
     */
    private static final int SWITCH_INDEX_WEEKLY_RATE = 0;
    private static final int SWITCH_INDEX_TREND = 1;

    /**
     * Applies one side of the weekly/trend switch. It marks the chosen header as selected, swaps
     * both icons between their normal and disabled drawables, and makes the chosen chart visible
     * for both amount and time while hiding the other. It then puts back the cached caption for
     * that side, because the setters only write captions for charts that are visible.
     */
    private void setSelectSwitch(int index) {
        if(index == SWITCH_INDEX_WEEKLY_RATE) {
            linearLayout_weeklyRateHeader.setSelected(true);
            imageView_weeklyRate.setImageResource(R.drawable.ic_fragment_task_progress_rate_weekly);
            linearLayout_trendHeader.setSelected(false);
            imageView_trend.setImageResource(R.drawable.ic_fragment_task_progress_rate_trend_disabled);

            barChartView_weeklyAmount.setVisibility(View.VISIBLE);
            lineChartView_trendAmount.setVisibility(View.GONE);
            // Until setWeeklyAmountRate has run, this cache is null and the text view shows
            // nothing.
            textView_weeklyAmount.setText(weeklyAverageAmount);

            barChartView_weeklyTime.setVisibility(View.VISIBLE);
            lineChartView_trendTime.setVisibility(View.GONE);
            textView_weeklyTime.setText(weeklyAverageTime);
        } else if(SWITCH_INDEX_TREND == index) {
            linearLayout_weeklyRateHeader.setSelected(false);
            imageView_weeklyRate.setImageResource(R.drawable.ic_fragment_task_progress_rate_weekly_disabled);
            linearLayout_trendHeader.setSelected(true);
            imageView_trend.setImageResource(R.drawable.ic_fragment_task_progress_rate_trend);

            barChartView_weeklyAmount.setVisibility(View.GONE);
            lineChartView_trendAmount.setVisibility(View.VISIBLE);
            // The trend side shows the total-average caption built by setTrendAmountRate, not the
            // weekly one.
            textView_weeklyAmount.setText(totalAverageAmount);

            barChartView_weeklyTime.setVisibility(View.GONE);
            lineChartView_trendTime.setVisibility(View.VISIBLE);
            textView_weeklyTime.setText(totalAverageTime);
        }

    }

    public void setDailyTaskModel() {
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; only the two switch headers are registered in
        // onLayoutInflated, so any other id falls through without effect. Each case switches the
        // view first and then sends an analytics event labelled with the chosen side.
        switch (view.getId()) {
            case R.id.linearLayout_weeklyRateHeader:
                setSelectSwitch(SWITCH_INDEX_WEEKLY_RATE);

                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("weekly-progress").send();
                break;
            case R.id.linearLayout_trendHeader:
                setSelectSwitch(SWITCH_INDEX_TREND);
                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("trend").send();
                break;
        }
    }

    @Override
    protected void onLayoutInflated() {

        linearLayout_entireProgressHeader = (LinearLayout) findViewById(R.id.linearLayout_entireProgressHeader);
        tableLayout_entireProgressContent = (TableLayout) findViewById(R.id.tableLayout_entireProgressContent);
        view_entireProgressDivider = findViewById(R.id.view_entireProgressDivider);

        linearLayout_weeklyRateContainer = (LinearLayout) findViewById(R.id.linearLayout_weeklyRateContainer);
        view_weeklyRateDivider = findViewById(R.id.view_weeklyRateDivider);

        linearLayout_todayProgressHeader = (LinearLayout) findViewById(R.id.linearLayout_todayProgressHeader);
        linearLayout_todayProgressContainer = (LinearLayout) findViewById(R.id.linearLayout_todayProgressContainer);
        view_todayProgressDivider = findViewById(R.id.view_todayProgressDivider);

        // Resolved before the chart setup below, because the time bar chart and trend line use
        // this colour.
        ixmeroLilacColor = getContext().getResources().getColor(R.color.ixmero_lilac);
        /** 전체 진행 현황 */
        observableScrollView_progress = (ObservableScrollView) findViewById(R.id.observableScrollView_progress);

        progressChartView_totalAmountRate = (ProgressChartView) findViewById(R.id.progressChartView_totalAmountRate);
        textView_totalAmountRate = (TextView) findViewById(R.id.textView_totalAmountRate);
        progressChartView_totalPeriodRate = (ProgressChartView) findViewById(R.id.progressChartView_totalPeriodRate);
        textView_totalPeriodRate = (TextView) findViewById(R.id.textView_totalPeriodRate);
        /** /전체 진행 현황 */

        /** 오늘 실천 현황 */
        textView_todayAmount = (TextView) findViewById(R.id.textView_todayAmount);
        textView_todayAmount.setSelected(true);

        pieChartView_todayAmountRate = (PieChartView) findViewById(R.id.pieChartView_todayAmountRate);

        textView_todayTime = (TextView) findViewById(R.id.textView_todayTime);
        textView_todayTime.setSelected(true);
        pieChartView_todayTimeRate = (PieChartView) findViewById(R.id.pieChartView_todayTimeRate);
        /** /오늘 실천 현황 */

        /** 주간 실천 현황 */
        linearLayout_weeklyRateHeader = (LinearLayout) findViewById(R.id.linearLayout_weeklyRateHeader);
        linearLayout_weeklyRateHeader.setOnClickListener(this);
        imageView_weeklyRate = (ImageView) findViewById(R.id.imageView_weeklyRate);

        linearLayout_trendHeader = (LinearLayout) findViewById(R.id.linearLayout_trendHeader);
        linearLayout_trendHeader.setOnClickListener(this);
        imageView_trend = (ImageView) findViewById(R.id.imageView_trend);

        textView_weeklyAmount = (TextView) findViewById(R.id.textView_weeklyAmount);
        barChartView_weeklyAmount = (BarChartView) findViewById(R.id.barChartView_weeklyAmount);
        // The amount charts are given null axis units here, while the time charts below only have
        // their colours set.
        barChartView_weeklyAmount.setXUnit(null);
        barChartView_weeklyAmount.setYUnit(null);

        lineChartView_trendAmount = (LineChartView) findViewById(R.id.lineChartView_trendAmount);
        lineChartView_trendAmount.setXUnit(null);
        lineChartView_trendAmount.setYUnit(null);

        textView_weeklyTime = (TextView) findViewById(R.id.textView_weeklyTime);
        barChartView_weeklyTime = (BarChartView) findViewById(R.id.barChartView_weeklyTime);
        // The over, done and in-progress colours are all set to lilac, so bars on the time chart
        // look the same whatever their state.
        barChartView_weeklyTime.setOverColor(ixmeroLilacColor);
        barChartView_weeklyTime.setDoneColor(ixmeroLilacColor);
        barChartView_weeklyTime.setInProgressColor(ixmeroLilacColor);

        lineChartView_trendTime = (LineChartView) findViewById(R.id.lineChartView_trendTime);
        lineChartView_trendTime.setColor(ixmeroLilacColor);
        /** /주간 실천 현황 */

        setSelectSwitch(SWITCH_INDEX_WEEKLY_RATE);
    }

    /**
     * Fills today's amount text and pie. The rate is a fraction, and the label truncates it: 0.756
     * gives "75%", and 1.5 gives "150%". The method returns without doing anything when there is
     * no context, since it needs one for string and colour resources.
     */
    public void setTodayAmount(int value, int targetAmount, String unit, float rate, DayState dayState) {
        if(getContext() == null) {
            return;
        }

        // A null unit becomes an empty string so that the format string does not get a null
        // argument.
        if(unit == null) {
            unit = "";
        }

        textView_todayAmount.setText(getContext().getString(R.string.fragment_task_progress_rate_textview_today_amount_format, value, targetAmount, unit));

        pieChartView_todayAmountRate.setProgress(rate);
        pieChartView_todayAmountRate.setText(String.format("%d%%", (int) (rate * 100f)));

        // The ring's over colour is changed only for Done (green) and Over (blue); any other state
        // leaves whatever colour the pie had before.
        if(DayState.Done == dayState) {
            pieChartView_todayAmountRate.setRingOverColor(getContext().getResources().getColor(R.color.ixmero_green));
        } else if(DayState.Over == dayState) {
            pieChartView_todayAmountRate.setRingOverColor(getContext().getResources().getColor(R.color.ixmero_blue));
        }
    }

    // The done time comes in seconds, the target time in minutes
    public void setTodayTime(int totalSeconds, int targetMinutes) {
        // Without a context the string resources can't be read, so nothing is updated.
        if(getContext() == null) {
            return;
        }

        // Seconds are cut down to whole minutes before any other step, so 3725 seconds becomes 62
        // minutes, shown as 1 hour 2 minutes. Anything under 60 seconds counts as zero, both in
        // the text and in the rate.
        int doneMinutes = totalSeconds / 60;
        int totalHour = doneMinutes / 60;
        int totalMinutes = doneMinutes % 60;

        int targetTotalHour = targetMinutes / 60;
        int targetTotalMinutes = targetMinutes % 60;
        textView_todayTime.setText(getContext().getString(R.string.fragment_task_progress_rate_textview_today_time_format, totalHour, totalMinutes, targetTotalHour, targetTotalMinutes));

        float rate;

        // A zero target would mean dividing by zero, so it is handled here. With nothing done the
        // rate is 0, and with any time done it is 1 (100%). Otherwise the rate is the plain ratio,
        // so 45 minutes done against a 30-minute target gives 1.5, shown as "150%".
        if(targetMinutes == 0 && doneMinutes == 0) {
            rate = 0f;
        } else if(targetMinutes == 0 && doneMinutes > 0) {
            rate = 1f;
        } else {
            rate = (float)doneMinutes / targetMinutes;
        }

        pieChartView_todayTimeRate.setProgress(rate);
        pieChartView_todayTimeRate.setText(String.format("%d%%", (int) (rate * 100f)));

    }

    /**
     * Unlike the other setters this does not check for a context, since it needs no resources. The
     * percentage is truncated, so 0.999 is shown as "99%".
     */
    public void setTotalAmountRate(float rate) {
        progressChartView_totalAmountRate.setProgress(rate);
        textView_totalAmountRate.setText(String.format("%d%%", (int) (rate * 100f)));
    }

    public void setTotalPeriodRate(float rate) {
        progressChartView_totalPeriodRate.setProgress(rate);
        textView_totalPeriodRate.setText(String.format("%d%%", (int) (rate * 100f)));
    }

    /**
     * Builds a caption from the daily-average label, a space, the average in lilac and then the
     * unit with no space before it (omitted when null), so 12 with "km" reads "<label> 12km". The
     * caption is cached for the trend side and shown at once only while the trend line is visible.
     * The series goes to the line chart whichever chart is showing.
     */
    public void setTrendAmountRate(Series series, int averageAmount, String unit) {
        if(getContext() == null) {
            return;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString value = new SpannableString(String.valueOf(averageAmount));
        value.setSpan(new ForegroundColorSpan(ixmeroLilacColor), 0, value.length(), Spannable.SPAN_COMPOSING);

        ssb.append(getContext().getString(R.string.label_daily_average)).append(" ");
        ssb.append(value);

        if(unit != null) {
            ssb.append(unit);
        }

        totalAverageAmount = ssb;
        // While the weekly side is shown, writing here would overwrite the weekly caption, so the
        // cache alone is updated.
        if(lineChartView_trendAmount.getVisibility() == View.VISIBLE) {
            textView_weeklyAmount.setText(ssb);
        }

        lineChartView_trendAmount.setSeries(series);
    }

    /**
     * Turns the average into hours and zero-padded minutes, each coloured lilac. For example, 5430
     * seconds is 90 minutes, which reads "<label> 1<hour> 30<minute>", while 65 minutes reads
     * "1<hour> 05<minute>". The leftover seconds are dropped before the split.
     */
    public void setTrendTimeRate(Series series, int totalAverageSeconds) {
        if(getContext() == null) {
            return;
        }

        int totalAverageMinutes = totalAverageSeconds / 60;

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString totalHour = new SpannableString(String.valueOf((totalAverageMinutes / 60)));
        totalHour.setSpan(new ForegroundColorSpan(ixmeroLilacColor), 0, totalHour.length(), Spannable.SPAN_COMPOSING);


        // The leading space in this format separates the minutes from the hour label, and %02d
        // keeps the minutes at two digits.
        SpannableString totalMinutes = new SpannableString(String.format(" %02d", (int)(totalAverageMinutes % 60)));
        totalMinutes.setSpan(new ForegroundColorSpan(ixmeroLilacColor), 0, totalMinutes.length(), Spannable.SPAN_COMPOSING);

        ssb.append(getContext().getString(R.string.label_daily_average)).append(" ");
        ssb.append(totalHour);
        ssb.append(getContext().getString(R.string.label_hour));
        ssb.append(totalMinutes);
        ssb.append(getContext().getString(R.string.label_minute));

        totalAverageTime = ssb;
        // The caption is cached for the trend side, and it goes straight to the shared text view
        // only if the trend line is currently visible.
        if(lineChartView_trendTime.getVisibility() == View.VISIBLE) {
            textView_weeklyTime.setText(ssb);
        }

        lineChartView_trendTime.setSeries(series);
    }

    /**
     * Works like setTrendAmountRate but feeds the weekly side: the caption is cached as the weekly
     * amount and written at once only while the bar chart is visible. The total-and-part series
     * goes to the bar chart.
     */
    public void setWeeklyAmountRate(TotalAndPartSeries totalAndPartSeries, int weeklyAverageAmount, String unit) {
        if(getContext() == null) {
            return;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString value = new SpannableString(String.valueOf(weeklyAverageAmount));
        value.setSpan(new ForegroundColorSpan(ixmeroLilacColor), 0, value.length(), Spannable.SPAN_COMPOSING);

        ssb.append(getContext().getString(R.string.label_daily_average)).append(" ");
        ssb.append(value);

        if(unit != null) {
            ssb.append(unit);
        }

        // The field name matches the parameter, so this is needed to reach the cached caption
        // rather than the int argument.
        this.weeklyAverageAmount = ssb;
        if(barChartView_weeklyAmount.getVisibility() == View.VISIBLE) {
            textView_weeklyAmount.setText(ssb);
        }

        barChartView_weeklyAmount.setSeries(totalAndPartSeries);
    }

    /**
     * Builds the same hour and minute caption as setTrendTimeRate, but from the weekly average.
     * For example, 3600 seconds reads "<label> 1<hour> 00<minute>". The caption is cached for the
     * weekly side and shown only while the time bar chart is visible.
     */
    public void setWeeklyTimeRate(TotalAndPartSeries timeInProgressSeries, int weeklyAverageSeconds) {
        if(getContext() == null) {
            return;
        }

        int weeklyAverageMinutes = weeklyAverageSeconds / 60;

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString totalHour = new SpannableString(String.valueOf((weeklyAverageMinutes / 60)));
        totalHour.setSpan(new ForegroundColorSpan(ixmeroLilacColor), 0, totalHour.length(), Spannable.SPAN_COMPOSING);


        SpannableString totalMinutes = new SpannableString(String.format(" %02d", (int)(weeklyAverageMinutes % 60)));
        totalMinutes.setSpan(new ForegroundColorSpan(ixmeroLilacColor), 0, totalMinutes.length(), Spannable.SPAN_COMPOSING);

        ssb.append(getContext().getString(R.string.label_daily_average)).append(" ");
        ssb.append(totalHour);
        ssb.append(getContext().getString(R.string.label_hour));
        ssb.append(totalMinutes);
        ssb.append(getContext().getString(R.string.label_minute));

        weeklyAverageTime = ssb;
        // The visibility check keeps the trend caption in place when the user is looking at the
        // trend line.
        if(barChartView_weeklyTime.getVisibility() == View.VISIBLE) {
            textView_weeklyTime.setText(ssb);
        }

        barChartView_weeklyTime.setSeries(timeInProgressSeries);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_task_detail_progress_rate;
    }
}
