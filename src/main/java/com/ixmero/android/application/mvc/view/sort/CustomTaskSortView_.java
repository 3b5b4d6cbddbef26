/*
 * Binds CustomTaskSortView to its views. Construction registers the instance with
 * OnViewChangedNotifier, and when views become available onViewChanged looks up the drag-sort list
 * by id and then runs initAfterViews.
 */
package com.ixmero.android.application.mvc.view.sort;

import android.content.Context;

import com.draradex.proto.R;
import com.mobeta.android.dslv.DragSortListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomTaskSortView_
    extends CustomTaskSortView
    implements OnViewChangedListener
{

    private Context context_;

    private CustomTaskSortView_(Context context) {
        context_ = context;
        init_();
    }

    public static CustomTaskSortView_ getInstance_(Context context) {
        return new CustomTaskSortView_(context);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView_tasks = ((DragSortListView) hasViews.internalFindViewById(R.id.listView_tasks));
        initAfterViews();
    }

    /**
     * Replaces the stored context and registers again, so the next view change binds this same
     * instance.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
