/*
 * A vertical LinearLayout that decides, on each measure pass, which children fit. Children are
 * taken from the top and keep their natural height. Each child stays visible while the running
 * total still fits inside the height spec minus padding. Every child after the first overflow is
 * set to GONE. The normal LinearLayout measure then runs with those visibilities, so hidden
 * children take no space.
 */
package com.ixmero.android.application.mvc.helper.global.timetable;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AutoVisibilityVerticalLinearLayout
  extends LinearLayout
{
  public AutoVisibilityVerticalLinearLayout(Context context)
  {
    super(context);
    setOrientation(VERTICAL);
  }
  
  public AutoVisibilityVerticalLinearLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(VERTICAL);
  }
  
  @TargetApi(11)
  public AutoVisibilityVerticalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    setOrientation(VERTICAL);
  }
  
  @TargetApi(21)
  public AutoVisibilityVerticalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
    setOrientation(VERTICAL);
  }
  
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // All children are made visible again first, so children hidden by an earlier pass can come
    // back when more height is available.
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++)
    {
      getChildAt(i).setVisibility(View.VISIBLE);
    }
    int verticalPadding = getPaddingTop() + getPaddingBottom();
    // Clamped at 0 so that padding larger than the spec size cannot produce a negative budget.
    int availableHeight = Math.max(View.MeasureSpec.getSize(heightMeasureSpec) - verticalPadding, 0);
    int usedHeight = 0;
    // Children that no longer fit into the available height are hidden.
    for (int i = 0; i < childCount; i++)
    {
      View child = getChildAt(i);
      ((LinearLayout.LayoutParams)child.getLayoutParams()).height = -2;
      // Size 0 with mode 0 (UNSPECIFIED) lets each child report its full wanted size,
      // unconstrained by this layout.
      child.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
      usedHeight += child.getMeasuredHeight();
      // usedHeight keeps growing after a child is hidden, so every later child is hidden too. For
      // example, with 100 available and children 40, 40, 40, 10, the third (120) and the fourth
      // (130) become GONE.
      if (availableHeight >= usedHeight) {
        child.setVisibility(View.VISIBLE);
      } else {
        child.setVisibility(View.GONE);
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
