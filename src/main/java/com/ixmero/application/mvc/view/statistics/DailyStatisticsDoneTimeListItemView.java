/*
 * Shows one row of the daily done-time list: a coloured dot, a task title and the time spent on
 * it. setData reads the three values from a DailyStatisticsDoneTimeListItemData and applies each
 * to its view, converting the time from seconds to hours and minutes.
 */
package com.ixmero.application.mvc.view.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixnovik.framework.widget.DotView;
import com.ixnovik.framework.widget.adapterview.ItemView;
import com.ixmero.android.application.R;
import com.ixmero.application.mvc.controller.activity.statistics.DailyStatisticsDoneTimeListItemData;

/**
 * Row view filled by the list adapter through setData. Child views are looked up once in initView
 * and reused for every later setData call.
 */
public class DailyStatisticsDoneTimeListItemView extends ItemView<DailyStatisticsDoneTimeListItemData> {

    private DotView dotView;
    private TextView textView_title;
    private TextView textView_doneTime;

    /**
     * Passes a null attribute set to the two-argument constructor, so initView runs exactly once
     * per instance.
     */
    public DailyStatisticsDoneTimeListItemView(Context context) {
        this(context, null);
    }

    private void initView() {
        inflate(getContext(), R.layout.view_daily_statistics_time_table_item, this);

        this.dotView = (DotView) this.findViewById(R.id.dotView_dailyStatisticsListItem);

        this.textView_title = (TextView) this.findViewById(R.id.textView_dailyStatisticsListItem_title);
        // Selected state lets a TextView scroll text that does not fit, if its layout uses marquee
        // ellipsizing.
        this.textView_title.setSelected(true);

        this.textView_doneTime = (TextView) this.findViewById(R.id.textView_dailyStatisticsListItem_doneTime);
        this.textView_doneTime.setSelected(true);
    }

    public DailyStatisticsDoneTimeListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void setData(DailyStatisticsDoneTimeListItemData data) {
        setCircleColor(data.getCircleColor());
        setTitle(data.getTaskTitle());
        setDoneTime(data.getDoneTime());
    }

    private void setCircleColor(int circleColor) {
        this.dotView.setDotColor(circleColor);
    }

    private void setTitle(String taskTitle) {
        this.textView_title.setText(taskTitle);
    }

    // doneTime is in seconds
    private void setDoneTime(int doneTime) {
        // Seconds left over after whole minutes are dropped. For example, 5430 seconds gives hour
        // 1 and minute (5430 % 3600) / 60 = 30, shown with a two-digit minute as "1" hour "30"
        // minutes.
        int hour = doneTime / 3600;
        int minute = (doneTime % 3600) / 60;
        this.textView_doneTime.setText(String.format("%d시간 %02d분", hour, minute));
    }
}
