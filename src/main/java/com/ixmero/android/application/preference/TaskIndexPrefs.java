/*
 * Names and value types of the keys that TaskIndexPrefs_ stores under the same names.
 */
package com.ixmero.android.application.preference;

public interface TaskIndexPrefs {
    long selectedCategoryId();
    boolean showTodayTaskOnly();
    String taskSortOption();

    boolean showBeforeStartingTask();
    boolean showCompletedTask();
    boolean showExpiredTask();
    boolean showOffDayTask();
    boolean showTodayTask();
}
