/*
 * Lays out a notification dialog with a mode check box, two-digit hour and minute pickers, and a
 * save button. Check box toggles and save taps go straight to the listener. The chosen mode, hour
 * and minute are read back through the getters. setNotification, setNotiModeVisible, the getters
 * and hideSoftKey use fields assigned in onLayoutInflated, so they must run after it.
 */
package com.ixmero.android.application.mvc.view.create.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;

import net.simonvt.numberpicker.NumberPicker;
import net.simonvt.numberpicker.NumberPicker.Formatter;

public class TaskNotificationDialogFragmentLayout extends FragmentLayout<BaseDialogFragment, TaskNotificationDialogFragmentLayoutListener> implements View.OnClickListener {

    private CheckBox checkBox_notificationMode;
    private NumberPicker numberPicker_hour;
    private NumberPicker numberPicker_minute;
    private Button button_save;

    public TaskNotificationDialogFragmentLayout(BaseDialogFragment fragment, TaskNotificationDialogFragmentLayoutListener layoutListener, LayoutInflater inflater, ViewGroup container) {
        super(fragment, layoutListener, inflater, container);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_notification_dialog_fragment;
    }

    @Override
    protected void onLayoutInflated() {
        checkBox_notificationMode = (CheckBox)findViewById(R.id.view_checkBox_notificationMode);
        // Checked before the listener is attached, so this default does not reach onChangeChecked.
        checkBox_notificationMode.setChecked(true);
        checkBox_notificationMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getLayoutListener().onChangeChecked(isChecked);
            }
        });

        numberPicker_hour = (NumberPicker)findViewById(R.id.view_numberPicker_hour);
        // The 0–23 and 0–59 ranges form a 24-hour clock, so getHourOfDay and getMinute return
        // values in those ranges.
        numberPicker_hour.setMinValue(0);
        numberPicker_hour.setMaxValue(23);
        numberPicker_hour.setFormatter(new TimeFormatter());

        numberPicker_minute = (NumberPicker)findViewById(R.id.view_numberPicker_minute);
        numberPicker_minute.setMinValue(0);
        numberPicker_minute.setMaxValue(59);
        numberPicker_minute.setFormatter(new TimeFormatter());

        button_save = (Button)findViewById(R.id.view_save);
        button_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.view_save:
                getLayoutListener().onSave();
                break;
        }
    }

    /**
     * GONE removes the check box from the layout, but getNotificationMode still reports its
     * checked state.
     */
    public void setNotiModeVisible(boolean visible) {
        checkBox_notificationMode.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    public boolean getNotificationMode(){
        return checkBox_notificationMode.isChecked();
    }

    public int getHourOfDay(){
        return numberPicker_hour.getValue();
    }

    public int getMinute(){
        return numberPicker_minute.getValue();
    }

    /**
     * The listener is already attached, so a state change here calls onChangeChecked. An
     * out-of-range time keeps the picker's current value: an hour of -1 or 24 leaves the hour
     * picker unchanged.
     */
    public void setNotification(boolean notificationMode, int notificationHourOfDay, int notificationMinute) {
        checkBox_notificationMode.setChecked(notificationMode);
        if (notificationHourOfDay >= 0 && notificationHourOfDay < 24){
            numberPicker_hour.setValue(notificationHourOfDay);
        }
        if (notificationMinute >= 0 && notificationMinute < 60){
            numberPicker_minute.setValue(notificationMinute);
        }

    }

    /**
     * Hides the keyboard for the window of each picker. Nothing happens when getActivity returns
     * null.
     */
    @Override
    public void hideSoftKey() {
        Activity activity = getActivity();
        if (activity != null){
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(numberPicker_hour.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            imm.hideSoftInputFromWindow(numberPicker_minute.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    static class TimeFormatter implements Formatter {

        @Override
        public String format(int value) {
            // Pads to two digits, for example 7 is shown as "07" and 45 stays "45".
            return String.format("%02d", value);
        }
    }
}
