/*
 * Card showing a top-five achievement ranking, with each rank drawn as a progress bar beside a
 * name and a percentage label. onLayoutInflated looks up the views into three lists indexed by
 * rank, and onDataLoaded reads those lists, so inflation has to happen before any data is bound.
 * Data carries parallel arrays of progress fractions, bar colors and names, and index i of each
 * array feeds rank i in every list.
 */
package com.ixmero.android.application.mvc.helper.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.util.ScreenUtil;
import com.ixnovik.framework.widget.card.CardView;
import com.ixnovik.framework.widget.chart.ProgressChartView;

import java.util.ArrayList;

public class AchievementRankingCardView extends CardView<AchievementRankingCardView.Data> {
    private TextView textView_achievementRankingTitle;
    private TextView textView_statisticsType;
    /**
     * Indices 0 to 4 hold the bars for ranks one to five in layout order, and onDataLoaded reads
     * only those indices.
     */
    private ArrayList<ProgressChartView> progressChartViews;
    private ArrayList<TextView> taskNameTextViews;
    private ArrayList<TextView> achievementRateTextViews;




    public AchievementRankingCardView(Context context) {
        super(context);
    }

    public AchievementRankingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.card_view_achievement_ranking;
    }

    @Override
    protected void onLayoutInflated() {
        textView_achievementRankingTitle = (TextView) findViewById(R.id.textView_achievementRankingTitle);
        // Marquee ellipsizing only animates a selected or focused TextView, so this keeps a long
        // title scrolling if the layout sets marquee.
        textView_achievementRankingTitle.setSelected(true);

        textView_statisticsType = (TextView) findViewById(R.id.textView_statisticsType);

        // Capacity 5 matches Data.size, and the add order below decides which rank each view
        // shows.
        progressChartViews = new ArrayList<>(5);
        taskNameTextViews = new ArrayList<>(5);
        achievementRateTextViews = new ArrayList<>(5);

        ProgressChartView progressChartView_first = (ProgressChartView) findViewById(R.id.progressChartView_achievementRanking_first);
        // Bar thickness is 24dp converted to pixels for the screen's density, so the bar keeps the
        // same physical size on different displays.
        progressChartView_first.setProgressHeight((float)ScreenUtil.dipToPixel(getContext(), 24.0));
        progressChartViews.add(progressChartView_first);
        TextView textView_taskname_first = (TextView) findViewById(R.id.textView_achievementRanking_taskName_first);
        taskNameTextViews.add(textView_taskname_first);
        TextView textView_achievementRate_first = (TextView) findViewById(R.id.textView_achievementRanking_achievementRate_first);
        achievementRateTextViews.add(textView_achievementRate_first);

        ProgressChartView progressChartView_second = (ProgressChartView) findViewById(R.id.progressChartView_achievementRanking_second);
        progressChartView_second.setProgressHeight((float)ScreenUtil.dipToPixel(getContext(), 24.0));
        progressChartViews.add(progressChartView_second);
        TextView textView_taskname_second = (TextView) findViewById(R.id.textView_achievementRanking_taskName_second);
        taskNameTextViews.add(textView_taskname_second);
        TextView textView_achievementRate_second = (TextView) findViewById(R.id.textView_achievementRanking_achievementRate_second);
        achievementRateTextViews.add(textView_achievementRate_second);

        ProgressChartView progressChartView_third = (ProgressChartView) findViewById(R.id.progressChartView_achievementRanking_third);
        progressChartView_third.setProgressHeight((float)ScreenUtil.dipToPixel(getContext(), 24.0));
        progressChartViews.add(progressChartView_third);
        TextView textView_taskname_third = (TextView) findViewById(R.id.textView_achievementRanking_taskName_third);
        taskNameTextViews.add(textView_taskname_third);
        TextView textView_achievementRate_third = (TextView) findViewById(R.id.textView_achievementRanking_achievementRate_third);
        achievementRateTextViews.add(textView_achievementRate_third);

        ProgressChartView progressChartView_fourth = (ProgressChartView) findViewById(R.id.progressChartView_achievementRanking_fourth);
        progressChartView_fourth.setProgressHeight((float)ScreenUtil.dipToPixel(getContext(), 24.0));
        progressChartViews.add(progressChartView_fourth);
        TextView textView_taskname_fourth = (TextView) findViewById(R.id.textView_achievementRanking_taskName_fourth);
        taskNameTextViews.add(textView_taskname_fourth);
        TextView textView_achievementRate_fourth = (TextView) findViewById(R.id.textView_achievementRanking_achievementRate_fourth);
        achievementRateTextViews.add(textView_achievementRate_fourth);

        ProgressChartView progressChartView_fifth = (ProgressChartView) findViewById(R.id.progressChartView_achievementRanking_fifth);
        progressChartView_fifth.setProgressHeight((float)ScreenUtil.dipToPixel(getContext(), 24.0));
        progressChartViews.add(progressChartView_fifth);
        progressChartViews.add((ProgressChartView) findViewById(R.id.progressChartView_achievementRanking_fifth));
        TextView textView_taskname_fifth = (TextView) findViewById(R.id.textView_achievementRanking_taskName_fifth);
        taskNameTextViews.add(textView_taskname_fifth);
        TextView textView_achievementRate_fifth = (TextView) findViewById(R.id.textView_achievementRanking_achievementRate_fifth);
        achievementRateTextViews.add(textView_achievementRate_fifth);
    }

    @Override
    protected void onDataLoaded(Data data) {
        // A null Data leaves the card showing whatever it showed before.
        if(data == null)return;

        // The label text depends on whether the ranking groups by task or by category.
        this.textView_statisticsType.setText(data.showAsTask ? R.string.label_show_as_task : R.string.label_show_as_category);

        // The bound of 5 must stay equal to Data.size; a larger bound would index past the ends of
        // the arrays.
        for(int i = 0; i < 5; ++i) {
            ProgressChartView progressChartView = progressChartViews.get(i);
            progressChartView.setProgressColor(data.progressColorList[i]);
            progressChartView.setProgress(data.progressList[i]);

            taskNameTextViews.get(i).setText(data.nameList[i]);
            // The fraction is scaled and truncated, then printed with a space flag and width 3.
            // For example, 0.456 becomes 45 and shows " 45%", 0.05 shows "  5%", and 1.0 shows "
            // 100%".
            achievementRateTextViews.get(i).setText(String.format("% 3d%%", (int)(data.progressList[i] * 100)));
        }
    }

    /**
     * Parallel fixed-size arrays. progressList holds fractions: the card multiplies them by 100
     * for the label and passes them to the bar unchanged.
     */
    public static class Data {
        public static final int size = 5;
        public boolean showAsTask;
        public final float[] progressList = new float[size];
        public final int[] progressColorList = new int[size];
        public final String[] nameList = new String[size];
    }
}
