/*
 * Holds the time-task form's fields and checks them with checkValidation before use; categoryId
 * starts at -1 and stays there until a category is set.
 */
package com.ixmero.android.application.mvc.helper.create.timetracking;

/**
 * What the time-task form holds: name, category and the daily reminder.
 */
public class TaskData {
    String name;
    long categoryId = -1;
    boolean notiMode;
    int notiHourOfDay;
    int notiMinute;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getCategoryId() { return categoryId; }
    public void setCategoryId(long categoryId) { this.categoryId = categoryId; }
    public boolean isNotiMode() { return notiMode; }
    public void setNotiMode(boolean notiMode) { this.notiMode = notiMode; }
    public int getNotiHourOfDay() { return notiHourOfDay; }
    public void setNotiHourOfDay(int notiHourOfDay) { this.notiHourOfDay = notiHourOfDay; }
    public int getNotiMinute() { return notiMinute; }
    public void setNotiMinute(int notiMinute) { this.notiMinute = notiMinute; }

    /** A task needs a name. */
    public void checkValidation() throws EmptyNameException {
        if (name == null || name.trim().isEmpty()) throw new EmptyNameException();
    }

    public static class EmptyNameException extends Exception {
    }
}
