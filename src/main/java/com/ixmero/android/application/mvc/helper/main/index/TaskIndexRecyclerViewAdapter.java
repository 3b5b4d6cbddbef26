/*
 * Adapts a list of TaskIndexItemData into RecyclerView rows, with at most one header row before
 * them and no footer rows. Content rows are inflated into TaskIndexItemView holders that get the
 * three stored listeners when they are created, so the listeners should be set before the list
 * first lays out its rows. setItems copies the caller's list into an internal list and refreshes.
 * When selection mode is on, select marks one item as selected and returns its index.
 */
package com.ixmero.android.application.mvc.helper.main.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.HeaderFooterRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskIndexRecyclerViewAdapter extends HeaderFooterRecyclerViewAdapter {

    private TaskIndexItemView.OnTaskItemClickListener onTaskItemClickListener;
    private TaskIndexItemView.OnTaskItemLongClickListener onTaskItemLongClickListener;
    private TaskIndexItemView.OnStartStopwatchListener onStartStopwatchListener;

    private View headerView;

    private Context context;
    private List<TaskIndexItemData> items;

    /**
     * Off by default; while off, select leaves every item unchanged and returns 0.
     */
    private boolean selctionMode = false;
    /**
     * The item currently marked as selected, kept so the next select call can unmark it.
     */
    private TaskIndexItemData selectedItemData;

    private static class Header extends RecyclerView.ViewHolder {
        public Header(View itemView) {
            super(itemView);
        }
    }

    public TaskIndexRecyclerViewAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * No footer rows are shown, so the footer create and bind methods below do nothing useful.
     */
    @Override
    protected int getFooterItemCount() {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        // Wraps the one header view in a container that is filled at bind time, so only one header
        // row can be shown at a time.
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Header(container);
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewGroup container = (ViewGroup) viewHolder.itemView;
        // A view can have only one parent, and addView throws IllegalStateException otherwise, so
        // the header is detached from any earlier container, such as another header holder, before
        // it is added here.
        if (headerView.getParent() != container) {
            container.removeAllViews();
            if (headerView.getParent() instanceof ViewGroup)
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            container.addView(headerView);
        }
    }

    @Override
    protected int getHeaderItemCount() {
        // Binding a header dereferences headerView, so a header row exists only while one has been
        // set.
        return headerView == null ? 0 : 1;
    }

    @Override
    protected int getContentItemCount() {
        return items.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_task_index_item, parent, false);
        TaskIndexItemView taskIndexItemView = new TaskIndexItemView(context, view);
        // Listeners are handed over once, at creation; setting a listener later does not reach
        // holders that already exist.
        taskIndexItemView.setOnTaskItemClickListener(onTaskItemClickListener);
        taskIndexItemView.setOnTaskItemLongClickListener(onTaskItemLongClickListener);
        taskIndexItemView.setOnStartStopwatchListener(onStartStopwatchListener);
        return taskIndexItemView;
    }

    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder contentViewHolder, int contentPosition) {
        TaskIndexItemView taskIndexItemView = (TaskIndexItemView) contentViewHolder;
        taskIndexItemView.setData(items.get(contentPosition));
    }

    /**
     * Finds the item by task id with a linear scan. For example, with task ids 5, 7 and 9 and
     * taskID 7, the loop stops at index 1, which is marked and returned.
     */
    public int select(long taskID) {
        if (!selctionMode)
            return 0;

        int length = items.size();
        int index =0;
        for(; index<length; index++) {
            if (taskID == items.get(index).getTask().getId())
                break;
        }
        // fall back to the first item when the task is not found
        if (index >= length)
            index = 0;

        if (selectedItemData != null) {
            selectedItemData.setSelected(false);
        }

        // With only one item, the earlier selection is cleared but nothing new is marked, yet
        // index 0 is still returned.
        if (1 < length) {
            selectedItemData  = items.get(index);
            selectedItemData.setSelected(true);
        }

        notifyDataSetChanged();
        return index;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;

        notifyDataSetChanged();
    }

    public void setItems(List<TaskIndexItemData> items) {
        // The internal list is refilled rather than replaced, so later changes to the caller's
        // list are not seen; a null argument leaves the adapter empty.
        this.items.clear();

        if (items != null)
            this.items.addAll(items);

        notifyDataSetChanged();
    }

    public void setOnStartStopwatchListener(TaskIndexItemView.OnStartStopwatchListener onStartStopwatchListener) {
        this.onStartStopwatchListener = onStartStopwatchListener;
    }

    public void setOnTaskItemClickListener(TaskIndexItemView.OnTaskItemClickListener onTaskItemClickListener) {
        this.onTaskItemClickListener = onTaskItemClickListener;
    }

    public void setOnTaskItemLongClickListener(TaskIndexItemView.OnTaskItemLongClickListener onTaskItemLongClickListener) {
        this.onTaskItemLongClickListener = onTaskItemLongClickListener;
    }

    /**
     * Only changes the flag; existing selection marks stay and no refresh is triggered.
     */
    public void setSelctionMode(boolean selctionMode) {
        this.selctionMode = selctionMode;
    }
}
