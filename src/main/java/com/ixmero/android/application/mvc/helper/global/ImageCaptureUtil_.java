/*
 * Creates ImageCaptureUtil objects tied to a Context. Each getInstance_ call builds a new one, and
 * rebind swaps the Context and re-copies it through init_.
 */
package com.ixmero.android.application.mvc.helper.global;

import android.content.Context;

public final class ImageCaptureUtil_
  extends ImageCaptureUtil
{
  private Context appContext;
  
  private ImageCaptureUtil_(Context context)
  {
    appContext = context;
    init_();
  }
  
  public static ImageCaptureUtil_ getInstance_(Context context)
  {
    return new ImageCaptureUtil_(context);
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
