/*
 * Custom header view that inflates its own layout and shows two stacked pie charts, each labelled
 * with a whole percentage, plus a line of hours and minutes done in a day. Callers push data in
 * through the three setters. Those setters need initView to have run, and both constructors ensure
 * it does.
 */
package com.ixmero.application.mvc.view.calendar.dailysummary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.chart.StackedPieChartView;

public class DailySummaryHeaderView extends LinearLayout {

    private StackedPieChartView stackedPieChartView_achievementRate;
    private StackedPieChartView stackedPieChartView_doneTime;
    private TextView textView_dailyDoneTime;

    public DailySummaryHeaderView(Context context) {
        this(context, null);
    }

    public DailySummaryHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_daily_summary_header, this);

        stackedPieChartView_achievementRate = (StackedPieChartView) findViewById(R.id.stackedPieChartView_achievementRate);

        textView_dailyDoneTime = (TextView) findViewById(R.id.textView_dailyDoneTime);
        textView_dailyDoneTime.setSelected(true);

        stackedPieChartView_doneTime = (StackedPieChartView) findViewById(R.id.stackedPieChartView_doneTime);
    }


    /**
     * Hands the data to the achievement-rate chart and labels it with limitSumOfProgress over max
     * as a truncated percent. For example, 3 of 8 gives 37.5, shown as 37%. A max of 0 shows 100%
     * rather than dividing by zero.
     */
    public void setAmountData(StackedPieChartView.ProgressDatas progressDatas) {
        stackedPieChartView_achievementRate.setProgressDatas(progressDatas);

        int achievement = progressDatas.getMax() == 0 ? 100 : (int) (((float) progressDatas.getLimitSumOfProgress() / (float) progressDatas.getMax()) * 100f);
        stackedPieChartView_achievementRate.setText(String.format("%d%%", achievement));
    }

    /**
     * Splits seconds into whole hours and leftover minutes, dropping any remaining seconds: 3725
     * gives 1 hour and 2 minutes.
     */
    public void setDailyDoneSecond(int second) {
        int hour = second / 3600;
        int minute = second % 3600 / 60;

        textView_dailyDoneTime.setText(
                String.format(
                        getContext().getString(R.string.format_total_hour_minute_text), hour, minute
                )
        );
    }

    /**
     * Same percentage rule as setAmountData, applied to the done-time chart.
     */
    public void setTimeData(StackedPieChartView.ProgressDatas progressDatas) {
        stackedPieChartView_doneTime.setProgressDatas(progressDatas);

        int achievement = progressDatas.getMax() == 0 ? 100 : (int) (((float) progressDatas.getLimitSumOfProgress() / (float) progressDatas.getMax()) * 100f);
        stackedPieChartView_doneTime.setText(String.format("%d%%", achievement));
    }
}
