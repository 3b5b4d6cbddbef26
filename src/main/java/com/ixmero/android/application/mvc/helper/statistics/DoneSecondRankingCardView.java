/*
 * Card showing a top-five ranking by done time as a stacked donut chart, plus a name and an
 * hours:minutes label for each rank. onLayoutInflated collects the name and time TextViews into
 * two lists indexed by rank. onDataLoaded builds one chart slice per rank from Data and then fills
 * the labels. Data's parallel arrays tie index i to rank i across the slice, its color and both
 * labels, so onLayoutInflated has to run before data is bound.
 */
package com.ixmero.android.application.mvc.helper.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.card.CardView;
import com.ixnovik.framework.widget.chart.StackedDonutChartView;

import java.util.ArrayList;

public class DoneSecondRankingCardView extends CardView<DoneSecondRankingCardView.Data> {
    private TextView textView_statisticsType;
    private StackedDonutChartView stackedDonutChartView;
    private ArrayList<TextView> taskNameTextViews;
    private ArrayList<TextView> doneSecondTextViews;

    public DoneSecondRankingCardView(Context context) {
        super(context);
    }

    public DoneSecondRankingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.card_view_donesecond_ranking;
    }

    @Override
    protected void onLayoutInflated() {
        textView_statisticsType = (TextView)findViewById(R.id.textView_statisticsType);
        stackedDonutChartView = (StackedDonutChartView)findViewById(R.id.stackedDonutChartView);

        taskNameTextViews = new ArrayList<>(5);
        doneSecondTextViews = new ArrayList<>(5);

        // The add order fixes which rank each view shows: index 0 is first place and index 4 is
        // fifth place.
        taskNameTextViews.add((TextView) findViewById(R.id.textView_doneSecondRanking_taskName_first));
        taskNameTextViews.add((TextView) findViewById(R.id.textView_doneSecondRanking_taskName_second));
        taskNameTextViews.add((TextView) findViewById(R.id.textView_doneSecondRanking_taskName_third));
        taskNameTextViews.add((TextView) findViewById(R.id.textView_doneSecondRanking_taskName_fourth));
        taskNameTextViews.add((TextView) findViewById(R.id.textView_doneSecondRanking_taskName_fifth));

        doneSecondTextViews.add((TextView) findViewById(R.id.textView_doneSecondRanking_doneSecond_first));
        doneSecondTextViews.add((TextView) findViewById(R.id.textView_doneSecondRanking_doneSecond_second));
        doneSecondTextViews.add((TextView) findViewById(R.id.textView_doneSecondRanking_doneSecond_third));
        doneSecondTextViews.add((TextView) findViewById(R.id.textView_doneSecondRanking_doneSecond_fourth));
        doneSecondTextViews.add((TextView) findViewById(R.id.textView_doneSecondRanking_doneSecond_fifth));
    }

    @Override
    protected void onDataLoaded(Data data) {
        if(data == null)return;

        textView_statisticsType.setText(data.showAsTask ? R.string.label_show_as_task : R.string.label_show_as_category);

        // A fresh chart data object is built on every load, so slices from an earlier load never
        // carry over.
        StackedDonutChartView.Data stackedDonutChartViewData = new StackedDonutChartView.Data();

        for(int i = 0; i < 5; ++i) {
            // Slices are added in rank order, and each slice's color is also applied to its name
            // label, so the names act as the chart's legend.
            stackedDonutChartViewData.addData(data.doneSecondList[i], data.colorList[i]);
        }

        stackedDonutChartView.setData(stackedDonutChartViewData);

        for(int i = 0; i < 5; ++i) {
            taskNameTextViews.get(i).setText(data.nameList[i]);
            taskNameTextViews.get(i).setTextColor(data.colorList[i]);

            int minutes = data.doneSecondList[i] / 60;
            int hours = minutes / 60;
            minutes = minutes % 60;
            // Seconds are truncated to whole minutes and then split: 5430 seconds is 90 minutes
            // and shows "01:30". Hours above 99 simply print more digits.
            doneSecondTextViews.get(i).setText(String.format("%02d:%02d", hours, minutes));
        }
    }

    public static class Data {
        public static final int size = 5;
        public boolean showAsTask;
        public final int[] doneSecondList = new int[size];
        public final int[] colorList = new int[size];
        public final String[] nameList = new String[size];
    }
}
