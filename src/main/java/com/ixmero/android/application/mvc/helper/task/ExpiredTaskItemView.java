/*
 * One row in the expired-task list, showing a pie chart of progress, the task name, the time spent
 * and amounts. refreshView picks a layout by task type. Time and check tasks always show 100%, and
 * any other type shows done/amount. A click or long click on the container goes to the optional
 * listener with the bound data.
 */
package com.ixmero.android.application.mvc.helper.task;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.RecyclerItemView;
import com.ixnovik.framework.widget.chart.PieChartView;
import com.ixmero.android.application.entity.interfaces.TaskType;

public class ExpiredTaskItemView extends RecyclerItemView<ExpiredTaskItemData> implements View.OnClickListener, View.OnLongClickListener {

    public static final int LAYOUT_ID = R.layout.view_expired_task_item;

    private LinearLayout linearLayout_container;
    private PieChartView pieChartView;
    private TextView textView_name, textView_amount;

    private Listener listener;

    public interface Listener {
        void onItemClick(ExpiredTaskItemData item);
        boolean onItemLongClick(ExpiredTaskItemData item);

    }

    public ExpiredTaskItemView(Context context, View convertView) {
        super(context, convertView);
        bindViews();
    }

    private void bindViews() {

        linearLayout_container = (LinearLayout) findViewById(R.id.linearLayout_container);
        linearLayout_container.setOnClickListener(this);
        linearLayout_container.setOnLongClickListener(this);

        pieChartView = (PieChartView) findViewById(R.id.pieChartView);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_amount = (TextView) findViewById(R.id.textView_amount);

    }

    /**
     * Used for every task type except time and check. Progress is done/amount; for example, 3 of 4
     * gives 0.75 and "75%". The cast truncates, so 0.999 shows "99%", and a done amount above the
     * amount shows more than 100%.
     */
    private void setByTimeTask(ExpiredTaskItemData item) {

        float progress = progress(item.getDoneAmount(), item.getAmount());

        pieChartView.setProgress(progress);
        pieChartView.setText(String.format("%d%%", (int) (progress * 100f)));

        textView_name.setVisibility(View.VISIBLE);

        int seconds = item.getDoneSecond();

        // Splits the total seconds into hours, minutes and seconds. For example, 3725 s gives h=1,
        // m=2, s=5.
        int h = seconds / 3600;
        int m = (seconds % 3600) / 60;
        int s = seconds % 60;

        String takenTime = getContext().getString(R.string.format_hour_minute_second_colon, h, m ,s);
        textView_name.setText(String.format("%s | %s", item.getName(), takenTime));

        textView_amount.setText(String.format("%d / %d %s", item.getDoneAmount(), item.getAmount(), item.getUnit()));

    }

    /**
     * A check task shows as complete, hides the name line and puts the name and the time taken
     * into the amount view instead.
     */
    private void setCheckTask(ExpiredTaskItemData item) {

        pieChartView.setProgress(1f);
        pieChartView.setText(String.format("%d%%", 100));

        textView_name.setVisibility(View.GONE);

        int seconds = item.getDoneSecond();

        int h = seconds / 3600;
        int m = (seconds % 3600) / 60;
        int s = seconds % 60;

        String takenTime = getContext().getString(R.string.format_hour_minute_second_colon, h, m ,s);

        textView_amount.setText(String.format("%s | %s", item.getName(), takenTime));

    }

    /**
     * A time task shows as complete, with the name on its own line and only the time taken in the
     * amount view.
     */
    private void setTimeTask(ExpiredTaskItemData item) {

        pieChartView.setProgress(1f);
        pieChartView.setText(String.format("%d%%", 100));

        textView_name.setVisibility(View.VISIBLE);
        textView_name.setText(item.getName());

        int seconds = item.getDoneSecond();

        int h = seconds / 3600;
        int m = (seconds % 3600) / 60;
        int s = seconds % 60;

        String takenTime = getContext().getString(R.string.format_hour_minute_second_colon, h, m ,s);

        textView_amount.setText(takenTime);

    }

    @Override
    public void onClick(View v) {

        if (R.id.linearLayout_container == v.getId()) {
            if (listener != null) {
                listener.onItemClick(getData());
            }
        }

    }

    /**
     * With no listener this returns false, so the long press is not consumed and normal click
     * handling continues.
     */
    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            return listener.onItemLongClick(getData());
        } else {
            return false;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The progress set here is shown as is only for the by-amount branch. The time and check
     * branches overwrite it with 100%.
     */
    @Override
    protected void refreshView(ExpiredTaskItemData item) {

        float progress = progress(item.getDoneAmount(), item.getAmount());
        pieChartView.setProgress(progress);
        pieChartView.setText(String.format("%d%%", (int) (progress * 100f)));

        if (TaskType.time == item.getTaskType()) {
            setTimeTask(item);
        } else if (TaskType.check == item.getTaskType()) {
            setCheckTask(item);
        } else {
            setByTimeTask(item);
        }
    }

    /**
     * A zero amount counts as complete (1f), which avoids dividing by zero. Otherwise the ratio is
     * not clamped.
     */
    private float progress(float doneAmount, float amount) {
        if (0f == amount) {
            return 1f;
        } else {
            return doneAmount / amount;
        }
    }
}
