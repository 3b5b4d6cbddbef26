package com.ixmero.android.application.mvc.controller.stopwatch;

import android.os.Binder;

import com.ixmero.android.application.mvp.stopwatch.StopwatchService1;

/**
 * Hands bound clients the service instance it was created with.
 */
public class StopwatchBinder extends Binder {
  private StopwatchService1 stopwatchService;

  public StopwatchBinder(StopwatchService1 stopwatchService) {
    this.stopwatchService = stopwatchService;
  }

  public StopwatchService1 getStopwatchService() {
    return this.stopwatchService;
  }
}
