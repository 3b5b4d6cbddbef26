/*
 * Holds the task values and the week array, one entry per day from index 0 (Sunday) to 6
 * (Saturday), counted in minutes because totals are split by 60 into hours. The presenter edits
 * the week through applyChangeWeek, changeTimeInRow and delete, reads it back for the chart and
 * the total text, and checks it with isValidWeek before confirming. WeekRowConverter builds the
 * row list from the week, but the adapter keeps that list, not this class.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investtime;

import android.content.Context;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.helper.create.WeekRowItemData;
import com.ixmero.application.util.WeekRowConverter;

import java.util.Arrays;
import java.util.List;

public class ViewModel {

    /**
     * Used for string resources in getTotalTimeText, so it must be set before that method is
     * called.
     */
    Context context;

    interface OnValidWeekListener {

        void showToast(int messageResId);

    }

    interface OnDeleteListener {
        void onSuccess(int taskType, int amount, int startDate, int endDate, int[] week);
    }

    int amount;
    int startDate;
    int endDate;
    int taskType;
    /**
     * Set in onAfterInject to a clone of the dialog's array, and returned as is by getWeek.
     */
    int[] week;

    public ViewModel setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public ViewModel setStartDate(int startDate) {
        this.startDate = startDate;
        return this;
    }

    public ViewModel setEndDate(int endDate) {
        this.endDate = endDate;
        return this;
    }

    public ViewModel setTaskType(int taskType) {
        this.taskType = taskType;
        return this;
    }

    public ViewModel setWeek(int[] week) {
        this.week = week;
        return this;
    }

    public int getAmount() {
        return amount;
    }

    public int getStartDate() {
        return startDate;
    }

    public int getEndDate() {
        return endDate;
    }

    public int getTaskType() {
        return taskType;
    }

    public int[] getWeek() {
        return week;
    }

    public List<WeekRowItemData> getWeekRowDatas() {
        // day indices 0 (Sunday) to 6 (Saturday)
        return WeekRowConverter.getWeekRowItemDatas("", week, 0, 1, 2, 3, 4, 5, 6);
    }


    /**
     * 배열을 순횐하여 기존 변경정보를 반영해준다.
     * 1. 비교주체는 {@link WeekRowItemData} weekRowItemData
     * 2. 선택된 시간으로 변경한다.
     *
     * @param targetView 변경된 데이터
     * @param list       주간 시간 리스트
     */
    public void applyChangeWeek(WeekRowItemData targetView, List<WeekRowItemData> list) {
        boolean[] isConfirmed = new boolean[7];     // initialized to `false`
        Arrays.fill(isConfirmed, false);

        // Every other row takes the target row's marks through mapChangedMark, then each row
        // writes its time into the days it marks, so a later row overrides an earlier one on a
        // shared day. For example, rows of 60 min on Monday and Wednesday and 30 min on Friday
        // give week[1]=60, week[3]=60 and week[5]=30.
        for (WeekRowItemData data : list) {
            if (targetView != data) {
                data.mapChangedMark(targetView.getMark());
            }

            int time = data.getTime();
            boolean[] marks = data.getMark();
            for (int i = 0; i < week.length; i++) {
                if (marks[i]) {
                    week[i] = time;
                    isConfirmed[i] = true;
                }
            }
        }

        // Days that no row marks drop to 0, so unmarking a day removes its time.
        for (int i = 0; i < week.length; i++) {
            if (!isConfirmed[i]) {
                week[i] = 0;
            }
        }
    }

    public void delete(int itemCount, boolean isRemoved, WeekRowItemData weekRowItemData, OnDeleteListener listener) {
        // at least one row must remain
        if (1 < itemCount && isRemoved) {
            // Clears only the days the removed row marked, and the listener then redraws with the
            // updated week.
            boolean[] mark = weekRowItemData.getMark();
            for (int i = 0; i < mark.length; i++) {
                if (mark[i]) {
                    week[i] = 0;
                }
            }
            listener.onSuccess(taskType, amount, startDate, endDate, week);
        }
    }

    public boolean isValidWeek(OnValidWeekListener listener) {
        int total = 0;
        for (int time : week) {
            total += time;
        }
        // A week that sums to 0 fails and shows a toast, for example when no row marks any day.
        boolean isSuccess = total != 0;
        if (!isSuccess) {
            listener.showToast(R.string.message_expect_time_is_zero);
        }

        return isSuccess;
    }

    public String getTotalTimeText() {
        /* total time Textview setting */
        int total = 0;
        for (int time : week) {
            total += time;
        }
        // For example, a total of 150 gives 2 hours and 30 minutes.
        int hour = total / 60;
        int minute = total % 60;

        String textView_time = context.getResources().getString(R.string.dialog_task_week_textview_weekly_total_time_format, hour, minute);
        return textView_time;
    }

    public void changeTimeInRow(WeekRowItemData finalWeekRowItemData, int hour, int minute) {
        // For example, 1 h 15 min gives 75, which is written into the row and into each day it
        // marks.
        final int totalTime = (hour * 60) + minute;
        finalWeekRowItemData.setTime(totalTime);
        boolean mark[] = finalWeekRowItemData.getMark();
        for (int i = 0; i < mark.length; i++) {
            if (mark[i]) {
                week[i] = totalTime;
            }
        }
    }

}
