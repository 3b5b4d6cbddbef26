/*
 * Defines the commands a stopwatch accepts: start with a type and planned and done times, then
 * pause, restart, stop, reset and restore.
 */
package com.ixmero.android.application.mvc.helper.global.stopwatch;

public interface Commandable {
    void start(String type, long plannedTimeInMillis, long doneTimeInMillis);
    void pause();
    void restart();
    void stop();
    void reset();
    void restore();
}
