/*
 * Creates AdvancedGroupIdsDataService objects bound to a Context. Each getInstance_ call builds a
 * new one; init_ copies appContext into the parent's context field, and rebind repeats that for a
 * new Context.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

public final class AdvancedGroupIdsDataService_
  extends AdvancedGroupIdsDataService
{
  private Context appContext;
  
  private AdvancedGroupIdsDataService_(Context context)
  {
    appContext = context;
    init_();
  }
  
  public static AdvancedGroupIdsDataService_ getInstance_(Context context)
  {
    return new AdvancedGroupIdsDataService_(context);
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
