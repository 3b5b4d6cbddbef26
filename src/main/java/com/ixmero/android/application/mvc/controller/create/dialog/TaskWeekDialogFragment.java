/*
 * A bottom dialog fragment that edits a weekly schedule held in week, seven minute counts for
 * weekday indexes 0 to 6 where 0 means no time that day. Each row of WeekRowAdapter holds a time
 * and a seven-flag mark of the days it applies to. The row and layout callbacks (onSetTime,
 * onWeekChanged, onDelete, onAddWeekRow) rewrite week from the rows, then refreshDatas recomputes
 * the weekly total and the per-day expected amounts shown by the layout, using unit, amountType,
 * amount and the start and end dates. setWeekRow uses weekRowAdapter, which only getWeeksAdapter
 * creates, so that method must already have run during layout construction. onSave passes week to
 * the listener only when its sum is non-zero, and unit, amounts, period and week survive
 * recreation through the saved-instance Bundle.
 */
package com.ixmero.android.application.mvc.controller.create.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListAdapter;

import com.draradex.proto.AnalyticsTrackers;
import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.helper.create.WeekRowItemData;
import com.ixmero.android.application.mvc.helper.create.WeekRowItemView;
import com.ixmero.android.application.mvc.view.create.dialog.TaskWeekDialogFragmentLayout;
import com.ixmero.android.application.mvc.view.create.dialog.TaskWeekDialogFragmentLayoutListener;
import com.ixmero.android.application.util.Flurry;
import com.ixmero.android.application.util.Flurry_;
import com.ixmero.android.application.util.GA;
import com.ixmero.application.model.task.dlo.TaskDLO;
import com.ixmero.application.mvc.controller.dialog.TimePickerDialogFragment2;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.WeekRowConverter;
import com.ixnovik.framework.widget.adapterview.ItemView;
import com.ixnovik.framework.widget.adapterview.ManjongAdapter;

import java.util.Arrays;
import java.util.List;

public class TaskWeekDialogFragment extends BaseDialogFragment implements WeekRowItemView.OnWeekRowListener, TaskWeekDialogFragmentLayoutListener {

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreateDialog.
     */
    private static final String KEY_UNIT = "TaskWeekDialogFragment.KEY_UNIT";
    private static final String KEY_AMOUNT_TYPE = "TaskWeekDialogFragment.KEY_AMOUNT_TYPE";
    private static final String KEY_AMOUNT = "TaskWeekDialogFragment.KEY_AMOUNT";
    private static final String KEY_START_DATE = "TaskWeekDialogFragment.KEY_START_DATE";
    private static final String KEY_END_DATE = "TaskWeekDialogFragment.KEY_END_DATE";
    private static final String KEY_WEEK = "TaskWeekDialogFragment.KEY_WEEK";

    private OnTaskWeekChangedListener onTaskWeekChangedListener;

    private TaskWeekDialogFragmentLayout
            fragmentLayout;

    private String screenName;

    /**
     * Created on first use in getWeeksAdapter and reused afterwards.
     */
    WeekRowAdapter weekRowAdapter;

    private String unit;

    private int amount;

    /**
     * The value 2 selects the per-day amount in setAmounts; any other value, including this
     * default 0, splits a total over the period.
     */
    private int amountType = 0;

    private int startDate;

    private int endDate;

    /**
     * When true, onCreateDialog opens the time picker for the first row immediately.
     */
    private boolean firstTime = false;

    /**
     * Minutes per weekday, seven entries; onSave hands this same array to the listener, not a
     * copy.
     */
    int[] week;

    public TaskWeekDialogFragment setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }

    public TaskWeekDialogFragment setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public TaskWeekDialogFragment setAmount(int amountType, int amount) {
        this.amountType = amountType;
        this.amount = amount;
        return this;
    }

    public TaskWeekDialogFragment setPeriod(int startDate, int endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TaskWeekDialogFragment setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
        return this;
    }

    /**
     * A null week becomes 60 minutes on every one of the seven days.
     */
    private void setWeek(int[] week) {
        if(week != null) {
            this.week=week;
        } else {
            this.week = new int[] {1,1,1,1,1,1,1};
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On recreation, newInstance and the setters are not called again, so these values come
        // only from the Bundle; firstTime and screenName keep their field defaults.
        if(savedInstanceState != null) {
            unit = savedInstanceState.getString(KEY_UNIT);
            amountType = savedInstanceState.getInt(KEY_AMOUNT_TYPE);
            amount = savedInstanceState.getInt(KEY_AMOUNT);
            startDate = savedInstanceState.getInt(KEY_START_DATE);
            endDate = savedInstanceState.getInt(KEY_END_DATE);
            setWeek(savedInstanceState.getIntArray(KEY_WEEK));
        }
        fragmentLayout = new TaskWeekDialogFragmentLayout(this, this, LayoutInflater.from(getActivity()), null);
        View rootView = fragmentLayout.getRootView();
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Order matters: refreshDatas writes to fragmentLayout, setWeekRow fills the adapter, and
        // showSetTimeDialogIfNeed reads the adapter's first row.
        refreshDatas();
        setWeekRow(week);
        showSetTimeDialogIfNeed(firstTime);
        return getDialog(rootView);
    }

    final void refreshDatas() {
        setWeeklyTotalTime(week);
        setAmounts(amountType, amount, startDate, endDate, week);
    }

    /**
     * Sums the minutes and splits them into hours and minutes; for example, {60,60,60,60,60,0,0}
     * gives 300, shown as 5 h 0 min.
     */
    private void setWeeklyTotalTime(int[] week) {
        int weeklyTotalTime = 0;
        for (int time : week) {
            weeklyTotalTime += time;
        }

        int hour = weeklyTotalTime / 60;
        int minute = weeklyTotalTime % 60;
        String weeklyTotalTimeString = getString(R.string.task_week_weekly_total_time, hour, minute);
        fragmentLayout.setWeeklyTotalTime(weeklyTotalTimeString);
    }

    private void setAmounts(int amountType, int amount, int startDate, int endDate, int[] weekAsArray) {
        if (2 == amountType) {
            fragmentLayout.setAmounts(unit,getDailyExpectAmounts(amount, weekAsArray));
        } else {
            fragmentLayout.setAmounts(unit,getTotalOrRangeExpectAmounts(amount, startDate, endDate, weekAsArray));
        }
    }

    /**
     * Any day with time gets the full amount; for example, amount 10 with only index 0 set gives
     * {10,0,0,0,0,0,0}.
     */
    private int[] getDailyExpectAmounts(int amount, int[] weekAsArray) {
        int[] expectAmount = new int[7];
        for (int index = 0; index < weekAsArray.length; index++) {
            if (weekAsArray[index] > 0) {
                expectAmount[index] = amount;
            }
        }
        return expectAmount;
    }

    /**
     * Spreads totalAmount over the period as if nothing were done yet, starting from startDate.
     * Each active weekday is counted once per whole week in the inclusive period; TaskDLO then
     * derives the minutes left, the amount per minute, the per-day expectations in expectAmount,
     * and what remains undistributed.
     */
    private int[] getTotalOrRangeExpectAmounts(int totalAmount, int startDate, int endDate, int[] weekAsArray) {
        int[] expectAmount = new int[7];

        int doneAmount = 0;
        int leftAmount = TaskDLO.getLeftAmount(totalAmount, doneAmount);

        int today = startDate;
        int[] dayCounts = new int[7];

        // Adds one to include both end dates, and the integer division drops a partial week: a
        // 10-day period gives weekCount 1, so each active day counts once.
        int dateDiff = DateUtil.getDiffDayCount(startDate, endDate) + 1;
        int weekCount = dateDiff / 7;
        for (int index = 0; index < weekAsArray.length; index++) {
            if (weekAsArray[index] > 0) {
                dayCounts[index] = weekCount;
            }
        }
        int leftTimeMinutes = TaskDLO.getLeftTimeInMinute(startDate, endDate, today, weekAsArray, dayCounts);
        double amountPerMinute = TaskDLO.getAmountPerMinute(leftAmount, leftTimeMinutes);
        TaskDLO.getExpectAmount(weekAsArray, amountPerMinute, expectAmount);
        int remainder = TaskDLO.getRemainderAmount(leftAmount, expectAmount, dayCounts);
        // Only a remainder above 1 bumps each active day by one; 0 or 1 leaves the amounts as
        // computed. This loop reads the field week, which is the same array as weekAsArray when
        // called from refreshDatas.
        if (1 < remainder) {
            for (int index = 0; index < week.length; index++) {
                if (week[index] > 0) {
                    expectAmount[index]++;
                }
            }
        }
        return expectAmount;
    }

    private void setWeekRow(int[] week) {
        // Replaces every adapter row with rows that WeekRowConverter builds from week.
        List<WeekRowItemData> weekRowItemDatas = WeekRowConverter.getWeekRowItemDatas(screenName, week, 0, 1, 2,
                3, 4, 5, 6);

        weekRowAdapter.setItemDatas(weekRowItemDatas);
    }

    private void showSetTimeDialogIfNeed(boolean firstTime) {
        if (firstTime) {
            // Opens the picker for the first row through the normal tap path, so its analytics
            // events are logged as well.
            onSetTime(weekRowAdapter.getItemData(0));
        }
    }

    /**
     * Always uses the bottom style; unlike the notification dialog, it has no centered variant.
     */
    private Dialog getDialog(View view) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_Animation;
        return dialog;
    }

    @Override
    public ListAdapter getWeeksAdapter() {
        // The listener is set right after creation, so each item view the adapter creates later
        // receives it.
        if (weekRowAdapter == null) {
            weekRowAdapter = new WeekRowAdapter(getActivity());
            weekRowAdapter.setOnWeekRowListener(this);
        }
        return weekRowAdapter;
    }

    @Override
    public void onSetTime(final WeekRowItemData weekRowItemData) {

        GA.event(AnalyticsTrackers.Target.APP)
                .category("ux")
                .action("click")
                .label("week-item-minute")
                .send();

        Flurry_.getInstance_(getActivity()).event().screen(getClass()).action(Flurry.Action.CLICK).object("EditTime")
                .log();

        TimePickerDialogFragment2.newInstance()
                .setTitle(getString(R.string.task_week_time_picker_dialog_title))
                .setTime(weekRowItemData.getTime())
                .showDialog(getFragmentManager(), new TimePickerDialogFragment2.OnTimePickedListener() {
                    @Override
                    public void onTimePicked(int hourOfDay, int minute) {
                        // Converts to minutes, for example 1:30 gives 90; every day this row marks
                        // gets the new time, then the totals are recomputed and the rows redrawn.
                        int time = hourOfDay * 60 + minute; // minutes
                        weekRowItemData.setTime(time);

                        boolean[] changedMark = weekRowItemData.getMark();
                        for (int index = 0; index < changedMark.length; index++) {
                            if (changedMark[index]) {
                                week[index] = time;
                            }
                        }
                        refreshDatas();
                        weekRowAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onWeekChanged(WeekRowItemData changedWeekRowItemData) {
        // Other rows adopt the changed row's marks through mapChangedMark; then week is rebuilt
        // from all rows. A marked day takes its row's time, a later row overrides an earlier one
        // on the same day, and days no row marks become 0.
        List<WeekRowItemData> itemDatas = weekRowAdapter.getItemDatas();
        boolean[] updateCheck = new boolean[7];
        Arrays.fill(updateCheck,false);
        for (WeekRowItemData weekRowItemData : itemDatas) {
            if (changedWeekRowItemData != weekRowItemData) {
                weekRowItemData.mapChangedMark(changedWeekRowItemData.getMark());
            }

            int time = weekRowItemData.getTime();
            boolean[] changedMark = weekRowItemData.getMark();
            for (int index = 0; index < week.length; index++) {
                if (changedMark[index]) {
                    week[index] = time;
                    updateCheck[index] = true;
                }
            }
        }
        for (int index = 0; index < week.length; index++) {
            if (!updateCheck[index]) {
                week[index] = 0;
            }
        }

        refreshDatas();
        weekRowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDelete(WeekRowItemData weekRowItemData) {
        // The last remaining row cannot be deleted, and week changes only if the adapter actually
        // removed the row; the days that row marked drop to 0.
        if (1 < weekRowAdapter.getCount() && weekRowAdapter.removeItemData(weekRowItemData)) {
            boolean[] changedMark = weekRowItemData.getMark();
            for (int index = 0; index < changedMark.length; index++) {
                if (changedMark[index]) {
                    // A delete calls refreshDatas after this loop, but not
                    // notifyDataSetChanged here.
                    week[index] = 0;
                }
            }
            refreshDatas();

            GA.event(AnalyticsTrackers.Target.APP)
                    .category("ux")
                    .action("click")
                    .label("delete-week-item")
                    .send();

            Flurry_.getInstance_(getActivity()).event().screen(getClass()).action(Flurry.Action.CLICK).object("DeleteTime")
                    .log();
        }
    }

    @Override
    public void onAddWeekRow() {
        // At most seven rows; an eighth request only shows a toast.
        if (7 > weekRowAdapter.getCount()) {
            GA.event(AnalyticsTrackers.Target.APP)
                    .category("ux")
                    .action("click")
                    .label("add-week-item")
                    .send();

            Flurry_.getInstance_(getActivity()).event().screen(getClass()).action(Flurry.Action.CLICK).object("AddTime")
                    .log();


            // The picker starts at 60 minutes. The new row marks no day, so week and the totals
            // stay unchanged until days are marked through onWeekChanged.
            TimePickerDialogFragment2.newInstance()
                    .setTitle(getString(R.string.task_week_time_picker_dialog_title))
                    .setTime(60)
                    .showDialog(getFragmentManager(), new TimePickerDialogFragment2.OnTimePickedListener() {
                        @Override
                        public void onTimePicked(int hourOfDay, int minute) {
                            WeekRowItemData weekRowItemData = new WeekRowItemData();
                            weekRowItemData.setMark(new boolean[] {false, false, false, false, false, false, false});
                            weekRowItemData.setTime(hourOfDay * 60 + minute);
                            weekRowAdapter.addItemData(weekRowItemData);
                        }
                    });
        } else {
            fragmentLayout.showToast(R.string.task_week_add_week_row_count_toast_msg);
        }
    }

    @Override
    public void onSave() {
        // When every day is 0, isValidWeek shows a toast and the dialog stays open without
        // notifying anyone.
        if(isValidWeek(week)){
            if (onTaskWeekChangedListener != null) {
                onTaskWeekChangedListener.onTaskWeekChanged(week);
            }
            GA.event(AnalyticsTrackers.Target.APP)
                    .category("ux")
                    .action("click")
                    .label("set-week")
                    .send();

            Flurry_.getInstance_(getActivity()).event().screen(getClass()).action(Flurry.Action.CLICK).object("Complete")
                    .log();

            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_UNIT, unit);
        outState.putInt(KEY_AMOUNT_TYPE, amountType);
        outState.putInt(KEY_AMOUNT, amount);
        outState.putInt(KEY_START_DATE, startDate);
        outState.putInt(KEY_END_DATE, endDate);
        outState.putIntArray(KEY_WEEK, week);
    }

    /**
     * Valid when the minutes sum to anything but 0; for example, seven zeros fail and trigger the
     * toast.
     */
    private boolean isValidWeek(int[] week){
        int totalSum = 0;
        boolean isValid;
        for(int weeklyMinute : week){
            totalSum = totalSum + weeklyMinute;
        }

        isValid = (0 != totalSum);
        if(!isValid){
            fragmentLayout.showToast(R.string.task_week_minutes_not_zero_toast_msg);
        }
        return isValid;
    }

    public void showDialog(FragmentManager fragmentManager, OnTaskWeekChangedListener onTaskWeekChangedListener) {
        this.onTaskWeekChangedListener = onTaskWeekChangedListener;
        show(fragmentManager, "TaskWeekDialogFragment");
    }

    /**
     * A null week falls back to 60 minutes per day through setWeek.
     */
    public static TaskWeekDialogFragment newInstance(int[] week) {
        TaskWeekDialogFragment dialogFragment = new TaskWeekDialogFragment();
        dialogFragment.setWeek(week);
        return dialogFragment;
    }

    public interface OnTaskWeekChangedListener {
        void onTaskWeekChanged(int[] week);
    }

    /**
     * Adapter of WeekRowItemData rows shown as WeekRowItemView, which passes the fragment's row
     * listener to every view it creates.
     */
    static class WeekRowAdapter extends ManjongAdapter<WeekRowItemData> {

        public WeekRowAdapter(Context context) {
            super(context, WeekRowItemView.class);
        }

        private WeekRowItemView.OnWeekRowListener onWeekRowListener;

        @Override
        protected ItemView<WeekRowItemData> newItemViewInstance(ViewGroup parent) {
            // The cast holds because the constructor registers WeekRowItemView as the item view
            // class.
            WeekRowItemView weekRowItemView = (WeekRowItemView) super.newItemViewInstance(parent);
            weekRowItemView.setOnWeekRowListener(onWeekRowListener);
            return weekRowItemView;
        }

        public void setOnWeekRowListener(WeekRowItemView.OnWeekRowListener onWeekRowListener) {
            this.onWeekRowListener = onWeekRowListener;
        }
    }
}
