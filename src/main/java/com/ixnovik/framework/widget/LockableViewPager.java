/*
 * Wraps a ViewPager so that swiping between pages can be switched off. While locked, both touch
 * entry points return false without asking the superclass, so the pager neither intercepts nor
 * handles a drag.
 */
package com.ixnovik.framework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager with the ability to be locked so you can't swipe between pages.
 */
public class LockableViewPager extends ViewPager {
    public LockableViewPager(Context context) {
        this(context, null);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts locked, so a newly created pager ignores swipes until setLocked(false) is called.
     */
    private boolean lockMode = true;

    public boolean isLocked() {
        return lockMode;
    }

    public void setLocked(boolean lockMode) {
        this.lockMode = lockMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits when locked, so the superclass is never asked and the pager never takes
        // gestures away from its children.
        return !lockMode && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !lockMode && super.onTouchEvent(ev);
    }
}
