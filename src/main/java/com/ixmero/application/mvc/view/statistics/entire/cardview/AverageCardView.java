/*
 * Shows one statistics card with two lines of text: an average achievement rate and a total done
 * time. The inflated layout's text views are captured once in onLayoutInflated. onDataLoaded fills
 * them from a plain Data holder, so the views must have been looked up before any data arrives.
 */
package com.ixmero.application.mvc.view.statistics.entire.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.card.CardView;

public class AverageCardView extends CardView<AverageCardView.Data> {
    public AverageCardView(Context context) {
        super(context);
    }

    public AverageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.card_view_average;
    }

    private TextView textView_avgAchievementRate;
    private TextView textView_totalDoneSecond;

    @Override
    protected void onLayoutInflated() {
        textView_avgAchievementRate = (TextView) findViewById(R.id.textView_avgAchievementRate);
        textView_totalDoneSecond = (TextView) findViewById(R.id.textView_totalDoneSecond);
    }

    /**
     * The rate is cast to int, which truncates it, so 87.9 shows as "87%". The total seconds are
     * split into whole hours and leftover minutes, and any remaining seconds are dropped. For
     * example, 5430 s gives 5430/3600 = 1 hour and 1830/60 = 30 minutes.
     */
    @Override
    protected void onDataLoaded(Data data) {
        String format = "%d%%";
        String avgAchievementRateText = String.format(format, (int) data.averageAchivementPercent);
        textView_avgAchievementRate.setText(avgAchievementRateText);

        int totalDoneSeconds = data.totalDoneSecond;
        int totalHours = totalDoneSeconds / 3600;
        int totalMinutes = (totalDoneSeconds % 3600) / 60;

        // The string resource must accept two integer arguments, hours first and then minutes.
        String totalDoneSecondText = getContext().getString(R.string.fragment_entire_card_average_textview_total_done_second_format, totalHours, totalMinutes);
        textView_totalDoneSecond.setText(totalDoneSecondText);
    }

    /**
     * Values supplied by the caller. The percent is expected on a 0–100 scale, and the time is a
     * count of seconds.
     */
    public static class Data {
        public double averageAchivementPercent;
        public int totalDoneSecond;
    }
}
