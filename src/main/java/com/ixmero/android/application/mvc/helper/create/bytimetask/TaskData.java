/*
 * Holds the plan-task form's values as plain mutable fields with getters and setters. The
 * constructor fills the date range, getType turns the form's index into a Task.Type, and
 * getEndPoint derives the last point from the start and the amount.
 */
package com.ixmero.android.application.mvc.helper.create.bytimetask;

import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.application.util.DateUtil;

/**
 * What the plan-task form holds. typeIndex is the form's type choice: 0 total, 1 range, 2 daily.
 */
public class TaskData {
    String name;
    int typeIndex;
    int amount;
    int startPoint;
    String unit;
    int startDate;
    int endDate;
    /**
     * Seven slots, all zero until set; setWeek replaces the array itself and getWeek hands out the
     * same array, so changes a caller makes to it change this task's data.
     */
    int[] week = new int[7];
    /**
     * Stays -1 until setCategoryId is called.
     */
    long categoryId = -1;
    boolean notiMode;
    int notiHourOfDay;
    int notiMinute;

    /** A new task runs from today for dayCount days after it. */
    public TaskData(int dayCount) {
        startDate = DateUtil.getIntTodayDate();
        endDate = DateUtil.getIntDiffDateFromToday(dayCount);
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getTypeIndex() { return typeIndex; }
    public void setTypeIndex(int typeIndex) { this.typeIndex = typeIndex; }

    public Task.Type getType() {
        // Any index other than 1 or 2 falls to the default branch, so an unset form (0) or an
        // out-of-range value such as 5 both give TOTAL_BY_TIME.
        switch (typeIndex) {
            case 1: return Task.Type.RANGE_BY_TIME;
            case 2: return Task.Type.DAILY;
            default: return Task.Type.TOTAL_BY_TIME;
        }
    }

    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getStartPoint() { return startPoint; }
    public void setStartPoint(int startPoint) { this.startPoint = startPoint; }
    /**
     * The end is inclusive: startPoint 10 with amount 5 gives 10 + 5 - 1 = 14, covering points 10
     * to 14; an amount of 0 gives startPoint - 1.
     */
    public int getEndPoint() { return startPoint + amount - 1; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public int getStartDate() { return startDate; }
    public void setStartDate(int startDate) { this.startDate = startDate; }
    public int getEndDate() { return endDate; }
    public void setEndDate(int endDate) { this.endDate = endDate; }
    public int[] getWeek() { return week; }
    public void setWeek(int[] week) { this.week = week; }
    public long getCategoryId() { return categoryId; }
    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }
    public boolean isNotiMode() { return notiMode; }
    public void setNotiMode(boolean notiMode) { this.notiMode = notiMode; }
    public int getNotiHourOfDay() { return notiHourOfDay; }
    public void setNotiHourOfDay(int notiHourOfDay) { this.notiHourOfDay = notiHourOfDay; }
    public int getNotiMinute() { return notiMinute; }
    public void setNotiMinute(int notiMinute) { this.notiMinute = notiMinute; }
}
