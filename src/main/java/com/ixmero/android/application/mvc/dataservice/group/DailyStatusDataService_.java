/*
 * Binds a DailyStatusDataService to a Context, supplying a Fabric_ helper and the context, and
 * moves its two stopwatch requests off the calling thread. getInstance_ returns a new object on
 * each call.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

import com.ixmero.android.application.util.Fabric_;

import org.androidannotations.api.BackgroundExecutor;

public final class DailyStatusDataService_
  extends DailyStatusDataService
{
  private Context appContext;
  
  private DailyStatusDataService_(Context context)
  {
    appContext = context;
    init_();
  }
  
  public static DailyStatusDataService_ getInstance_(Context context)
  {
    return new DailyStatusDataService_(context);
  }
  
  private void init_()
  {
    // Rebinding re-runs this, so the fabric helper is replaced as well as the context.
    fabric = Fabric_.getInstance_(appContext);
    context = appContext;
  }
  
  public void rebind(Context context)
  {
    appContext = context;
    init_();
  }
  
  /**
   * Returns immediately while the parent's request runs on a background executor; any Throwable is
   * passed to the default uncaught exception handler.
   */
  public void requestUpdateStopwatchStart()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          DailyStatusDataService_.super.requestUpdateStopwatchStart();
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Same background handoff as requestUpdateStopwatchStart, calling the parent's stop request
   * instead.
   */
  public void requestUpdateStopwatchStop()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          DailyStatusDataService_.super.requestUpdateStopwatchStop();
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
