/*
 * Renders one completed task as a RecyclerView row. The row shows a full ring tinted with the
 * task's category color and labelled with its completion month and day, plus name and amount text
 * laid out according to task type. Taps and long taps on the row container go, with the bound
 * data, to an optional Listener, which CompletedTaskAdapter sets when it creates the row.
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
import com.ixmero.android.application.mvp.main.view.CompletedTaskItemData;

public class CompletedTaskItemView extends RecyclerItemView<CompletedTaskItemData> implements View.OnClickListener, View.OnLongClickListener {
  public static final int LAYOUT_ID = R.layout.view_completed_task_item;
  private PieChartView pieChartView;
  private TextView textView_name;
  private TextView textView_amount;

  private Listener listener;

  private LinearLayout linearLayout_container;

  /**
   * Child views are looked up once here and reused every time the row is rebound to new data.
   */
  public CompletedTaskItemView(Context context, View itemView) {
    super(context, itemView);
    bindViews();
  }

  private void bindViews() {
    this.linearLayout_container = (LinearLayout) findViewById(R.id.linearLayout_container);
    this.linearLayout_container.setOnClickListener(this);
    this.linearLayout_container.setOnLongClickListener(this);
    this.pieChartView = (PieChartView) findViewById(R.id.pieChartView);
    this.textView_name = (TextView) findViewById(R.id.textView_name);
    this.textView_amount = (TextView) findViewById(R.id.textView_amount);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.linearLayout_container:
        if (this.listener != null) {
          this.listener.onItemClick(getData());
        }
        break;
    }
  }

  @Override
  public boolean onLongClick(View view) {
    switch (view.getId()) {
      case R.id.linearLayout_container:
        if (this.listener != null) {
          this.listener.onItemLongClick(getData());
        }
        // The long press is consumed even when no listener is set, so Android does not also
        // deliver a click for it.
        return true;
    }
    return false;
  }

  @Override
  protected void refreshView(CompletedTaskItemData data) {
    // All four ring colors get the same value and progress is set to 1.0, so the ring is drawn
    // full in one color whichever of these colors the chart uses.
    int categoryColor = data.getCategoryColor();
    this.pieChartView.setRingColor(categoryColor);
    this.pieChartView.setRingOverColor(categoryColor);
    this.pieChartView.setRingDisabledBackgroundColor(categoryColor);
    this.pieChartView.setRingBackgroundColor(categoryColor);
    this.pieChartView.setProgress(1.0f);
    // completed date is encoded as yyyyMMdd
    int completedDate = data.getCompletedDate();
    // % 10000 keeps the last four digits, / 100 takes the month from them and % 100 takes the day;
    // %02d pads each to two digits.
    int month = (completedDate % 10000) / 100;
    int day = (completedDate % 100);
    this.pieChartView.setText(String.format("%02d.%02d", month, day));
    // Any type other than time or check, including an unknown one, falls through to the amount
    // layout.
    if (TaskType.time == data.getTaskType()) {
      setTimeTask(data);
    } else if (TaskType.check == data.getTaskType()) {
      setCheckTask(data);
    } else {
      setByTimeTask(data);
    }
  }

    /**
     * The name row shows the name alone, and the amount row shows the done time split into hours,
     * minutes and seconds. For example, 3725 seconds gives 1, 2 and 5, which are passed to
     * format_hour_minute_second_colon; hours are not wrapped at 24.
     */
    private void setTimeTask(CompletedTaskItemData data) {
    this.textView_name.setVisibility(View.VISIBLE);
    this.textView_name.setText(data.getName());
    int doneSecond = data.getDoneSecond();
    int hour = doneSecond / 3600;
    int minute = (doneSecond % 3600) / 60;
    int second = doneSecond % 60;
    String doneTimeString = getContext().getString(R.string.format_hour_minute_second_colon, hour, minute, second);
    this.textView_amount.setText(doneTimeString);
  }

    /**
     * The name row is hidden, so the name and the done time share the amount row, joined by " | ".
     */
    private void setCheckTask(CompletedTaskItemData data) {
    this.textView_name.setVisibility(View.GONE);
    int doneSecond = data.getDoneSecond();
    int hour = doneSecond / 3600;
    int minute = (doneSecond % 3600) / 60;
    int second = doneSecond % 60;
    String doneTimeString = getContext().getString(R.string.format_hour_minute_second_colon, hour, minute, second);
    this.textView_amount.setText(String.format("%s | %s", data.getName(), doneTimeString));
  }

    /**
     * The name row carries the name and the done time, and the amount row shows the done amount
     * over the target amount, followed by the unit.
     */
    private void setByTimeTask(CompletedTaskItemData data) {
    this.textView_name.setVisibility(View.VISIBLE);
    int doneSecond = data.getDoneSecond();
    int hour = doneSecond / 3600;
    int minute = (doneSecond % 3600) / 60;
    int second = doneSecond % 60;
    String doneTimeString = getContext().getString(R.string.format_hour_minute_second_colon, hour, minute, second);
    this.textView_name.setText(String.format("%s | %s", data.getName(), doneTimeString));
    this.textView_amount.setText(String.format("%d / %d %s", data.getDoneAmount(), data.getAmount(), data.getUnit()));
  }

  /**
   * Replaces the listener used for later taps; null turns off forwarding.
   */
  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public interface Listener {
    void onItemClick(CompletedTaskItemData completedTaskItemData);

    void onItemLongClick(CompletedTaskItemData data);
  }
}
