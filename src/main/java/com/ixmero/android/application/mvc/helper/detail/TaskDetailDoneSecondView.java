/*
 * Shows time spent on a task as hours, minutes and seconds, optionally with an expected time
 * beside it. It also offers an edit label whose taps go to an OnEditDoneSecondClickListener.
 * TaskDetailDoneSecondView_ fills the view fields and unit labels before any setter is used.
 */
package com.ixmero.android.application.mvc.helper.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TaskDetailDoneSecondView extends LinearLayout {
    TextView textView_doneSecond;
    TextView textView_expectSecond;

    TextView textView_editDoneSecond;

    String label_hour;
    String label_minute;
    String label_second;
    String label_expect_time;

    public TaskDetailDoneSecondView(Context context) {
        super(context);
    }

    public TaskDetailDoneSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    OnEditDoneSecondClickListener listener;

    //region api, setter, getter
    public void setOnEditDoneSecondClickListener(OnEditDoneSecondClickListener listener) {
        this.listener = listener;
    }

    public void setEditEnabled(boolean enabled) {
        // INVISIBLE keeps the edit label's layout space when editing is off.
        textView_editDoneSecond.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    public void setDoneSecond(int doneSeconds) {
        textView_doneSecond.setText(getHHMMSSText(doneSeconds));

        // Without an expected value the expected-time text is hidden. The two-argument overload
        // shows it again.
        if (textView_expectSecond.getVisibility() == VISIBLE) {
            textView_expectSecond.setVisibility(GONE);
        }
    }

    public void setDoneSecond(int doneSeconds, int expectSeconds) {
        textView_doneSecond.setText(getHHMMSSText(doneSeconds));

        if (textView_expectSecond.getVisibility() != VISIBLE) {
            textView_expectSecond.setVisibility(VISIBLE);
        }
        textView_expectSecond.setText(getHHMMSSText(expectSeconds));
    }

    private String getHHMMSSText(int seconds) {
        // For 3725 seconds this gives 1 hour, 125 / 60 = 2 minutes and 5 seconds. %02d pads to two
        // digits but does not cap the hours, so 360000 seconds prints 100.
        int hour = seconds / 3600;
        int minute = (seconds % 3600) / 60;
        int second = seconds % 60;

        return String.format("%02d" + label_hour +" %02d" + label_minute +" %02d" + label_second, hour, minute, second);
    }
    //endregion

    //region events
    void onEditDoneSecondClick() {
        if (listener != null) {
            listener.onEditDoneSecondClick();
        }
    }
    //endregion

    //region listener
    public interface OnEditDoneSecondClickListener {
        void onEditDoneSecondClick();
    }
    //endregion
}
