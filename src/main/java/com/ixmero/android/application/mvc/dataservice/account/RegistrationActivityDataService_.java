/*
 * Ties a RegistrationActivityDataService to a Context: getInstance_ builds a new object on each
 * call, init_ copies the stored context into the inherited field, and rebind swaps in another
 * Context.
 */
package com.ixmero.android.application.mvc.dataservice.account;

import android.content.Context;

public final class RegistrationActivityDataService_
  extends RegistrationActivityDataService
{
  private Context appContext;
  
  private RegistrationActivityDataService_(Context context)
  {
    appContext = context;
    init_();
  }
  
  public static RegistrationActivityDataService_ getInstance_(Context context)
  {
    return new RegistrationActivityDataService_(context);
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
