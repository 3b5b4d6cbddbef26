/*
 * Binds IxmeroPurchaseDataService to a Context. getInstance_ constructs a new instance on each
 * call, while rebind stores a different Context and copies it into the parent's context field
 * through init_.
 */
package com.ixmero.android.application.mvc.dataservice.pro;

import android.content.Context;

public final class IxmeroPurchaseDataService_
  extends IxmeroPurchaseDataService
{
  private Context appContext;
  
  private IxmeroPurchaseDataService_(Context context)
  {
    appContext = context;
    init_();
  }
  
  public static IxmeroPurchaseDataService_ getInstance_(Context context)
  {
    return new IxmeroPurchaseDataService_(context);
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
