/*
 * Shared by the three observable scroll views: each passes every touch event and its scroll offset
 * to onTouchEvent, which follows the finger's y and a VelocityTracker through one gesture. Down
 * records the start, each move is classed by ScrollState into up, down or stop, and up or cancel
 * reports the vertical velocity in pixels per second and releases the tracker. Nothing is tracked
 * while no listener is set.
 */
package com.ixnovik.framework.widget.scrollobservableview;

import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * Turns a scrolling view's touch events into the calls of its OnTouchScrollListener.
 */
class TouchScrollObserver {
    private OnTouchScrollListener listener;
    private VelocityTracker velocityTracker;
    /**
     * The y of the previous event, so each move reports only its own distance.
     */
    private float lastY;

    void setListener(OnTouchScrollListener listener) {
        this.listener = listener;
    }

    void onTouchEvent(MotionEvent event, int scrollY) {
        // Returning before the tracker is obtained means a listener set mid-gesture is tracked
        // from the next event it sees.
        if (listener == null) {
            return;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                listener.onTouchDown(scrollY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up the screen: lastY 300 and a new y of 280 give
                // dy 20.
                float dy = lastY - event.getY();
                lastY = event.getY();
                switch (ScrollState.getScrollState(dy)) {
                    case UP:
                        listener.onScrollUp(dy, scrollY);
                        break;
                    case DOWN:
                        listener.onScrollDown(dy, scrollY);
                        break;
                    default:
                        listener.onScrollStop(scrollY);
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 1000 gives the velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                listener.onTouchUp(velocityTracker.getYVelocity(), scrollY);
                // Recycled at the end of each gesture and obtained again on the next event, so one
                // tracker never spans two gestures.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
    }
}
