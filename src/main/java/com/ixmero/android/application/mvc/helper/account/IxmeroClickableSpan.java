/*
 * Clickable text span drawn in a fixed color without underline; a click is forwarded to an
 * optional listener that takes no arguments.
 */
package com.ixmero.android.application.mvc.helper.account;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class IxmeroClickableSpan
  extends ClickableSpan
{
  private int color;
  private Listener listener;
  
  public IxmeroClickableSpan(int color, Listener listener)
  {
    this.color = color;
    this.listener = listener;
  }
  
  public void onClick(View view)
  {
    // With a null listener the click does nothing.
    if (listener != null) {
      listener.onClick();
    }
  }
  
  public void updateDrawState(TextPaint paint)
  {
    // Overrides the paint's color and turns off the underline that ClickableSpan would otherwise
    // draw.
    paint.setColor(color);
    paint.setUnderlineText(false);
  }
  
  public static abstract interface Listener
  {
    public abstract void onClick();
  }
}
