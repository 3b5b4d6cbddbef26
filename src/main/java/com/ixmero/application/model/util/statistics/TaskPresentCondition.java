/*
 * Mutable tally of tasks in four states: before starting, in progress, done and expired. Every
 * counter starts at 0. Each add method raises only its own counter by one, and the setters
 * overwrite a counter directly.
 */
package com.ixmero.application.model.util.statistics;

public class TaskPresentCondition {
    private int beforeStratingTaskCount = 0;
    private int inProgressTaskCount = 0;
    private int doneTaskCount = 0;
    private int expiredTaskCount = 0;

    /**
     * There is no decrement, so moving a task from one state to another means adjusting both
     * counters through the setters.
     */
    public void addBeforeStratingTaskCount() {
        this.beforeStratingTaskCount++;
    }

    public void addDoneTaskCount() {
        this.doneTaskCount++;
    }

    public void addExpiredTaskCount() {
        this.expiredTaskCount++;
    }

    public void addInProgressTaskCount() {
        this.inProgressTaskCount++;
    }

    public int getBeforeStratingTaskCount() {
        return beforeStratingTaskCount;
    }

    public int getDoneTaskCount() {
        return doneTaskCount;
    }

    public int getExpiredTaskCount() {
        return expiredTaskCount;
    }

    public int getInProgressTaskCount() {
        return inProgressTaskCount;
    }

    public void setBeforeStratingTaskCount(int beforeStratingTaskCount) {
        this.beforeStratingTaskCount = beforeStratingTaskCount;
    }

    public void setDoneTaskCount(int doneTaskCount) {
        this.doneTaskCount = doneTaskCount;
    }

    public void setExpiredTaskCount(int expiredTaskCount) {
        this.expiredTaskCount = expiredTaskCount;
    }

    public void setInProgressTaskCount(int inProgressTaskCount) {
        this.inProgressTaskCount = inProgressTaskCount;
    }
}
