/*
 * A ListView meant to sit inside a scrolling parent. Every touch it receives first asks its
 * ancestors not to intercept, so the parent cannot take over the gesture and the list scrolls by
 * itself.
 */
package com.ixnovik.framework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView that can be embedded inside a ScrollView
 */
@SuppressLint("ClickableViewAccessibility")
public class ScrollEmbededListView2 extends ListView {
    public ScrollEmbededListView2(Context context) {
        this(context, null);
    }

    public ScrollEmbededListView2(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ScrollEmbededListView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Runs on each event before the list handles it, and the request holds for the rest of the
        // current gesture.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(ev);
    }
}
