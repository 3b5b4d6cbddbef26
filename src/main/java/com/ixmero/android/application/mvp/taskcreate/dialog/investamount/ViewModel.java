/*
 * Keeps a task's weekly plan as a week array of daily amounts, indexed Sunday first, plus the task
 * type, dates, amount, unit and a supplement day index. applyChangeWeek and changeAmountInRow fold
 * row edits from the dialog back into week, and getWeekRowDatas rebuilds rows from it. Supplement
 * days hold 0 in week, so supplementDayOfWeekIndex is what carries them between the two forms.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investamount;

import android.content.Context;

import com.draradex.proto.R;

import java.util.Arrays;
import java.util.List;

public class ViewModel {
    /**
     * Read by getTotalTimeText for string resources; the ViewModel_ subclass assigns it.
     */
    Context context;

    int taskType, startDate, endDate, amount;
    int[] week;
    String unit;
    int supplementDayOfWeekIndex;

    /**
     * Rebuilds week after one row's marks change. Days marked in changedData are first cleared
     * from every other row, and then each row writes its amount on study days and 0 on supplement
     * days. Example: changedData gains Monday at 40 while another row had Monday and Tuesday at
     * 30; that row keeps only Tuesday, so week[1]=40 and week[2]=30.
     */
    public void applyChangeWeek(WeekAmountRowItemData changedData, List<WeekAmountRowItemData> allData) {
        boolean[] existAmountWeekDay = new boolean[7];
        Arrays.fill(existAmountWeekDay, false);

        for (WeekAmountRowItemData data : allData) {
            if (changedData != data) {
                data.mapChangedMark(changedData.getMark());

                // 이전에 보충을 갖고 있었다면, 대체되어야함. 원래 학습이었다면 학습으로 바꿔준다.
                if (changedData.containsSupplementDay()) {
                    data.setSupplementToStudyIfNeed();
                }
            }


            int amount = data.getAmount();
            int[] mark = data.getMark();

            for (int i = 0; i < week.length; i++) {
                if (mark[i] == 1) {
                    week[i] = amount;
                    existAmountWeekDay[i] = true;
                } else if (mark[i] == 2) {
                    week[i] = 0;
                    existAmountWeekDay[i] = true;
                }
            }

        }

        // Days that no row marks drop to 0, so a day removed from every row does not keep its old
        // amount.
        for (int i = 0; i < week.length; i++) {
            if (!existAmountWeekDay[i]) {
                week[i] = 0;
            }
        }

        // The first supplement day found, scanning rows in list order, becomes the index; -1 means
        // none.
        for (WeekAmountRowItemData data : allData) {
            final int[] mark = data.getMark();
            for (int i = 0; i < mark.length; i++) {
                // 보충 요일로 설정 된 요일에 보충 표시해줌.
                if (mark[i] == 2) {
                    supplementDayOfWeekIndex = i;
                    return;
                }
            }
        }
        supplementDayOfWeekIndex = -1;
    }

    /**
     * Only study days take the new amount, so a supplement day stays 0 in week.
     */
    public void changeAmountInRow(WeekAmountRowItemData weekAmountRowItemData, int amount) {
        weekAmountRowItemData.setAmount(amount);
        final int[] mark = weekAmountRowItemData.getMark();
        for (int i = 0; i < mark.length; i++) {
            if (mark[i] == 1) {
                week[i] = amount;
            }
        }
    }

    interface OnDeleteListener {
        void onSuccess(int taskType, int amount, int startDateMillis, int endDateMillis, int[] week);
    }

    /**
     * Acts only when index is above 1 and allowToDelete is set. It zeroes week on every day the
     * row marks and reports the fields and the shared week array to the listener; otherwise
     * nothing happens and the listener is not called.
     */
    public void delete(int index, boolean allowToDelete, WeekAmountRowItemData data, OnDeleteListener onDeleteListener) {
        if (1 < index && allowToDelete) {
            final int[] mark = data.getMark();
            for (int i = 0; i < mark.length; i++) {
                if (mark[i] != 0) {
                    week[i] = 0;
                }
            }
            onDeleteListener.onSuccess(taskType, amount, startDate, endDate, week);
        }
    }

    interface OnValidWeekListener {
        void showToast(int contentStringResId);
    }

    /**
     * Sums week; a zero total shows the expected-amount-is-zero message through the listener and
     * returns false.
     */
    public boolean isValidWeek(OnValidWeekListener onValidWeekListener) {
        int totalAmount = 0;
        for (int i : week) {
            totalAmount += i;
        }

        boolean isValidWeek = totalAmount != 0;
        if (!isValidWeek) {
            onValidWeekListener.showToast(R.string.message_expect_amount_is_zero);
        }

        return isValidWeek;
    }

    // region 변수 관련 메소드
    public int getAmount() {
        return amount;
    }

    public int getEndDate() {
        return endDate;
    }

    public int getStartDate() {
        return startDate;
    }

    public int getSupplementDayOfWeekIndex() {
        return supplementDayOfWeekIndex;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTotalTimeText() {
        final int[] week = this.week;

        int e = 0;
        for (int i : week)  e += i;

        return context.getResources().getString(R.string.dialog_task_week_textview_weekly_total_amount_format, e, unit);
    }

    public String getUnit() {
        return unit;
    }

    public int[] getWeek() {
        return week;
    }

    public List<WeekAmountRowItemData> getWeekRowDatas() {
        return WeekAmountRowConverter.getWeekAmountRowItemDatas(week, unit, supplementDayOfWeekIndex);
    }

    public ViewModel setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public ViewModel setEndDate(int endDate) {
        this.endDate = endDate;
        return this;
    }

    public ViewModel setStartDate(int startDate) {
        this.startDate = startDate;
        return this;
    }

    public ViewModel setSupplementDayOfWeekIndex(int supplementDayOfWeekIndex) {
        this.supplementDayOfWeekIndex = supplementDayOfWeekIndex;
        return this;
    }

    public ViewModel setTaskType(int taskType) {
        this.taskType = taskType;
        return this;
    }

    public ViewModel setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public ViewModel setWeek(int[] week) {
        this.week = week;
        return this;
    }
    // endregion
}
