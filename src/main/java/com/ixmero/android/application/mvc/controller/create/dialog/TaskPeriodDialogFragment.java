/*
 * Shows a bottom-anchored dialog for choosing a task's start and end dates, with the inclusive day
 * count between them, and reports the chosen dates to a listener on save. The two calendars are
 * set by newInstance or default to now in onCreateDialog, are shown through the layout object, and
 * change only in the picker callbacks. Each picker opens either the platform DatePickerDialog or
 * DatePickerDialogFragment, depending on SDK level and screen size. Every choice runs through
 * isValidateDate before the end date changes. Callers create the dialog with newInstance, may call
 * setScreenName, then call showDialog, which sets the listener before showing.
 */
package com.ixmero.android.application.mvc.controller.create.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.draradex.proto.R;
import com.ixnovik.framework.util.ScreenUtil;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.view.create.dialog.TaskPeriodDialogFragmentLayout;
import com.ixmero.android.application.mvc.view.create.dialog.TaskPeriodDialogFragmentLayoutListener;
import com.ixmero.android.application.util.DialogTempUtil;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.EventTracker_;
import com.ixmero.application.mvc.controller.dialog.DatePickerDialogFragment;
import com.ixmero.application.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TaskPeriodDialogFragment extends BaseDialogFragment implements TaskPeriodDialogFragmentLayoutListener {

    private OnTaskPeriodChangedListener onTaskPeriodChangedListener;
    private TaskPeriodDialogFragmentLayout fragmentLayout;

    private GregorianCalendar startDate;
    private GregorianCalendar endDate;

    /**
     * Created on first use from a string resource pattern, so formatting needs an attached
     * fragment.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Only the value "edit" turns on event tracking in the picker handlers.
     */
    private String screenName;

    /**
     * Set in onCreateDialog. The picker handlers use it, so they must not run before the dialog is
     * created.
     */
    EventTracker eventTracker;

    private String formatToString(Date date) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(getString(R.string.format_yyyy_mm_dd_dot), Locale.getDefault());
        }
        return dateFormat.format(date);
    }

    /**
     * Builds a title-less dialog with a transparent background, pinned to the bottom, full width
     * and content height, using the app's dialog animation.
     */
    private Dialog getDialog(View content) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animation_Dialog_Ixmero;
        return dialog;
    }

    /**
     * Inclusive count: the same day gives 1, and a start on the 3rd with an end on the 5th gives a
     * difference of 2 and so 3 days.
     */
    private int getNumOfDays() {
        return DateUtil.getDiffDayCount(startDate.getTime(), endDate.getTime()) + 1;
    }


    /**
     * False only when both sides are exactly 720 pixels; 720 by 1280 gives true. A false result
     * sends the pickers to the fragment-based dialog.
     */
    private boolean isAvailableScreen() {
        FragmentActivity activity = getActivity();

        int width = ScreenUtil.getWidthPixels(activity);
        int height = ScreenUtil.getHeightPixels(activity);

        return 720 != width || 720 != height;
    }

    /**
     * Runs the checks in order and toasts only the first failure: end before start, more than 3500
     * days inclusive, or end before today. A difference of 3499 gives 3500 days and passes; a
     * difference of 3500 gives 3501 and fails.
     */
    private boolean isValidateDate(int startDate, int endDate) {
        if (DateUtil.getDiffDayCount(startDate, endDate) < 0) { // endDate가 startDate보다 이전일 때
            fragmentLayout.showToast(R.string.message_end_date_must_greater_than_start_date);
            return false;
        } else if (DateUtil.getDiffDayCount(startDate, endDate) + 1 > 3500) { // 날짜범위가 3500일이 넘을 때
            fragmentLayout.showToast(R.string.message_num_of_day_must_less_than_3500);
            return false;
        } else if (endDate < DateUtil.getIntTodayDate()) {
            fragmentLayout.showToast(R.string.message_end_date_must_greater_than_today_date);
            return false;
        }
        return true;
    }

    /**
     * Copies both instants into the fragment's own calendars, so the caller's Date objects are not
     * kept.
     */
    public static TaskPeriodDialogFragment newInstance(Date startDate, Date endDate) {
        TaskPeriodDialogFragment fragment = new TaskPeriodDialogFragment();
        fragment.setStartDate(startDate);
        fragment.setEndDate(endDate);

        return fragment;
    }

    /**
     * Reuses the existing calendar and creates one only on the first call. The time of day of the
     * given Date is kept as well.
     */
    private void setEndDate(Date endDate) {
        if (this.endDate == null) {
            this.endDate = (GregorianCalendar) GregorianCalendar.getInstance();
        }
        this.endDate.setTime(endDate);
    }

    private void setStartDate(Date startDate) {
        if (this.startDate == null) {
            this.startDate = (GregorianCalendar) GregorianCalendar.getInstance();
        }
        this.startDate.setTime(startDate);
    }

    private void showEndDatePickerGingerbread() {
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialogFragment.newInstance()
                .setTitle(getContext().getString(R.string.label_selection_end_date))
                .setYear(year)
                .setMonth(month)
                .setDayOfMonth(day)
                .showDialog(getFragmentManager(), (selectedYear, monthOfYear, dayOfMonth) -> {
                    // The choice is tried in a fresh calendar first, and endDate changes only when
                    // the range passes validation. A rejected pick leaves the shown end date and
                    // count untouched. The fresh calendar keeps the current time of day; only
                    // year, month and day are replaced.
                    GregorianCalendar newEndDate = (GregorianCalendar) GregorianCalendar.getInstance();

                    newEndDate.set(Calendar.YEAR, selectedYear);
                    newEndDate.set(Calendar.MONTH, monthOfYear);
                    newEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    if(isValidateDate(DateUtil.formatToInt(startDate.getTime()), DateUtil.formatToInt(newEndDate.getTime()))) {
                        endDate.set(Calendar.YEAR, selectedYear);
                        endDate.set(Calendar.MONTH, monthOfYear);
                        endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        fragmentLayout.setEndDate(formatToString(endDate.getTime()));

                        // Recounted after the end date changes, so both the label and its plural
                        // form follow the new count.
                        int numOfDay = getNumOfDays();
                        fragmentLayout.setNumOfDays(getResources().getQuantityString(R.plurals.format_total_day, numOfDay, numOfDay));
                    }
                });
    }

    private void showEndDatePickerICS() {
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = null;

        Context context = getActivity();
        if (DialogTempUtil.isBrokenSamsungDevice()) {
            // NOTE : 삼성의 허니콤용 달력 다이얼로그가 깨진다.
            context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }

        // Same validate-then-commit steps as the fragment-based end picker. The dialog opens on
        // the current end date.
        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                GregorianCalendar newEndDate = (GregorianCalendar) GregorianCalendar.getInstance();
                newEndDate.set(Calendar.YEAR, year);
                newEndDate.set(Calendar.MONTH, monthOfYear);
                newEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (isValidateDate(DateUtil.formatToInt(startDate.getTime()), DateUtil.formatToInt(newEndDate.getTime()))) {
                    endDate.set(Calendar.YEAR, year);
                    endDate.set(Calendar.MONTH, monthOfYear);
                    endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    fragmentLayout.setEndDate(formatToString(endDate.getTime()));

                    int numOfDay = getNumOfDays();
                    fragmentLayout.setNumOfDays(getResources().getQuantityString(R.plurals.format_total_day, numOfDay, numOfDay));
                }

            }
        }, year, month, day);
        datePickerDialog.show();
    }

    private void showStartDatePickerGingerbread() {
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialogFragment.newInstance()
                .setTitle(getContext().getString(R.string.label_selection_start_date))
                .setYear(year)
                .setMonth(month)
                .setDayOfMonth(day)
                .showDialog(getFragmentManager(), (selectedYear, monthOfYear, dayOfMonth) -> {
                    // The start date is committed before validation, unlike in the end pickers.
                    startDate.set(Calendar.YEAR, selectedYear);
                    startDate.set(Calendar.MONTH, monthOfYear);
                    startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    fragmentLayout.setStartDate(formatToString(startDate.getTime()));

                    // When the new start makes the range invalid, the end date moves to the chosen
                    // start day, so the range shrinks to that single day. The failing check's
                    // toast still appears.
                    if (!isValidateDate(DateUtil.formatToInt(startDate.getTime()), DateUtil.formatToInt(endDate.getTime()))) {
                        endDate.set(Calendar.YEAR, selectedYear);
                        endDate.set(Calendar.MONTH, monthOfYear);
                        endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        fragmentLayout.setEndDate( formatToString(endDate.getTime()));
                    }

                    // Recounted on both paths, since the start date changed either way.
                    int numOfDay = getNumOfDays();
                    fragmentLayout.setNumOfDays(getResources().getQuantityString(R.plurals.format_total_day, numOfDay, numOfDay));
                });

    }

    private void showStartDatePickerICS() {
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = null;

        Context context = getActivity();

        if (DialogTempUtil.isBrokenSamsungDevice()) {
            // NOTE : 삼성의 허니콤용 달력 다이얼로그가 깨진다.
            context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }

        // Same commit-then-repair steps as showStartDatePickerGingerbread. The dialog opens on the
        // current start date.
        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                startDate.set(Calendar.YEAR, year);
                startDate.set(Calendar.MONTH, monthOfYear);
                startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                fragmentLayout.setStartDate(formatToString(startDate.getTime()));

                if (!isValidateDate(DateUtil.formatToInt(startDate.getTime()), DateUtil.formatToInt(endDate.getTime()))) {
                    endDate.set(Calendar.YEAR, year);
                    endDate.set(Calendar.MONTH, monthOfYear);
                    endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    fragmentLayout.setEndDate(formatToString(endDate.getTime()));
                }

                int numOfDay = getNumOfDays();
                fragmentLayout.setNumOfDays(getResources().getQuantityString(R.plurals.format_total_day, numOfDay, numOfDay));
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Fetched here because it needs the activity, which is available once the dialog is being
        // created.
        eventTracker = EventTracker_.getInstance_(getActivity());

        fragmentLayout = new TaskPeriodDialogFragmentLayout(this, this,
                LayoutInflater.from(getActivity()), null);

        View rootView = fragmentLayout.getRootView();
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Without newInstance both calendars default to now, so the dialog starts as a one-day
        // range.
        if (startDate == null) {
            startDate = (GregorianCalendar) GregorianCalendar.getInstance();
        }

        if (endDate == null) {
            endDate = (GregorianCalendar) GregorianCalendar.getInstance();
        }

        fragmentLayout.setStartDate(formatToString(startDate.getTime()));
        fragmentLayout.setEndDate(formatToString(endDate.getTime()));

        int numOfDay = getNumOfDays();
        fragmentLayout.setNumOfDays(getResources().getQuantityString(R.plurals.format_total_day, numOfDay, numOfDay));

        return getDialog(rootView);
    }

    @Override
    public void onSave() {
        // Sends new Date objects from getTime. With no listener set, the dialog just closes.
        if (onTaskPeriodChangedListener != null) {
            onTaskPeriodChangedListener.onTaskPeriodChanged(startDate.getTime(), endDate.getTime());
        }
        dismiss();
    }

    @Override
    public void onShowEndDatePicker() {
        if ("edit".equals(screenName))
            eventTracker.event(R.string.event_task_edit_end_date);

        // Uses the platform picker only above Honeycomb and on screens that are not 720 by 720
        // pixels; otherwise it uses the fragment-based picker.
        if (Build.VERSION_CODES.HONEYCOMB < Build.VERSION.SDK_INT
                && isAvailableScreen()) {
            showEndDatePickerICS();
        } else {
            showEndDatePickerGingerbread();
        }
    }

    @Override
    public void onShowStartDatePicker() {

        // Same tracking rule and picker choice as onShowEndDatePicker, applied to the start date.
        if ("edit".equals(screenName))
            eventTracker.event(R.string.event_task_edit_start_date);

        if (Build.VERSION_CODES.HONEYCOMB < Build.VERSION.SDK_INT
                && isAvailableScreen()) {
            showStartDatePickerICS();
        } else {
            showStartDatePickerGingerbread();
        }
    }

    public interface OnTaskPeriodChangedListener {
        void onTaskPeriodChanged(Date startDate, Date endDate);
    }

    /**
     * Sets the listener before showing so that onSave can reach it. The fragment is added under
     * the tag TaskPeriodFragment.
     */
    public void showDialog(FragmentManager fragmentManager, OnTaskPeriodChangedListener onTaskPeriodChangedListener) {
        this.onTaskPeriodChangedListener = onTaskPeriodChangedListener;
        this.show(fragmentManager, "TaskPeriodFragment");
    }

    /**
     * Returns this so the call can be chained before showDialog.
     */
    public TaskPeriodDialogFragment setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }

}
