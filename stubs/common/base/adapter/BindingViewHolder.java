// Stand-in for common.base.adapter.BindingViewHolder (a private library not served by any registry):
// an ExpandableRecyclerView child holder that binds its item through bindData.
package common.base.adapter;

import android.view.View;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;

public abstract class BindingViewHolder<T> extends ChildViewHolder<T> {

    public BindingViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T item);
}
