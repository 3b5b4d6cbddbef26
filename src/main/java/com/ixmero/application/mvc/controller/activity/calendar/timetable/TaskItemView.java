/*
 * Binds one TaskItemData to a list row: a coloured dot, a title and the done time shown as hours
 * and minutes. The view references are looked up once in the constructor. Each rebind goes through
 * refreshView.
 */
package com.ixmero.application.mvc.controller.activity.calendar.timetable;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.DotView;
import com.ixnovik.framework.widget.adapterview.RecyclerItemView;

public class TaskItemView extends RecyclerItemView<TaskItemData> {

    private DotView dotView;
    private TextView textView_title, textView_doneTime;

    public TaskItemView(Context context, View itemView) {
        super(context, itemView);
        initView();
    }

    private void initView() {
        dotView = (DotView) findViewById(R.id.dotView);
        textView_title = (TextView) findViewById(R.id.text_title);
        textView_title.setSelected(true);
        textView_doneTime = (TextView) findViewById(R.id.doneTime);
        textView_doneTime.setSelected(true);
    }

    private void setCircleColor(int color) {
        dotView.setDotColor(color);
    }

    private void setDoneTime(int time) {
        // Leftover seconds are dropped. For example, 3725 seconds gives hour 1 and minute 2.
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        textView_doneTime.setText(getContext().getString(R.string.format_hour_minute_text_2, hour, minute));
    }

    private void setTitle(String title) {
        textView_title.setText(title);
    }

    @Override
    protected void refreshView(TaskItemData data) {
        setCircleColor(data.getColor());
        setTitle(data.getTitle());
        setDoneTime(data.getTime());
    }
}
