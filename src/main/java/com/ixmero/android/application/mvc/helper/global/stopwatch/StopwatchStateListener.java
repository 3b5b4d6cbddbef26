package com.ixmero.android.application.mvc.helper.global.stopwatch;

import com.ixmero.android.application.mvp.stopwatch.StopwatchService1;

/**
 * Callbacks for stopwatch state changes, each given the affected StopwatchItem.
 */
public interface StopwatchStateListener {
    void onStopwatchStopped(StopwatchService1.StopwatchItem item);

    void onStopwatchPaused(StopwatchService1.StopwatchItem item);

    void onStopwatchRunning(StopwatchService1.StopwatchItem item);

    void onJobWork(StopwatchService1.StopwatchItem item);
}
