/*
 * Shows a task's progress in two rows of a detail screen. The time row shows days passed over
 * total days, or a no-expiry label. The second row's title switches between amount and repeat,
 * depending on which setter ran last. The label strings and text views are package-private fields
 * that are never set here; the TaskDetailTaskInfoView_ subclass in this package loads the strings
 * and binds the views, so the setters must run only after that binding. Clicks on the edit control
 * are passed to an optional OnEditTaskClickListener.
 */
package com.ixmero.android.application.mvc.helper.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.proto.R;

public class TaskDetailTaskInfoView extends LinearLayout {

    String label_end_date;
    String label_period;
    String label_amount;
    String label_repeat;
    String label_null_end_date;
    String label_repeat_type_none;
    String label_day;
    String label_sun;
    String label_mon;
    String label_tue;
    String label_wed;
    String label_thu;
    String label_fri;
    String label_sat;


    TextView textView_time_title;
    TextView textView_amount_title;
    TextView textView_time_content;
    TextView textView_amount_content;


    public TaskDetailTaskInfoView(Context context) {
        super(context);
    }

    public TaskDetailTaskInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called by the subclass's click handler; does nothing when no listener has been set.
     */
    void onEditTaskClick() {
        if (listener != null) {
            listener.onEditTaskClick();
        }
    }

    /**
     * Negative elapsed values are clamped to zero, so (-3, 30) shows "0 / 30" followed by the day
     * label; values above maxValue are shown as they are.
     */
    public void setPeriod(int passValue, int maxValue) {
        if(passValue < 0) passValue = 0;

        textView_time_content.setText(getPeriodText(passValue, maxValue));
    }

    public void setNoExpiry() {
        textView_time_content.setText(label_null_end_date);
    }

    /**
     * Unlike setPeriod, no clamping is applied to passValue.
     */
    public void setAmount(int passValue, int maxValue, String unit) {
        textView_amount_title.setText(label_amount);
        textView_amount_content.setText(getAmountText(passValue, maxValue, unit));
    }

    /**
     * The amount row is shared by setAmount and the three repeat setters, and each one overwrites
     * its title and content, so only the last call is visible.
     */
    public void setRepeatEveryOtherDay(int term) {
        textView_amount_title.setText(label_repeat);
        textView_amount_content.setText(getContext().getString(R.string.format_every_n_day, term));
    }

    public void setRepeatWeekly(int[] weeks) {
        textView_amount_title.setText(label_repeat);
        textView_amount_content.setText(getContext().getString(R.string.format_every_week, getWeekTimeString(weeks)));
    }

    public void setNoRepeat() {
        textView_amount_title.setText(label_repeat);
        textView_amount_content.setText(label_repeat_type_none);
    }

    private String getPeriodText(int passValue, int maxValue) {
        return passValue + " / " + maxValue + " " + label_day;
    }

    public String getAmountText(int passValue, int maxValue, String unit) {
        return passValue + " / " + maxValue + " " + unit;
    }

    /**
     * Expects at least seven entries, with index 0 for Sunday through 6 for Saturday; a positive
     * entry selects that day. Day labels are joined with no separator, so {1,0,1,0,0,0,0} yields
     * the Sunday label followed by the Tuesday label.
     */
    private String getWeekTimeString(int[] times) {
        StringBuilder sb = new StringBuilder();

        if(times[0] > 0)
            sb.append(label_sun);
        if(times[1] > 0)
            sb.append(label_mon);
        if(times[2] > 0)
            sb.append(label_tue);
        if(times[3] > 0)
            sb.append(label_wed);
        if(times[4] > 0)
            sb.append(label_thu);
        if(times[5] > 0)
            sb.append(label_fri);
        if(times[6] > 0)
            sb.append(label_sat);

        return sb.toString();
    }

    public interface OnEditTaskClickListener {
        void onEditTaskClick();
    }

    OnEditTaskClickListener listener;
    public void setOnEditTaskClickListener(OnEditTaskClickListener listener) {
        this.listener = listener;
    }
}
