/*
 * A ScrollView that measures itself to the full height of its content and swallows move events
 * through its own touch listener. Its layout height is pinned to that measured height, and moves
 * never reach its drag handling, so it does not scroll internally and the outer scroller moves it
 * as a whole.
 */
package com.ixnovik.framework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that can be embedded inside of a ScrollView
 */
public class ScrollEmbededScrollView extends ScrollView implements View.OnTouchListener {

    public ScrollEmbededScrollView(Context context) {
        this(context, null);
    }

    public ScrollEmbededScrollView(Context context,
                                   AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    @SuppressLint("ClickableViewAccessibility")
    public ScrollEmbededScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Registers itself as listener so that onTouch sees each event before onTouchEvent does.
        this.setOnTouchListener(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the view take its full content height
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 still fits in a MeasureSpec's size bits, and AT_MOST with it lets
        // the content report its whole height.
        super.onMeasure(widthMeasureSpec, heightSpec);
        // Writes the measured height back into the layout params so that later layouts keep the
        // content height; this needs the layout params to be non-null.
        this.getLayoutParams().height = this.getMeasuredHeight();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes ACTION_MOVE, so the ScrollView's own drag scrolling never runs;
        // other actions fall through to normal handling.
        return (event.getAction() == MotionEvent.ACTION_MOVE);
    }

    @Override
    public boolean performClick(){
        return super.performClick();
    }
}
