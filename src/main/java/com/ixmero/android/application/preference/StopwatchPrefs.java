/*
 * Lists the same names and value types as the keys that StopwatchPrefs_ reads from the
 * StopwatchPrefs file.
 */
package com.ixmero.android.application.preference;

public interface StopwatchPrefs {
    // default: -1
    long taskId();

    long todoId();

    long dayId();

    String taskName();

    String todoName();

    int todoDate();

    // current stopwatch mode
    String stopwatchMode();

    String recordedLapList();

    String currentLap();

    long elapsedTimeInMillis();

    int stopwatchState();

    int schemeVersion();
}
