// Stand-in for DragSortListView (com.mobeta.android.dslv, not served by any registry): a ListView
// whose rows can be dragged to a new place; the drop is reported to the DropListener.
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    /** Makes the view that follows the finger while a row is dragged, and puts it back after. */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDestroyFloatView(View floatView);
    }

    private DropListener dropListener;
    private FloatViewManager floatViewManager;
    private boolean dragEnabled = true;
    private int dragFrom = INVALID_POSITION;
    private float dragStartY;
    private View floatView;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setFloatViewManager(FloatViewManager manager) {
        floatViewManager = manager;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    boolean isDragging() {
        return dragFrom != INVALID_POSITION;
    }

    boolean startDrag(int position, float y) {
        if (!dragEnabled || floatViewManager == null || position == INVALID_POSITION) {
            return false;
        }
        dragFrom = position;
        dragStartY = y;
        floatView = floatViewManager.onCreateFloatView(position);
        return true;
    }

    /**
     * Only the float view moves here. The other rows don't shift to open a gap, unlike
     * DragSortListView, which moves them as the dragged row passes.
     */
    void dragTo(float y) {
        if (floatView != null) {
            floatView.setTranslationY(y - dragStartY);
        }
    }

    void stopDrag(float y, boolean drop) {
        if (!isDragging()) {
            return;
        }
        if (floatView != null) {
            floatViewManager.onDestroyFloatView(floatView);
            floatView = null;
        }
        int from = dragFrom;
        dragFrom = INVALID_POSITION;
        int to = positionAtY(y);
        if (drop && dropListener != null && to != INVALID_POSITION && to != from) {
            dropListener.drop(from, to);
        }
    }

    /** The row under y by layout position (the dragged row's offset is ignored), clamped to the list. */
    private int positionAtY(float y) {
        int childCount = getChildCount();
        if (childCount == 0 || getCount() == 0) {
            return INVALID_POSITION;
        }
        int first = getFirstVisiblePosition();
        if (y < getChildAt(0).getTop()) {
            return first;
        }
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (y >= child.getTop() && y < child.getBottom()) {
                return Math.min(first + i, getCount() - 1);
            }
        }
        return Math.min(first + childCount - 1, getCount() - 1);
    }
}
