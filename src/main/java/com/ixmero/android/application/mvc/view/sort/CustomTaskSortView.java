/*
 * Wires up a drag-sortable task list. Once the list view is bound, initAfterViews gives it the
 * listener's adapter and a drag controller, and each finished drag is reported to the listener as
 * a from/to position pair. The listener must be set before the view is bound, because
 * initAfterViews reads its adapter with no null check.
 */
package com.ixmero.android.application.mvc.view.sort;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.ManjongAdapter;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.ixmero.android.application.mvc.helper.sort.UserSortListItemData;

public class CustomTaskSortView implements DragSortListView.DropListener {

    public static final int LAYOUT_ID =  R.layout.activity_custom_task_sort;
    public static final int MENU_ID =  R.menu.fragment_task_sort;
    public static final int MENU_ITEM_SAVE = R.id.menuItem_save;

    DragSortListView listView_tasks;
    Listener listener;

    public interface Listener {
        public ManjongAdapter<UserSortListItemData> getAdapter();
        public void drop(int from, int to);
    }

    void initAfterViews() {
        listView_tasks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        listView_tasks.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so it goes no further than this handler.
                return true;
            }
        });
        listView_tasks.setAdapter(listener.getAdapter());
        initDragSortListView();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    DragSortController dragSortController;

    /**
     * Drags start only from the drag handle view in each row, and removal is off while sorting is
     * on, so a drag can only reorder rows.
     */
    private DragSortController buildController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        controller.setDragHandleId(R.id.imageView_dragHandle);
        controller.setRemoveEnabled(false);
        controller.setSortEnabled(true);
        controller.setDragInitMode(0);
        return controller;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initDragSortListView(){
        listView_tasks.setDropListener(this);


        dragSortController = buildController(listView_tasks);
        // One controller serves as both float view manager and touch listener: it draws the
        // dragged row and turns touches on the handle into drags.
        listView_tasks.setFloatViewManager(dragSortController);
        listView_tasks.setOnTouchListener(dragSortController);
        listView_tasks.setDragEnabled(true);
    }

    @Override
    public void drop(int from, int to) {
        // A drop that happens while no listener is set is ignored.
        if(listener != null)
            listener.drop(from,to);
    }
}
