/*
 * LinearLayout that can be drawn and sized by direct calls instead of a window's traversal:
 * drawForAppWidget paints the view and then its children onto a caller's Canvas, and
 * layoutForAppWidget reports a size through onSizeChanged.
 */
package com.ixmero.android.application.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppWidgetLinearLayout extends LinearLayout {

  public AppWidgetLinearLayout(Context context) {
    super(context);
  }

  public AppWidgetLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public AppWidgetLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public AppWidgetLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @SuppressLint("WrongCall")
  public void drawForAppWidget(Canvas canvas) {
    // The view's own content is painted before its children, so the children are drawn over it.
    onDraw(canvas);
    dispatchDraw(canvas);
  }

  public void layoutForAppWidget(int width, int height) {
    // Old and new sizes are equal; only the size callback runs, with no measuring or positioning
    // of children.
    onSizeChanged(width, height, width, height);
  }
}
