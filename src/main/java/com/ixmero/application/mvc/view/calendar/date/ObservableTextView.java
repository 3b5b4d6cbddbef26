/*
 * Turns raw vertical finger movement over a text view into down, scroll and up callbacks on a
 * shared listener, measuring each step from the last seen raw Y. The down event is taken in
 * dispatchTouchEvent. Later events go through the normal dispatch to onTouchEvent.
 */
package com.ixmero.application.mvc.view.calendar.date;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ixnovik.framework.widget.scrollobservableview.OnTouchScrollListener;

/**
 * A TextView that reports vertical touch scrolling to an OnTouchScrollListener.
 */
public class ObservableTextView extends TextView {

    private OnTouchScrollListener onTouchScrollListener;
    /**
     * Raw screen Y of the previous event; each move is measured against it.
     */
    private float preTouchY;
    private float touchDownY;

    public ObservableTextView(Context context) {
        this(context, null);
    }

    public ObservableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Returning true without calling super consumes the down event here, so onTouchEvent
            // never sees it and the listener gets onTouchDown instead.
            touchDownY = preTouchY = ev.getRawY();

            if (null != onTouchScrollListener) {
                onTouchScrollListener.onTouchDown(0);
            }

            return true;

        default:
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            float curentY = event.getRawY();
            // A positive delta goes to onScrollUp, a negative one to onScrollDown and zero to
            // onScrollStop. For example, a previous Y of 500 then 512 gives 12 to onScrollUp. The
            // listener's result becomes this method's return value.
            float deltaY = curentY - preTouchY;

            preTouchY = curentY;
            Log.e("", "deltaY : " + deltaY);

            if (null != onTouchScrollListener) {
                if (0 < deltaY) {
                    return onTouchScrollListener.onScrollUp(deltaY, 0);
                }
                else if (0 > deltaY) {
                    return onTouchScrollListener.onScrollDown(deltaY, 0);
                }
                else {
                    return onTouchScrollListener.onScrollStop(0);
                }
            }
            else {
                return super.onTouchEvent(event);
            }

        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // Delta from the last move to the release point, not from touchDownY.
            float finalDeltaY = event.getRawY() - preTouchY;
            if (null != onTouchScrollListener) {
                return onTouchScrollListener.onTouchUp(finalDeltaY, 0);
            }

            touchDownY = preTouchY = 0f;

            return super.onTouchEvent(event);

        default:
            return super.onTouchEvent(event);
        }
    }

    public void setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
        this.onTouchScrollListener = onTouchScrollListener;
    }
}
