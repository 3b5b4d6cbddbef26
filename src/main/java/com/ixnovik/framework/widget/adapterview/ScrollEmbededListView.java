/*
 * A ListView that measures to the height of all its items and consumes move events in its own
 * touch listener. With every row laid out at once, it can be nested in a ScrollView that provides
 * the scrolling.
 */
package com.ixnovik.framework.widget.adapterview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that can be embedded inside a ScrollView
 */
public class ScrollEmbededListView extends ListView implements View.OnTouchListener {
    public ScrollEmbededListView(Context context) {
        this(context, null);
    }

    public ScrollEmbededListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ScrollEmbededListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Registers itself so that onTouch runs ahead of ListView's handling for every event.
        this.setOnTouchListener(this);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the view take its full content height
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // An AT_MOST spec with Integer.MAX_VALUE >> 2 makes the list measure every item's height
        // rather than being clipped.
        super.onMeasure(widthMeasureSpec, heightSpec);
        // Stores the measured height in the layout params so the parent lays out the whole list.
        this.getLayoutParams().height = this.getMeasuredHeight();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Move events are consumed so the list never drags on its own; taps still reach it.
        return (event.getAction() == MotionEvent.ACTION_MOVE);
    }

    @Override
    public boolean performClick(){
        return super.performClick();
    }
}
