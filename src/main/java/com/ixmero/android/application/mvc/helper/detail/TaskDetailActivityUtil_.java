/*
 * Binds TaskDetailActivityUtil to a Context: getInstance_ returns a new object on each call, and
 * rebind replaces the stored context and copies it into the inherited field.
 */
package com.ixmero.android.application.mvc.helper.detail;

import android.content.Context;

public final class TaskDetailActivityUtil_
  extends TaskDetailActivityUtil
{
  private Context appContext;
  
  private TaskDetailActivityUtil_(Context context)
  {
    appContext = context;
    init_();
  }
  
  public static TaskDetailActivityUtil_ getInstance_(Context context)
  {
    return new TaskDetailActivityUtil_(context);
  }
  
  private void init_()
  {
    context = appContext;
  }
  
  public void rebind(Context context)
  {
    appContext = context;
    init_();
  }
}
