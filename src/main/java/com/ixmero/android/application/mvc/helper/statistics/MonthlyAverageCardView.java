/*
 * Card showing two line charts, one for achievement rate and one for done time. onLayoutInflated
 * finds both charts and gives each a fixed color resolved from resources. onDataLoaded hands each
 * chart its series from Data, so the charts must be inflated before any data arrives.
 */
package com.ixmero.android.application.mvc.helper.statistics;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.card.CardView;
import com.ixnovik.framework.widget.chart.model.Series;
import com.ixnovik.framework.widget.chart.view.LineChartView;

public class MonthlyAverageCardView extends CardView<MonthlyAverageCardView.Data> {
    LineChartView lineChartView_achievementRate;
    LineChartView lineChartView_doneSecond;
    int achievementRateLineColor;
    int doneSecondLineColor;

    public MonthlyAverageCardView(Context context) {
        super(context);
    }

    public MonthlyAverageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.card_view_monthly_average;
    }

    @Override
    protected void onLayoutInflated() {
        lineChartView_achievementRate = (LineChartView) findViewById(R.id.lineChartView_achievementRate);
        lineChartView_doneSecond = (LineChartView) findViewById(R.id.lineChartView_doneSecond);

        Resources res = getContext().getResources();
        // Uses the same green for rate and lilac for time as AverageCardView and
        // WeeklyAverageCardView, so the two measures look the same across cards.
        achievementRateLineColor = res.getColor(R.color.ixmero_green);
        doneSecondLineColor = res.getColor(R.color.ixmero_lilac);

        lineChartView_achievementRate.setColor(achievementRateLineColor);
        lineChartView_doneSecond.setColor(doneSecondLineColor);
    }

    @Override
    protected void onDataLoaded(Data data) {
        // A null Data is ignored, and the charts keep whatever series they already had.
        if(data == null)return;

        lineChartView_achievementRate.setSeries(data.achievementRateSeries);
        lineChartView_doneSecond.setSeries(data.doneSecondSeries);
    }

    public static class Data {
        /**
         * Only the references are final; the contents of each series stay mutable for whatever
         * code fills them.
         */
        public final Series achievementRateSeries = new Series();
        public final Series doneSecondSeries = new Series();
    }
}
