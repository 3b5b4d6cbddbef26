/*
 * A GridView that sizes itself to show every row at once and swallows move events through its own
 * touch listener. With its height pinned to the full content, it can sit inside a ScrollView,
 * which scrolls it as one block.
 */
package com.ixnovik.framework.widget.adapterview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView that can be embedded inside a ScrollView
 */
public class ScrollEmbededGridView extends GridView implements View.OnTouchListener {
    public ScrollEmbededGridView(Context context) {
        this(context, null);
    }

    public ScrollEmbededGridView(Context context,
                                 AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    @SuppressLint("ClickableViewAccessibility")
    public ScrollEmbededGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Self-registration lets onTouch filter events before GridView's own handling.
        this.setOnTouchListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the view take its full content height
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Measures with a huge AT_MOST bound so the grid reports the combined height of all its
        // rows instead of a scrollable window.
        super.onMeasure(widthMeasureSpec, heightSpec);
        // Pins that height in the layout params, which must already be set.
        this.getLayoutParams().height = this.getMeasuredHeight();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consuming ACTION_MOVE stops the grid from scrolling itself, while other actions still
        // reach it.
        return (event.getAction() == MotionEvent.ACTION_MOVE);
    }
}
