package com.ixmero.android.application.mvc.controller.stopwatch;

import android.app.Service;
import android.os.Binder;

/**
 * Hands bound clients the service instance it was created with (mvc StopwatchService or
 * StopwatchService1); the client casts it to the service it bound.
 */
public class StopwatchBinder extends Binder {
  private Service stopwatchService;

  public StopwatchBinder(Service stopwatchService) {
    this.stopwatchService = stopwatchService;
  }

  public Service getStopwatchService() {
    return this.stopwatchService;
  }
}
