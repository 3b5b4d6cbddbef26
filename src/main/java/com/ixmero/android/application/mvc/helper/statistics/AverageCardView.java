/*
 * Card showing an average achievement rate and a total done time, each in a fixed color.
 * onLayoutInflated caches the four TextViews, marks the titles and the time label as selected, and
 * sets the value colors once. onDataLoaded then formats Data into the two value labels.
 */
package com.ixmero.android.application.mvc.helper.statistics;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.card.CardView;

public class AverageCardView extends CardView<AverageCardView.Data> {
    private TextView textView_avgAchievementRate;
    private TextView textView_totalDoneSecond;
    private TextView textView_avgAchievementRateTitle;
    private TextView textView_totalDoneSecondTitle;

    public AverageCardView(Context context) {
        super(context);
    }

    public AverageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.card_view_average2;
    }

    @Override
    protected void onLayoutInflated() {
        textView_avgAchievementRate = (TextView) findViewById(R.id.textView_avgAchievementRate);
        textView_totalDoneSecond = (TextView) findViewById(R.id.textView_totalDoneSecond);
        textView_avgAchievementRateTitle = (TextView) findViewById(R.id.textView_avgAchievementRateTitle);
        textView_totalDoneSecondTitle = (TextView) findViewById(R.id.textView_totalDoneSecondTitle);

        textView_avgAchievementRateTitle.setSelected(true);
        textView_totalDoneSecondTitle.setSelected(true);
        // The selected state lets marquee-ellipsized labels scroll when their text is wider than
        // the view.
        textView_totalDoneSecond.setSelected(true);

        Resources res = getContext().getResources();
        textView_avgAchievementRate.setTextColor(res.getColor(R.color.ixmero_green));
        textView_totalDoneSecond.setTextColor(res.getColor(R.color.ixmero_lilac));
    }

    @Override
    protected void onDataLoaded(Data data) {
        // The value is already a percentage, not a fraction, and the cast truncates it: 87.9 shows
        // "87%".
        int avgAchivementPercentInt = (int)data.averageAchivementPercent;
        String avgAchivementPercent = String.format("%d%%", avgAchivementPercentInt);
        textView_avgAchievementRate.setText(avgAchivementPercent);

        int totalDoneSecond = data.totalDoneSecond;
        int totalDoneSecondHour = totalDoneSecond / 60 / 60;
        // Splits the total into hours and leftover minutes and drops the seconds. For example,
        // 5430 seconds gives 1 hour, and 5430 % 3600 = 1830 gives 30 minutes.
        int totalDoneSecondMin = totalDoneSecond % 3600 / 60;

        // The string resource receives hours and then minutes as its two format arguments, in that
        // order.
        String textViewTotalDoneSecond = getContext().getString(R.string.fragment_entire_card_average_textview_total_done_second_format
                , totalDoneSecondHour
                , totalDoneSecondMin);

        textView_totalDoneSecond.setText(textViewTotalDoneSecond);
    }

    public static class Data {
        public double averageAchivementPercent;
        public int totalDoneSecond;
    }
}
