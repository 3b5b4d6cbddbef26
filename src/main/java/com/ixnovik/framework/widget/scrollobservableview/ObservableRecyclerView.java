/*
 * RecyclerView that hands each touch event, with computeVerticalScrollOffset, to a
 * TouchScrollObserver and then to RecyclerView's own handling, so a listener set through
 * setOnTouchScrollListener hears of touch-down, drag direction and release velocity.
 */
package com.ixnovik.framework.widget.scrollobservableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that reports the user's touch scrolling to an OnTouchScrollListener.
 */
public class ObservableRecyclerView extends RecyclerView {
    private final TouchScrollObserver touchScrollObserver = new TouchScrollObserver();

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
        touchScrollObserver.setListener(onTouchScrollListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The observer never consumes the event; RecyclerView still scrolls and decides the return
        // value.
        touchScrollObserver.onTouchEvent(event, computeVerticalScrollOffset());
        return super.onTouchEvent(event);
    }
}
