/*
 * Runs a dialog that edits a to-do's end date, repetition and notification time, starting from
 * values held in its fields. Each callback from the view updates one or more fields, refreshes the
 * matching part of the view and calls save(false). save(false) checks all the values through
 * dataService and reports them to the listener while leaving the dialog open. The save button
 * calls save(true), which does the same and then dismisses. A validation failure shows a toast,
 * skips the listener and keeps the dialog open.
 */
package com.ixmero.android.application.mvc.controller.create.todo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.controller.create.dialog.TaskNotificationDialogFragment;
import com.ixmero.android.application.mvc.dataservice.create.todo.TodoDetailSettingDialogDataService;
import com.ixmero.android.application.mvc.helper.global.exception.DateError;
import com.ixmero.android.application.mvc.helper.global.exception.WeekError;
import com.ixmero.android.application.mvc.view.create.todo.TodoDetailSettingDialogView;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.DialogTempUtil;
import com.ixmero.android.application.util.Toaster;

public class TodoDetailSettingDialog
        extends BaseDialogFragment
        implements TodoDetailSettingDialogView.Listener {

    /**
     * These fields are assigned before onCreate finishes; every handler below assumes view,
     * dataService and toaster are non-null.
     */
    TodoDetailSettingDialogView view;
    TodoDetailSettingDialogDataService dataService;
    Toaster toaster;
    int startDate;
    int endDate;
    Task.RepeatType repeatType;
    int repeatDay;
    int[] week;
    boolean notiMode;
    int notiDate;
    int notiHourOfDay;
    int notiMinute;

    /**
     * Optional; while it is null, save only validates and may dismiss.
     */
    Listener listener;

    /**
     * Must run after view is assigned, since it registers this fragment to receive the view's
     * callbacks.
     */
    void initAfterInject() {
        view.setListener(this);
    }

    @Override public void onShowEndDateSettingDialog() {
        int day = endDate;
        // An endDate of 0 means no end date, so the picker opens on today's date instead.
        if (day == 0) {
            day = DateProvider.getInstance().getTodayIntDate();
        }
        // dates are encoded as yyyyMMdd integers
        int year = day / 10000;
        // The year is the value divided by 10000, the month is taken from the middle two digits
        // less one to match the zero-based month DatePickerDialog expects, and the day is the last
        // two digits.
        int month = day % 10000 / 100 - 1;
        day = day % 100;
        Context context = getActivity();
        // On devices DialogTempUtil flags, the picker is built on a Holo light dialog theme
        // wrapper instead of the bare activity.
        if(DialogTempUtil.isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The picker's year, zero-based month and day are turned by
                        // dataService.formatDate into an int that is compared with startDate.
                        int date = dataService.formatDate(year, month, day);
                        // An end date equal to the start date is accepted; an earlier one only
                        // shows a toast and leaves endDate unchanged.
                        if (startDate <= date) {
                            endDate = date;
                            view.setEndDate(endDate);
                            save(false);
                        } else {
                            toaster.show(R.string.message_end_date_must_greater_than_start_date);
                        }
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    @Override public void onClearEndDate() {
        endDate = 0;
        view.setEndDate(endDate);
        save(false);
    }

    @Override public void onShowRepetitionSettingDialog() {
        // Opens the repetition dialog on the current type, period and week; on completion all
        // three fields are replaced together before saving.
        RepeatSettingDialog.builder()
                .repeatType(repeatType)
                .repeatDay(repeatDay)
                .week(week)
                .build().setListener(new RepeatSettingDialog.Listener() {
            @Override
            public void onComplete(Task.RepeatType repeatType, int period, int[] weekArray) {
                TodoDetailSettingDialog.this.repeatType = repeatType;
                repeatDay = period;
                week = weekArray;
                view.setRepetition(
                        repeatType, period, dataService.getWeekTimeString(week));
                save(false);
            }
        }).show(getFragmentManager());
    }

    @Override public void onClearRepeatDialog() {
        // Resets the type and period only; the week array is kept and still shown through
        // getWeekTimeString.
        repeatType = Task.RepeatType.NONE;
        repeatDay = 1;
        view.setRepetition(repeatType, repeatDay, dataService.getWeekTimeString(week));
        save(false);
    }

    @Override public void onShowNotificationSettingDialog() {
        // Opens on the current mode, hour and minute; the callback overwrites only the hour and
        // minute, so notiDate stays as it was.
        TaskNotificationDialogFragment.newInstance(notiMode, notiHourOfDay, notiMinute)
                .setBottomMode(false)
                .showDialog(getFragmentManager(), new TaskNotificationDialogFragment.OnTaskNotificationChangedListener() {
                    @Override
                    public void onTaskNotificationChanged(boolean isSet, int hourOfDay, int minute) {
                        notiMode = true;
                        notiHourOfDay = hourOfDay;
                        notiMinute = minute;
                        view.setNotification(notiMode, notiDate, notiHourOfDay, notiMinute);
                        save(false);
                    }
                });
    }

    @Override public void onClearNotification() {
        // Only the mode is turned off; the hour and minute are kept, so reopening the picker shows
        // the previous time.
        notiMode = false;
        view.setNotification(notiMode, notiDate, notiHourOfDay, notiMinute);
        save(false);
    }

    @Override public void onClickSaveButton() {
        save(true);
    }

    /**
     * Validation runs before the listener, so the listener only receives values that passed
     * checkValidation. The three caught errors become toasts and leave the dialog open; any other
     * exception propagates to the caller.
     */
    final void save(boolean dismiss) {
        try {
            dataService.checkValidation(
                    startDate, endDate, repeatType, repeatDay, week, notiMode, notiDate, notiHourOfDay, notiMinute);
            if (listener != null) {
                listener.onSetTodoDetails(
                        endDate, repeatType, repeatDay, week, notiMode, notiDate, notiHourOfDay, notiMinute);
            }
            if (dismiss) {
                dismiss();
            }
        } catch (WeekError.NoSelected e) {
            toaster.show(R.string.message_select_day_of_week);
        } catch (DateError.ZeroRepeatDay e) {
            toaster.show(R.string.message_repeat_day_zero);
        } catch (DateError.IllegalEndDate e) {
            toaster.show(R.string.message_end_date_must_greater_than_today_date);
        }
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The Dialog object is supplied by the view rather than built here.
        return view.getDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each time the view is created, all current field values are pushed into it; returning
        // null leaves the content to the Dialog from onCreateDialog.
        view.setEndDate(endDate);
        view.setRepetition(repeatType, repeatDay, dataService.getWeekTimeString(week));
        view.setNotification(notiMode, notiDate, notiHourOfDay, notiMinute);
        return null;
    }

    @Override public void onStart() {
        super.onStart();
        // The view receives this fragment once the base class has started.
        view.onStart(this);
    }

    /**
     * Returns this so that it can be chained after builder().build().
     */
    public TodoDetailSettingDialog setListener(Listener l) {
        listener = l;
        return this;
    }

    public static TodoDetailSettingDialog_.FragmentBuilder_ builder() {
        return TodoDetailSettingDialog_.builder();
    }

    public interface Listener {
        void onSetTodoDetails(
                int endDate, Task.RepeatType repeatType, int repeatDay, int[] week,
                boolean notiMode, int notiDate, int notiHourOfDay, int notiMinute);
    }
}
