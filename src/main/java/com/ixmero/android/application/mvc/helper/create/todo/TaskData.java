/*
 * Holds the to-do form's values in mutable fields, with defaults that describe a new to-do. Field
 * initialisers run at construction, so startDate is the day the object was made, not the day it is
 * saved. getNotiTime formats the reminder hour and minute for sending.
 */
package com.ixmero.android.application.mvc.helper.create.todo;

import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.application.util.DateUtil;

import java.util.Locale;

import org.androidannotations.annotations.EBean;

/**
 * What the to-do form holds. A new to-do is a check task from today, without repeat, end date or
 * reminder.
 */
@EBean
public class TaskData {
    /**
     * -1 until setTaskId is called.
     */
    long taskId = -1;
    String name;
    Task.Type type = Task.Type.CHECK;
    int amount;
    int timeSecond;
    String unit;
    long categoryId = -1;
    int startDate = DateUtil.getIntTodayDate();
    /**
     * 0 until set.
     */
    int endDate;
    Task.RepeatType repeatType = Task.RepeatType.NONE;
    int repeatDay;
    /**
     * Seven slots, all zero; setWeek stores the caller's array and getWeek returns the same one,
     * so they share edits.
     */
    int[] week = new int[7];
    boolean notiMode;
    /**
     * 0 until setNotiDate is called.
     */
    int notiDate;
    int notiHourOfDay;
    int notiMinute;

    public long getTaskId() { return taskId; }
    public void setTaskId(long taskId) { this.taskId = taskId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Task.Type getType() { return type; }
    public void setType(Task.Type type) { this.type = type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getTimeSecond() { return timeSecond; }
    public void setTimeSecond(int timeSecond) { this.timeSecond = timeSecond; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public long getCategoryId() { return categoryId; }
    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }
    public int getStartDate() { return startDate; }
    public void setStartDate(int startDate) { this.startDate = startDate; }
    public int getEndDate() { return endDate; }
    public void setEndDate(int endDate) { this.endDate = endDate; }
    public Task.RepeatType getRepeatType() { return repeatType; }
    public void setRepeatType(Task.RepeatType repeatType) { this.repeatType = repeatType; }
    public int getRepeatDay() { return repeatDay; }
    public void setRepeatDay(int repeatDay) { this.repeatDay = repeatDay; }
    public int[] getWeek() { return week; }
    public void setWeek(int[] week) { this.week = week; }
    public boolean isNotiMode() { return notiMode; }
    public void setNotiMode(boolean notiMode) { this.notiMode = notiMode; }
    public int getNotiDate() { return notiDate; }
    public void setNotiDate(int notiDate) { this.notiDate = notiDate; }
    public int getNotiHourOfDay() { return notiHourOfDay; }
    public void setNotiHourOfDay(int notiHourOfDay) { this.notiHourOfDay = notiHourOfDay; }
    public int getNotiMinute() { return notiMinute; }
    public void setNotiMinute(int notiMinute) { this.notiMinute = notiMinute; }

    /** The reminder time as the server takes it, "HH:mm". */
    public String getNotiTime() {
        // Both parts are zero-padded to two digits: hour 9 and minute 5 give "09:05". Locale.US
        // keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.US, "%02d:%02d", notiHourOfDay, notiMinute);
    }
}
