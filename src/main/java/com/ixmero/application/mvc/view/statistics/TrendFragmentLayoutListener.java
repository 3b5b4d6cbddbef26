/*
 * Callbacks the trend page makes when the user switches between daily, weekly and monthly mode or
 * picks a bar in the chart.
 */
package com.ixmero.application.mvc.view.statistics;

import com.ixnovik.framework.mvc.LayoutListener;
import com.ixnovik.framework.widget.chart.TrendChartView.DataOfDay;

public interface TrendFragmentLayoutListener extends LayoutListener {

    void onSetDailyMode();

    void onSetWeeklyMode();

    void onSetMonthlyMode();

    void onSelectedTrendChartItem(DataOfDay dataOfDay);
}
