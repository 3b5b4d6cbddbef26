/*
 * A ScrollView that treats the direct children of its single child as pages and snaps to the top
 * of the next page on an upward fling. onFinishInflate collects the pages. A gesture detector fed
 * from the touch listener records during scrolls which page holds the top of the viewport. onFling
 * then uses that index to smooth-scroll.
 */
package com.ixnovik.framework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;

@SuppressLint("ClickableViewAccessibility")
public class StickyScrollView extends ScrollView implements View.OnTouchListener {

    public StickyScrollView(Context context) {
        this(context, null);
    }

    private ViewGroup rootView = null;
    /**
     * Pages in layout order, filled once in onFinishInflate; views added to the content afterwards
     * are not included.
     */
    private ArrayList<View> childViews = new ArrayList<View>();
    /**
     * Index of the page to snap from: set by onScroll, advanced by onFling, and 0 until a scroll
     * is seen.
     */
    private int selectedChildViewIndex = 0;
    private int visibleChildeViewIndex = 0;

    /**
     * Created only in initView, which is skipped in edit mode.
     */
    private GestureDetectorCompat gestureDetectorCompat;


    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Layout previews skip the listener and detector setup.
        if (isInEditMode()) {
            return;
        }

        initView();
    }

    private void initView() {
        this.setOnTouchListener(this);

        this.gestureDetectorCompat = new GestureDetectorCompat(this.getContext(), simpleOnGestureListener);
    }

    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            int scrollY = getScrollY();

            int n = childViews.size();

            for (int i = 0; i < n; i++) {

                View childView = childViews.get(i);
                int cTop = childView.getTop();
                int cBottom = childView.getBottom();

                // Picks the page containing the viewport's top edge: its top is at or above
                // scrollY and its bottom is below it.
                if (cTop <= scrollY && cBottom > scrollY) {

                    // For a page spanning 0 to 1000, cY is 500; at scrollY 600 the next page is
                    // selected, and at scrollY 400 this page is.
                    float cY = (cTop + cBottom) / 2.0f;

                    // Past the middle of the visible child: snap to the next one
                    if (cY <= scrollY) {
                        // Clamped so that the last page selects itself rather than an index past
                        // the end.
                        selectedChildViewIndex = (int) Math.min(childViews.size() - 1, i + 1);
                    } else {
                        selectedChildViewIndex = (int) Math.max(0, i);
                    }

                    break;
                }
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            int scrollY = StickyScrollView.this.getScrollY();

            // With no pages there is nothing to snap to.
            if (childViews.isEmpty()) {
                return super.onFling(e1, e2, velocityX, velocityY);
            }
            // The index is always below size here, because every assignment to it is clamped to
            // size - 1 and childViews only grows.
            View s = childViews.get(selectedChildViewIndex);

            int sBottom = s.getBottom();
            int scrollBottom = scrollY + StickyScrollView.this.getHeight();

            // A negative velocityY is an upward fling toward later pages; the snap happens only
            // when the selected page's bottom is already above the viewport's bottom edge.
            if (velocityY < 0 && sBottom < scrollBottom) {
                selectedChildViewIndex = (int) Math.min(childViews.size() - 1, selectedChildViewIndex + 1);
                StickyScrollView.this.smoothScrollTo(0, childViews.get(selectedChildViewIndex).getTop());
                // Returning true makes onTouch consume this ACTION_UP, so the ScrollView's own
                // fling does not start.
                return true;
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    };


    @Override
    public void computeScroll() {
        super.computeScroll();

        System.out.println(this.getScrollY());
    }

    @Override
    protected void onFinishInflate() {
        // Assumes the single child is a ViewGroup; its direct children become the pages.
        this.rootView = (ViewGroup) this.getChildAt(0);

        int n = this.rootView.getChildCount();

        for (int i = 0; i < n; ++i) {
            childViews.add(rootView.getChildAt(i));
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true only when a detector callback reports handling, as when onFling snaps;
        // otherwise the ScrollView processes the event itself.
        boolean b = this.gestureDetectorCompat.onTouchEvent(event);
        if (b) {
            return true;
        } else {
            return false;
        }
    }
}
