/*
 * Lists the stopwatch states, each tied to a fixed int. valueOf and getValue turn a state into its
 * int and back, for example when the state is stored.
 */
package com.ixmero.android.application.mvc.helper.global.stopwatch;

public enum StopwatchState {
    READY(0), RUNNING(1), PAUSED(2), STOPPED(3);

    StopwatchState(int value) {
        this.value = value;
    }

    private int value;

    /**
     * Turns a stored int back into a state. Any value other than 0 to 3, such as 7, falls back to
     * READY.
     */
    public static StopwatchState valueOf(int value) {
        switch (value) {
            case 0:
                return READY;
            case 1:
                return RUNNING;
            case 2:
                return PAUSED;
            case 3:
                return STOPPED;
            default:
                return READY;
        }
    }

    public int getValue() {
        return value;
    }
}
