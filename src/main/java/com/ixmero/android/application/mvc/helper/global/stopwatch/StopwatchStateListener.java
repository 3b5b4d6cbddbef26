package com.ixmero.android.application.mvc.helper.global.stopwatch;

import com.ixmero.android.application.mvp.stopwatch.StopwatchService1;

/**
 * Callbacks for stopwatch state changes, each given the affected StopwatchItem.
 * The older stopwatch (mvc StopwatchService) calls the callbacks without an item; each listener
 * overrides the ones of the service it listens to.
 */
public interface StopwatchStateListener {
    default void onStopwatchStopped(StopwatchService1.StopwatchItem item) {}

    default void onStopwatchPaused(StopwatchService1.StopwatchItem item) {}

    default void onStopwatchRunning(StopwatchService1.StopwatchItem item) {}

    default void onJobWork(StopwatchService1.StopwatchItem item) {}

    default void onStopwatchReadied() {}

    default void onStopwatchRunning() {}

    default void onStopwatchPaused() {}

    default void onStopwatchStopped() {}
}
