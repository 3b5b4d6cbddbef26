/*
 * Feeds a RecyclerView through HeaderFooterRecyclerViewAdapter. It reports at most one header, one
 * content row per TaskSummaryData, and at most one footer. Header and footer are caller-supplied
 * Views wrapped as they are and never bound. Content rows are inflated TaskSummaryViews that get
 * the current click listener and their data on every bind. Every setter that changes what is shown
 * calls notifyDataSetChanged.
 */
package com.ixmero.application.mvc.controller.activity.calendar.dailysummary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnovik.framework.widget.adapterview.HeaderFooterRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The day's summary rows (one per task or per category) below an optional header view and above an
 * optional footer view.
 */
public class DailySummaryRecyclerViewAdapter extends HeaderFooterRecyclerViewAdapter {

    private final Context context;
    private View headerView;
    private View footerView;
    /**
     * The mode reported before setViewMode is ever called.
     */
    private TaskSummaryView.ViewMode viewMode = TaskSummaryView.ViewMode.TodayOrPastDataAsTask;
    /**
     * The adapter's own copy. Later changes to the list passed into setViewMode do not reach the
     * rows.
     */
    private final List<TaskSummaryData> taskSummaryDatas = new ArrayList<>();
    private TaskSummaryView.OnItemClickListener onItemClickListener;

    public DailySummaryRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null removes the header.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows with the given list, and a null list leaves no rows. The mode is only
     * stored for getViewMode; rows are bound from their data alone.
     */
    public void setViewMode(TaskSummaryView.ViewMode viewMode, List<TaskSummaryData> taskSummaryDatas) {
        this.viewMode = viewMode;
        this.taskSummaryDatas.clear();
        if (taskSummaryDatas != null) {
            this.taskSummaryDatas.addAll(taskSummaryDatas);
        }
        notifyDataSetChanged();
    }

    public TaskSummaryView.ViewMode getViewMode() {
        return viewMode;
    }

    /**
     * No refresh is triggered here. The listener is handed to rows when they are bound, so rows
     * already on screen keep the old one until they are rebound.
     */
    public void setOnItemClickListener(TaskSummaryView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getHeaderItemCount() {
        // The header counts as one item only while a header view is set.
        return headerView == null ? 0 : 1;
    }

    @Override
    protected int getContentItemCount() {
        return taskSummaryDatas.size();
    }

    @Override
    protected int getFooterItemCount() {
        return footerView == null ? 0 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        // Wraps the single caller-supplied header View as it is, instead of inflating a new one.
        return new ViewHolder(headerView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Each content row is inflated from TaskSummaryView.LAYOUT_ID without being attached to
        // the parent, as RecyclerView expects.
        View view = LayoutInflater.from(context).inflate(TaskSummaryView.LAYOUT_ID, parent, false);
        return new TaskSummaryView(context, view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(footerView);
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is used directly as an index into the row list.
        TaskSummaryView taskSummaryView = (TaskSummaryView) holder;
        taskSummaryView.setOnItemClickListener(onItemClickListener);
        taskSummaryView.setData(taskSummaryDatas.get(position));
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * A plain holder for the header and footer views, which need no bound state.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
