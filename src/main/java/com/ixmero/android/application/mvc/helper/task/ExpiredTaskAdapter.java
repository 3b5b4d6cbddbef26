/*
 * Recycler adapter that binds expired-task data to ExpiredTaskItemView rows inflated from
 * view_expired_task_item. It hands its one listener to every row it creates.
 */
package com.ixmero.android.application.mvc.helper.task;

import android.content.Context;
import android.view.ViewGroup;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.ManjongRecyclerAdapter;

public class ExpiredTaskAdapter extends ManjongRecyclerAdapter<ExpiredTaskItemData, ExpiredTaskItemView> {

    private ExpiredTaskItemView.Listener listener;

    public ExpiredTaskAdapter(Context context) {
        super(context, ExpiredTaskItemView.class, R.layout.view_expired_task_item);
    }

    public void setListener(ExpiredTaskItemView.Listener listener) {
        this.listener = listener;
    }

    /**
     * The listener is copied into each holder when the holder is created. Calling setListener
     * after rows exist does not update those rows.
     */
    @Override
    public ExpiredTaskItemView onCreateViewHolder(ViewGroup viewGroup, int i) {

        ExpiredTaskItemView view = super.onCreateViewHolder(viewGroup, i);
        view.setListener(this.listener);
        return view;
    }


}
