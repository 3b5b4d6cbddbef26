/*
 * Shows a dialog where the user picks an hour from 0 to 23 and a minute from 0 to 59 on two number
 * pickers, each showing two-digit values. It then passes the choice to a listener when the pick
 * button is tapped. Callers set the title and the starting time with chainable setters before
 * showing the dialog, because onCreateDialog reads those fields when it builds the view.
 * showDialog stores the listener and shows the fragment. The click handler sends both picker
 * values to the listener and then dismisses the dialog, and onDismiss hides the soft keyboard for
 * both pickers.
 */
package com.ixmero.application.mvc.controller.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;

import net.simonvt.numberpicker.NumberPicker;
import net.simonvt.numberpicker.NumberPicker.Formatter;

public class TimePickerDialogFragment2 extends BaseDialogFragment
        implements View.OnClickListener {

    private TextView textView_title;
    private NumberPicker numberPicker_hour;
    private NumberPicker numberPicker_minute;
    private Button button_pick;

    private String title;
    private int hour;
    private int minute;

    public static TimePickerDialogFragment2 newInstance() {
        return new TimePickerDialogFragment2();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.dialog_fragment_time_picker, null);

        // find views
        textView_title = (TextView) view.findViewById(R.id.textview_dialogtime_title);
        // When setTitle was never called, the title keeps whatever text the layout gives it.
        if (title != null) {
            textView_title.setText(title);
        }
        numberPicker_hour = (NumberPicker) view.findViewById(R.id.numberpicker_dialogtime_hour);
        numberPicker_hour.setMinValue(0);
        numberPicker_hour.setMaxValue(23);
        // hour and minute default to 0 when setTime was never called, so the pickers then start at
        // 00:00.
        numberPicker_hour.setValue(hour);
        numberPicker_hour.setFormatter(new TimeFormatter());
        numberPicker_minute = (NumberPicker) view.findViewById(R.id.numberpicker_dialogtime_minute);
        numberPicker_minute.setMinValue(0);
        numberPicker_minute.setMaxValue(59);
        numberPicker_minute.setValue(minute);
        numberPicker_minute.setFormatter(new TimeFormatter());
        button_pick = (Button) view.findViewById(R.id.button_dialogtime_pick);
        button_pick.setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_dialogtime_pick:
                // The listener may be null, and the dialog is still dismissed in that case.
                if (onTimePickedListener != null) {
                    onTimePickedListener.onTimePicked(numberPicker_hour.getValue(), numberPicker_minute.getValue());
                }
                dismiss();
                break;
        }
    }

    /**
     * @param dialog The dialog that was dismissed will be passed into the method.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity returns null once the fragment is detached, and the keyboard-hiding step is
        // skipped then.
        Activity activity = getActivity();
        if (activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(numberPicker_hour.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            inputMethodManager.hideSoftInputFromWindow(numberPicker_minute.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public TimePickerDialogFragment2 setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Splits a count of minutes into an hour and a minute, so 605 gives hour 10 and minute 5.
     */
    public TimePickerDialogFragment2 setTime(int time) {
        int hour = time / 60;
        int minute = time % 60;
        return setTime(hour, minute);
    }

    public TimePickerDialogFragment2 setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        return this;
    }

    /**
     * The listener is set here rather than through a separate setter, so it is in place before the
     * dialog can be shown and clicked.
     */
    public void showDialog(FragmentManager fragmentManager, OnTimePickedListener onTimePickedListener) {
        this.onTimePickedListener = onTimePickedListener;
        super.show(fragmentManager, "TimePickerDialogFragment2");
    }

    public interface OnTimePickedListener {
        void onTimePicked(int hour, int minute);
    }

    private OnTimePickedListener onTimePickedListener;

    static class TimeFormatter implements Formatter {
        @Override
        public String format(int value) {
            // Pads the value to at least two digits with a leading zero, so 7 is shown as 07 and
            // 45 stays 45.
            return String.format("%02d", value);
        }
    }
}
