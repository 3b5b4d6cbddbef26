/*
 * Gives ProfileActivityDataService its Context: each getInstance_ call builds a new object, init_
 * copies appContext into the inherited field, and rebind does the same with a replacement.
 */
package com.ixmero.android.application.mvc.dataservice.profile;

import android.content.Context;

public final class ProfileActivityDataService_
  extends ProfileActivityDataService
{
  private Context appContext;
  
  private ProfileActivityDataService_(Context context)
  {
    appContext = context;
    init_();
  }
  
  public static ProfileActivityDataService_ getInstance_(Context context)
  {
    return new ProfileActivityDataService_(context);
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
