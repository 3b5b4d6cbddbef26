package com.ixmero.android.application.database.greendao.entity;

/**
 * toString() returns the capitalized value rather than the constant name, so that value must stay
 * stable wherever it is used.
 */
public enum TaskState {
    // for the task which is archived
    ARCHIVED("Archived"),

    COMPLETED("Completed"),

    BEFORE_STARTING("BeforeStarting"),

    // for the day is off day
    OFF_DAY("OffDay"),

    TODAY_IN_PROGRESS("TodayInProgress"),

    EXPIRED("Expired");

    private String value;
    TaskState(String value) { this.value = value; }

    public String toString() { return this.value; }
}
