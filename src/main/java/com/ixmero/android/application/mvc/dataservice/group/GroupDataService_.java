/*
 * Supplies GroupDataService with its Context: getInstance_ makes a fresh object on each call, and
 * rebind replaces the stored context and copies it into the inherited field.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

public final class GroupDataService_
  extends GroupDataService
{
  private Context appContext;
  
  private GroupDataService_(Context context)
  {
    appContext = context;
    init_();
  }
  
  public static GroupDataService_ getInstance_(Context context)
  {
    return new GroupDataService_(context);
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
