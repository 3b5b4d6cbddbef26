/*
 * ListView that hands each touch event, with the current vertical scroll offset, to a
 * TouchScrollObserver before normal ListView handling, so a listener set through
 * setOnTouchScrollListener hears of touch-down, drag direction and release velocity.
 */
package com.ixnovik.framework.widget.scrollobservableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView that reports the user's touch scrolling to an OnTouchScrollListener.
 */
public class ObservableListView extends ListView {
    private final TouchScrollObserver touchScrollObserver = new TouchScrollObserver();

    public ObservableListView(Context context) {
        super(context);
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
        touchScrollObserver.setListener(onTouchScrollListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Observed before super, so the listener gets the offset as it stood before this event
        // scrolls the list.
        touchScrollObserver.onTouchEvent(event, computeVerticalScrollOffset());
        return super.onTouchEvent(event);
    }
}
