/*
 * Wraps the platform time picker in a dialog fragment that is configured by chained setters before
 * it is shown. The setters only store values. onCreateDialog reads them to build the
 * TimePickerDialog, which calls back onTimeSet, and the chosen time is passed to the listener at
 * most once per created dialog.
 */
package com.ixmero.application.mvc.controller.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.widget.TimePicker;

import com.ixmero.android.application.mvc.controller.BaseDialogFragment;

import java.util.Calendar;

public class TimePickerDialogFragment extends BaseDialogFragment implements TimePickerDialog.OnTimeSetListener {

    private TimePickerDialogFragment.OnTimeChangedListener onTimeChangedListener;

    private int keyCustomTitleResourceId;

    /**
     * Guards against a second onTimeSet for the same dialog; it is reset each time a dialog is
     * built.
     */
    private boolean isCalledOnTimeSet = false;
    private boolean is24HourFormat;

    private int hourOfDay;
    private int minute;
    private String title;

    /**
     * Defaults to the current time, so a picker shown without setHourOfDay or setMinute opens at
     * the present moment.
     */
    public TimePickerDialogFragment() {
        Calendar c = Calendar.getInstance();
        hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        TimePickerDialog dialog = new TimePickerDialog(getActivity(),
                this, hourOfDay, minute, is24HourFormat);

        // Without a title, the dialog keeps the platform default.
        if(title != null)
            dialog.setTitle(title);

        // Cleared so that a dialog rebuilt by this fragment can report a chosen time again.
        isCalledOnTimeSet = false;

        return dialog;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        // Only the first call per dialog reaches the listener. With no listener, the flag stays
        // false and nothing is reported.
        if(!isCalledOnTimeSet && onTimeChangedListener != null) {
            onTimeChangedListener.onTimeChanged(hourOfDay, minute);
            isCalledOnTimeSet = true;
        }
    }

    public TimePickerDialogFragment setOnTimeChangedListener(TimePickerDialogFragment.OnTimeChangedListener onTimeChangedListener) {
        this.onTimeChangedListener = onTimeChangedListener;
        return this;
    }

    public TimePickerDialogFragment setIs24HourFormat(boolean is24HourFormat) {
        this.is24HourFormat = is24HourFormat;
        return this;
    }

    public TimePickerDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Like the other setters, this only takes effect if called before the dialog is created,
     * because onCreateDialog reads the fields then; setHourOfDay(9).setMinute(30) opens the picker
     * at 9:30.
     */
    public TimePickerDialogFragment setHourOfDay(int hourOfDay) {
        this.hourOfDay = hourOfDay;
        return this;
    }

    public TimePickerDialogFragment setMinute(int minute) {
        this.minute = minute;
        return this;
    }

    public void showDialog(FragmentManager fragmentManager, TimePickerDialogFragment.OnTimeChangedListener onTimeChangedListener) {

        setOnTimeChangedListener(onTimeChangedListener);

        show(fragmentManager, "TimePickerDialogFragment");
    }

    public void showDialog(FragmentManager fragmentManager) {
        // Shows the picker without a listener, so the chosen time is not reported anywhere.
        showDialog(fragmentManager, null);
    }

    public static TimePickerDialogFragment newInstance() {
        TimePickerDialogFragment fragment = new TimePickerDialogFragment();
        return fragment;
    }

    /**
     * Receives the hour, in 0 to 23, and the minute the user picked.
     */
    public interface OnTimeChangedListener {
        void onTimeChanged(int hourOfDay, int minute);
    }
}
