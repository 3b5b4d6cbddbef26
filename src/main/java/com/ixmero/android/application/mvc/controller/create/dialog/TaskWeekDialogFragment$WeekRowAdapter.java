package com.ixmero.android.application.mvc.controller.create.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.ixnovik.framework.widget.adapterview.ItemView;
import com.ixnovik.framework.widget.adapterview.ManjongAdapter;
import com.ixmero.android.application.mvc.helper.create.WeekRowItemData;
import com.ixmero.android.application.mvc.helper.create.WeekRowItemView;

/**
 * Gives every row view it creates the same row listener, so edits made in any row reach the
 * dialog.
 */
class TaskWeekDialogFragment$WeekRowAdapter extends ManjongAdapter<WeekRowItemData> {

    public TaskWeekDialogFragment$WeekRowAdapter(Context context) {
        super(context, WeekRowItemView.class);
    }

    /**
     * Read only when a new row view is made, so it has to be set before the list creates its
     * views. Views made earlier keep the old listener.
     */
    private WeekRowItemView.OnWeekRowListener onWeekRowListener;

    @Override
    protected ItemView<WeekRowItemData> newItemViewInstance(ViewGroup parent) {
        // The cast relies on the base adapter creating WeekRowItemView instances, which is the
        // class passed to its constructor.
        WeekRowItemView weekRowItemView = (WeekRowItemView) super.newItemViewInstance(parent);
        weekRowItemView.setOnWeekRowListener(onWeekRowListener);
        return weekRowItemView;
    }

    public void setOnWeekRowListener(WeekRowItemView.OnWeekRowListener onWeekRowListener) {
        this.onWeekRowListener = onWeekRowListener;
    }
}
