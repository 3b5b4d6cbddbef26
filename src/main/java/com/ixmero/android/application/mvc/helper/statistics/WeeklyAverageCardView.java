/*
 * Card showing weekday averages as a two-part bar chart, with achievement rate on top and done
 * time below. onLayoutInflated caches the chart and two colors. onDataLoaded wraps Data's two
 * weekday series into chart data, giving each part a scale, a color and a label formatter.
 */
package com.ixmero.android.application.mvc.helper.statistics;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.card.CardView;
import com.ixnovik.framework.widget.chart.WeeklyBarChartView;
import com.ixnovik.framework.widget.chart.model.DayOfWeekData;

import java.util.Collections;

public class WeeklyAverageCardView extends CardView<WeeklyAverageCardView.Data> {
    private WeeklyBarChartView weeklyBarChartView;
    private int amountBarColor;
    private int timeBarColor;

    public WeeklyAverageCardView(Context context) {
        super(context);
    }

    public WeeklyAverageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.card_view_weekly_average2;
    }

    @Override
    protected void onLayoutInflated() {
        this.weeklyBarChartView = (WeeklyBarChartView) this.findViewById(R.id.weeklyBarChartView);
        Resources res = getContext().getResources();

        this.amountBarColor = res.getColor(R.color.ixmero_green);
        this.timeBarColor = res.getColor(R.color.ixmero_lilac);
    }

    @Override
    protected void onDataLoaded(WeeklyAverageCardView.Data data) {
        WeeklyBarChartView.Data chartData = new WeeklyBarChartView.Data();
        chartData.topPartData = data.averageAchivementRateByDayOfWeek;
        // Rates are percentages, so the top bars are scaled against a fixed 100.
        chartData.topPartMaxValue = 100.0;
        chartData.topPartColor = this.amountBarColor;
        chartData.topPartFormatter = new WeeklyBarChartView.TextFormatter() {
            @Override
            public String format(double value) {
                // Labels truncate to a whole number: 87.6 shows "87".
                return String.format("%d", (int)value);
            }
        };
        chartData.bottomPartData = data.averageDoneSecondByDayOfWeek;
        // The time bars are scaled against the largest weekday value, so the busiest day fills its
        // bar. An empty collection makes Collections.max throw NoSuchElementException.
        chartData.bottomPartMaxValue = Collections.max(chartData.bottomPartData.getDataAsArray());
        chartData.bottomPartColor = this.timeBarColor;
        chartData.bottomPartFormatter = new WeeklyBarChartView.TextFormatter() {
            @Override
            public String format(double value) {
                int sec = (int)value;
                int hours = sec / 3600;
                int mins = sec % 3600 / 60;
                // Seconds become hours and leftover minutes, with the seconds dropped: 5430 shows
                // "1:30".
                return String.format("%d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(mins)});
            }
        };
        this.weeklyBarChartView.setData(chartData);
    }

    public static class Data {
        /**
         * Both series are keyed by day of week. The rate series holds percentages and the time
         * series holds seconds, which is how the formatters read them.
         */
        public final DayOfWeekData<Double> averageAchivementRateByDayOfWeek = new DayOfWeekData<>();
        public final DayOfWeekData<Double> averageDoneSecondByDayOfWeek = new DayOfWeekData<>();

        public Data() {
        }
    }
}
