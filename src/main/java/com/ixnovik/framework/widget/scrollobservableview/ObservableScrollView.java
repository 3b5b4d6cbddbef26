/*
 * ScrollView that hands each touch event, with the current vertical scroll offset, to a
 * TouchScrollObserver before normal ScrollView handling, so a listener set through
 * setOnTouchScrollListener hears of touch-down, drag direction and release velocity.
 */
package com.ixnovik.framework.widget.scrollobservableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports the user's touch scrolling to an OnTouchScrollListener.
 */
public class ObservableScrollView extends ScrollView {
    private final TouchScrollObserver touchScrollObserver = new TouchScrollObserver();

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
        touchScrollObserver.setListener(onTouchScrollListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For a ScrollView the offset is its scroll position in pixels, read before super applies
        // this event's movement.
        touchScrollObserver.onTouchEvent(event, computeVerticalScrollOffset());
        return super.onTouchEvent(event);
    }
}
