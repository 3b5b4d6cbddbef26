/*
 * Holds the values shown in one calendar cell, on top of CalendarCellData: a day stored as an int,
 * start and end points, flags for each side, score and achievement rate, an attached Diary, and
 * time-based and amount-based progress counts. It has no logic of its own; callers fill it through
 * setters and read it back through getters. Some setters return the same instance so they can be
 * chained in one expression, while the rest return void and must be called as separate statements.
 */
package com.ixmero.application.mvc.controller.activity.detail.calendar;

import com.ixnovik.framework.widget.calendar.model.CalendarCellData;
import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.Diary;

public class CalendarItemData extends CalendarCellData {

    /**
     * The day kept as a plain int; this class never parses it, so its encoding is whatever the
     * caller of setIntDate uses.
     */
    private int date;
    private int startPoint;
    private int endPoint;
    private boolean leftExist;
    private boolean rightExist;
    private float score;
    private float achievementRate;
    private Diary diary;
    private boolean dayAllocated;
    private boolean done;
    /**
     * Starts as TaskType.time, so getTaskType returns a value even when setTaskType is never
     * called.
     */
    private TaskType taskType = TaskType.time;
    /**
     * The second-based and amount-based pairs sit side by side and nothing here ties either pair
     * to taskType, so each stays zero until its setter runs.
     */
    private int expectedSecond;
    private int doneSecond;
    private int expectedAmount;
    private int doneAmount;
    /**
     * Starts as TaskRepeatType.none for the same reason as taskType.
     */
    private TaskRepeatType taskRepeatType = TaskRepeatType.none;
    private boolean offDay;
    private boolean isSupplementDay = false;

    /**
     * positionType goes straight to CalendarCellData; its meaning is defined there.
     */
    public CalendarItemData(int positionType) {
        super(positionType);
    }

    public int getIntDate() {
        return date;
    }

    /**
     * Returns this so setters can be chained, e.g. new
     * CalendarItemData(t).setIntDate(d).setStartPoint(s).setEndPoint(e).
     */
    public CalendarItemData setIntDate(int date) {
        this.date = date;
        return this;
    }

    public int getStartPoint() {
        return startPoint;
    }

    public CalendarItemData setStartPoint(int startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public int getEndPoint() {
        return endPoint;
    }

    public CalendarItemData setEndPoint(int endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    public boolean isLeftExist() {
        return leftExist;
    }

    /**
     * Returns void, unlike setIntDate, so it cannot sit inside a setter chain.
     */
    public void setLeftExist(boolean leftExist) {
        this.leftExist = leftExist;
    }

    public boolean isRightExist() {
        return rightExist;
    }

    public void setRightExist(boolean rightExist) {
        this.rightExist = rightExist;
    }

    public float getScore() {
        return score;
    }

    public CalendarItemData setScore(float score) {
        this.score = score;
        return this;
    }

    public float getAchievementRate() {
        return achievementRate;
    }

    public CalendarItemData setAchievementRate(float achievementRate) {
        this.achievementRate = achievementRate;
        return this;
    }

    public Diary getDiary() {
        return diary;
    }

    public CalendarItemData setDiary(Diary diary) {
        this.diary = diary;
        return this;
    }

    public boolean isDayAllocated() {
        return dayAllocated;
    }

    public void setDayAllocated(boolean dayAllocated) {
        this.dayAllocated = dayAllocated;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public TaskType getTaskType() {
        return taskType;
    }

    public void setTaskType(TaskType taskType) {
        this.taskType = taskType;
    }

    public void setExpectedSecond(int expectedSecond) {
        this.expectedSecond = expectedSecond;
    }

    public int getExpectedSecond() {
        return expectedSecond;
    }

    public void setDoneSecond(int doneSecond) {
        this.doneSecond = doneSecond;
    }

    public int getDoneSecond() {
        return doneSecond;
    }

    public void setExpectedAmount(int expectedAmount) {
        this.expectedAmount = expectedAmount;
    }

    public int getExpectedAmount() {
        return expectedAmount;
    }

    public void setDoneAmount(int doneAmount) {
        this.doneAmount = doneAmount;
    }

    public int getDoneAmount() {
        return doneAmount;
    }

    public TaskRepeatType getTaskRepeatType() {
        return taskRepeatType;
    }

    public void setTaskRepeatType(TaskRepeatType taskRepeatType) {
        this.taskRepeatType = taskRepeatType;
    }

    public boolean isOffDay() {
        return offDay;
    }

    public CalendarItemData setOffDay(boolean offDay) {
        this.offDay = offDay;
        return this;
    }

    public boolean isSupplementDay() {
        return isSupplementDay;
    }

    /**
     * Writes the isSupplementDay field, which starts false; returns this for chaining.
     */
    public CalendarItemData setSupplementDay(boolean supplementDay) {
        isSupplementDay = supplementDay;
        return this;
    }
}
