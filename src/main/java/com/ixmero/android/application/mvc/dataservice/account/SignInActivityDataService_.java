/*
 * Gives a SignInActivityDataService its Context. getInstance_ returns a new instance on each call,
 * and rebind stores a replacement context and copies it into the inherited field through init_.
 */
package com.ixmero.android.application.mvc.dataservice.account;

import android.content.Context;

public final class SignInActivityDataService_
  extends SignInActivityDataService
{
  private Context appContext;
  
  private SignInActivityDataService_(Context context)
  {
    appContext = context;
    init_();
  }
  
  public static SignInActivityDataService_ getInstance_(Context context)
  {
    return new SignInActivityDataService_(context);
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
