/*
 * Wraps the interactor so that its public calls run on a background executor and its local result
 * callbacks run on the UI thread. getInstance_ builds a fresh instance, and init_ injects the
 * context and a Fabric_ logger into the inherited fields. Because both response methods are
 * overridden, callbacks from the local loadViewModel and from postPlanStartConfirmation's local
 * failure paths arrive on the UI thread even though the work ran in the background.
 */
package com.ixmero.android.application.mvp.group.planstart.create;

import android.content.Context;

import com.ixmero.android.application.util.Fabric_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class PlanStartCreateInteractorImpl_ extends PlanStartCreateInteractorImpl {
  private Context context_;

  private PlanStartCreateInteractorImpl_(Context context) {
    context_ = context;
    init_();
  }

  /**
   * Each call builds a new instance, and nothing is cached.
   */
  public static PlanStartCreateInteractorImpl_ getInstance_(Context context) {
    return new PlanStartCreateInteractorImpl_(context);
  }

  private void init_() {
    fabric = Fabric_.getInstance_(context_);
    context = context_;
  }

  @Override
  public void loadViewModel(final PlanStartCreatePresenterImpl.OnResponceLoadViewModelListener listener) {
    // The superclass work runs off the calling thread. Any Throwable goes to the default uncaught
    // exception handler instead of being lost inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          PlanStartCreateInteractorImpl_.super.loadViewModel(listener);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void postPlanStartConfirmation(final String body, final PlanStartCreatePresenterImpl.OnResponsePlanStartCreateListener onResponsePlanStartCreateListener) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          PlanStartCreateInteractorImpl_.super.postPlanStartConfirmation(body, onResponsePlanStartCreateListener);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void postPlanStartModifyConfirmation(final String body, final long feedId, final long serverId, final PlanStartCreatePresenterImpl.OnResponsePlanStartCreateListener onResponsePlanStartCreateListener) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          PlanStartCreateInteractorImpl_.super.postPlanStartModifyConfirmation(body, feedId, serverId, onResponsePlanStartCreateListener);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Swaps in a new context and re-runs init_, which also replaces the logger instance.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  @Override
  void responseLoadViewModel(final PlanStartCreatePresenterImpl.OnResponceLoadViewModelListener listener, final Exception e, final PlanStartCreatePresenterImpl.ViewModel vm) {
    // Posts the superclass call to the UI thread with no delay, so listeners can update views
    // directly.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PlanStartCreateInteractorImpl_.super.responseLoadViewModel(listener, e, vm);
      }
    }, 0);
  }

  @Override
  void responsePostPlanStartConfirmation(final PlanStartCreatePresenterImpl.OnResponsePlanStartCreateListener onResponsePlanStartCreateListener, final long feedId, final Exception e) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PlanStartCreateInteractorImpl_.super.responsePostPlanStartConfirmation(onResponsePlanStartCreateListener, feedId, e);
      }
    }, 0);
  }

  /**
   * This call is also moved to the background, although the superclass already subscribes on io
   * and observes on the main thread. The background thread only starts the request.
   */
  @Override
  public void loadViewModel(final long feedId, final PlanStartCreatePresenterImpl.OnResponceLoadViewModelListener onResponceLoadViewModelListener) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          PlanStartCreateInteractorImpl_.super.loadViewModel(feedId, onResponceLoadViewModelListener);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
