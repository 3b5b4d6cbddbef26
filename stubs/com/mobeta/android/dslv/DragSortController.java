// Stand-in for DragSortListView's DragSortController (com.mobeta.android.dslv, not served by any
// registry): starts a drag when a row is touched on its drag handle, moves the row with the finger
// and drops it where the finger is lifted.
package com.mobeta.android.dslv;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;

public class DragSortController implements View.OnTouchListener, DragSortListView.FloatViewManager {

    private static final int ON_DOWN = 0;

    private final DragSortListView listView;
    private int dragHandleId;
    private boolean removeEnabled;
    private boolean sortEnabled = true;
    private int dragInitMode = ON_DOWN;

    public DragSortController(DragSortListView dslv) {
        listView = dslv;
    }

    public void setDragHandleId(int id) {
        dragHandleId = id;
    }

    /**
     * Stored but never read, so this stub removes no rows, unlike DragSortListView, which can
     * remove a row on fling or click.
     */
    public void setRemoveEnabled(boolean enabled) {
        removeEnabled = enabled;
    }

    public void setSortEnabled(boolean enabled) {
        sortEnabled = enabled;
    }

    /**
     * Only ON_DOWN starts a drag in this stub; any other mode leaves rows undraggable, whereas the
     * library can also start drags on a move or long press.
     */
    public void setDragInitMode(int mode) {
        dragInitMode = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (!listView.isDragEnabled() || !sortEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (dragInitMode == ON_DOWN) {
                    return listView.startDrag(handlePosition(ev.getX(), ev.getY()), ev.getY());
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (listView.isDragging()) {
                    listView.dragTo(ev.getY());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listView.isDragging()) {
                    listView.stopDrag(ev.getY(), ev.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** The position of the row whose drag handle is under (x, y), or INVALID_POSITION. */
    private int handlePosition(float x, float y) {
        int position = listView.pointToPosition((int) x, (int) y);
        if (position == AdapterView.INVALID_POSITION) {
            return position;
        }
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        View handle = dragHandleId == 0 || row == null ? row : row.findViewById(dragHandleId);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return AdapterView.INVALID_POSITION;
        }
        int left = 0;
        int top = 0;
        View view = handle;
        while (view != listView) {
            left += view.getLeft();
            top += view.getTop();
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                return AdapterView.INVALID_POSITION;
            }
            view = (View) parent;
        }
        boolean inside = x >= left && x < left + handle.getWidth() && y >= top && y < top + handle.getHeight();
        return inside ? position : AdapterView.INVALID_POSITION;
    }

    @Override
    public View onCreateFloatView(int position) {
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (row != null) {
            row.setAlpha(0.6f);
        }
        return row;
    }

    @Override
    public void onDestroyFloatView(View floatView) {
        floatView.setAlpha(1f);
        floatView.setTranslationY(0f);
    }
}
