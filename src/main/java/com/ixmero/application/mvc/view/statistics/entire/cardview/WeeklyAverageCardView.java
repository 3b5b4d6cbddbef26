/*
 * Builds a two-part weekly bar chart from per-day-of-week averages and hands it to a
 * WeeklyBarChartView. onLayoutInflated finds the chart and reads the two bar colours from
 * resources. onDataLoaded then uses those fields to build a WeeklyBarChartView.Data. The top bars
 * show achievement rate on a fixed 0–100 scale. The bottom bars show done seconds, scaled to that
 * week's largest value and labelled as hours and minutes.
 */
package com.ixmero.application.mvc.view.statistics.entire.cardview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.card.CardView;
import com.ixnovik.framework.widget.chart.WeeklyBarChartView;
import com.ixnovik.framework.widget.chart.model.DayOfWeekData;

import java.util.Collections;

public class WeeklyAverageCardView extends CardView<WeeklyAverageCardView.Data> {
    public WeeklyAverageCardView(Context context) {
        super(context);
    }

    public WeeklyAverageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.card_view_weekly_average;
    }

    private int amountBarColor;
    private int timeBarColor;

    private WeeklyBarChartView weeklyBarChartView;

    @Override
    protected void onLayoutInflated() {
        weeklyBarChartView = (WeeklyBarChartView) findViewById(R.id.weeklyBarChartView);
        
        Resources resources = getContext().getResources();

        // The colours are read once here and reused for every later data load.
        amountBarColor = resources.getColor(R.color.ixmero_green);
        timeBarColor = resources.getColor(R.color.ixmero_lilac);
    }

    @Override
    protected void onDataLoaded(Data data) {
        WeeklyBarChartView.Data chartData = new WeeklyBarChartView.Data();
        chartData.topPartData = data.averageAchivementRateByDayOfWeek;
        // The achievement rate is treated as a percent, so the top part is capped at 100 no matter
        // what the data holds.
        chartData.topPartMaxValue = 100d;
        chartData.topPartColor = amountBarColor;
        // Labels are truncated to whole numbers, so 66.7 is drawn as "66".
        chartData.topPartFormatter = new WeeklyBarChartView.TextFormatter() {
            @Override
            public String format(double value) {
                String format = "%d";
                return String.format(format, (int) value);
            }
        };
        chartData.bottomPartData = data.averageDoneSecondByDayOfWeek;
        // The bottom scale is the largest daily average. Collections.max throws on an empty
        // collection, so every day's data must be present. If every value is zero, the scale
        // maximum is zero.
        chartData.bottomPartMaxValue = Collections.max(chartData.bottomPartData.getDataAsArray());
        chartData.bottomPartColor = timeBarColor;
        // Seconds become zero-padded hours and minutes, and leftover seconds are dropped. For
        // example, 5430 s gives "01:30" and 45 s gives "00:00".
        chartData.bottomPartFormatter = new WeeklyBarChartView.TextFormatter() {
            @Override
            public String format(double value) {
                int totalSecond = (int) value;
                int hour = totalSecond / 3600;
                int minute = (totalSecond % 3600) / 60;

                return String.format("%02d:%02d", hour, minute);
            }
        };

        weeklyBarChartView.setData(chartData);
    }

    public static class Data {
        public DayOfWeekData<Double> averageAchivementRateByDayOfWeek;
        public DayOfWeekData<Double> averageDoneSecondByDayOfWeek;
    }
}
