/*
 * Wraps a DatePickerDialog in a fragment. Setters chained on a new instance fix the initial date,
 * the title and an optional maximum date, and showDialog stores the listener and shows the dialog.
 * onCreateDialog builds the dialog from those fields. onDateSet forwards the picker's date to the
 * listener at most once, until setCalledOnDateSet(false) resets the guard. Below API 11, where
 * DatePicker has no setMaxDate, the inner dialog clamps the date itself in onDateChanged.
 */
package com.ixmero.application.mvc.controller.dialog;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.FragmentManager;

import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.application.util.DateUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * DatePicker Dialog to use as a Fragment
 */
public class DatePickerDialogFragment extends BaseDialogFragment implements DatePickerDialog.OnDateSetListener {

    public static final String KEY_DAY = "DatePickerDialogFragment.KEY_DAY";

    public static final String KEY_MAX_DATE = "DatePickerDialogFragment.KEY_MAX_DATE";

    public static final String KEY_MONTH = "DatePickerDialogFragment.KEY_MONTH";

    public static final String KEY_TITLE = "DatePickerDialogFragment.KEY_TITLE";

    public static final String KEY_YEAR = "DatePickerDialogFragment.KEY_YEAR";

    public interface OnDatePickedListener {

        public void onDatePicked(int year, int month, int day);
    }

    /**
     * Applies a maximum date on any API level: setMaxDate chooses between native support and
     * supportMode, and onDateChanged enforces the limit when supportMode is on.
     */
    private static class MaxDateSupportDatePickerDialog extends DatePickerDialog {

        private boolean supportMode = false;

        private int maxDay;

        private int maxMonth;

        private int maxYear;

        public MaxDateSupportDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
            super(context, listener, year, monthOfYear, dayOfMonth);
        }

        public MaxDateSupportDatePickerDialog(Context context, int theme, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
            super(context, theme, listener, year, monthOfYear, dayOfMonth);
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day) {

            // In supportMode every change is checked against the stored maximum. Both dates go
            // through DateUtil.formatToInt and are compared as ints, and a later date snaps the
            // picker back to the maximum. Outside supportMode the base handling runs unchanged.
            if (supportMode) {

                int maxDate = DateUtil.formatToInt(maxYear, maxMonth, maxDay);
                int newDate = DateUtil.formatToInt(year, month, day);

                if (maxDate < newDate) {
                    view.updateDate(maxYear, maxMonth, maxDay);
                } else {
                    view.updateDate(year, month, day);
                }
            } else {
                super.onDateChanged(view, year, month, day);
            }
        }

        /**
         * Set MaxDate. If daySelected info is greater than maxDate, set daySelected to syncs with maxDate.
         *
         * @param maxDate The maximum dateSelected controllable by the user.
         */
        @SuppressLint("NewApi")
        public void setMaxDate(long maxDate) {

            // From API 11 the DatePicker enforces the limit itself, so supportMode stays off. On
            // earlier levels the limit is split into year, month and day in the default time zone,
            // for onDateChanged to use. The month is 0-based, as in Calendar.MONTH and the picker.
            if (11 <= Build.VERSION.SDK_INT) {
                getDatePicker().setMaxDate(maxDate);
                supportMode = false;
            } else {

                GregorianCalendar maxDateTime = (GregorianCalendar) GregorianCalendar.getInstance();
                maxDateTime.setTimeInMillis(maxDate);

                maxYear = maxDateTime.get(Calendar.YEAR);
                maxMonth = maxDateTime.get(Calendar.MONTH);
                maxDay = maxDateTime.get(Calendar.DAY_OF_MONTH);

                supportMode = true;
            }
        }
    }

    public static DatePickerDialogFragment newInstance() {
        return new DatePickerDialogFragment();
    }

    /**
     * The initial date fields hold Calendar values, with a 0-based month. The constructor fills
     * them with today's date unless a setter changes them.
     */
    private int dayOfMonth = 1;

    /**
     * Guards onDateSet so that the listener gets at most one call per reset.
     */
    private boolean isCalledOnDateSet = false;

    private OnDatePickedListener onDateChangedListener = null;

    /**
     * Epoch milliseconds; -1 means no limit.
     */
    private long maxDateInMillis = -1;

    private int month = 0;

    private String title = null;

    private int year;

    public DatePickerDialogFragment() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // month is passed unchanged, because DatePickerDialog also counts months from 0.
        MaxDateSupportDatePickerDialog dialog = new MaxDateSupportDatePickerDialog(
                getActivity(), this, year, month, dayOfMonth);

        if (null != title) {
            dialog.setTitle(title);
        }

        // -1 is the "no limit" sentinel, so a maximum of exactly -1 ms cannot be set.
        if (-1 != maxDateInMillis) {
            dialog.setMaxDate(maxDateInMillis);
        }

        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // The date is read from the DatePicker, not from the callback arguments. Without a
        // listener nothing is marked, so a later call can still deliver a date.
        if (!this.isCalledOnDateSet && null != onDateChangedListener) {

            onDateChangedListener.onDatePicked(view.getYear(), view.getMonth(), view.getDayOfMonth());
            this.isCalledOnDateSet  = true;
        }
    }

    /**
     * Flag the OnDateSet Called
     *
     * @param isCalledOnDateSet true if onDateSetCalled
     *                          false is onDateSetNotCalled
     * @return this instance
     */
    public DatePickerDialogFragment setCalledOnDateSet(boolean isCalledOnDateSet) {
        this.isCalledOnDateSet = isCalledOnDateSet;
        return this;
    }

    /**
     * Set Initial Date Of Day.
     *
     * @param dayOfMonth date of day ( 1 ~ 31 )
     * @return this instance
     */
    public DatePickerDialogFragment setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
        return this;
    }

    /**
     * Set Max Date. ( in Millis )
     *
     * @param maxDateInMillis Max date
     * @return this instance
     */
    public DatePickerDialogFragment setMaxDateInMillis(long maxDateInMillis) {
        this.maxDateInMillis = maxDateInMillis;
        return this;
    }

    /**
     * Set Initial Date Of Month.
     *
     * @param month date of month ( 0 ~ 11 )
     * @return this instance
     */
    public DatePickerDialogFragment setMonth(int month) {
        this.month = month;
        return this;
    }

    /**
     * showDialog overwrites this listener with its own argument.
     */
    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDateChangedListener = onDatePickedListener;
    }

    /**
     * Set Title
     *
     * @param title Title of Dialog
     * @return this instance
     */
    public DatePickerDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Set Initial Date Of Year.
     *
     * @param year date of year
     * @return this instance
     */
    public DatePickerDialogFragment setYear(int year) {
        this.year = year;
        return this;
    }

    /**
     * The listener is stored before show, so it is in place by the time the user picks a date.
     */
    public void showDialog(FragmentManager fragmentManager, OnDatePickedListener listener) {

        onDateChangedListener = listener;
        show(fragmentManager, "DatePickerDialogFragment");
    }
}
