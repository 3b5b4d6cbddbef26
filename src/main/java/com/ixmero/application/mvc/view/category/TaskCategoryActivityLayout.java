package com.ixmero.application.mvc.view.category;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.draradex.proto.R;
import com.ixnovik.framework.mvc.SupportActivityLayout;
import com.ixmero.application.mvc.controller.activity.TempBaseActivity;

/**
 * Layout for the category activity: an action bar with Up and the container of the category
 * fragment.
 */
public class TaskCategoryActivityLayout extends SupportActivityLayout<TempBaseActivity, TaskCategoryActivityLayoutListener> {

    public TaskCategoryActivityLayout(TempBaseActivity activity, TaskCategoryActivityLayoutListener listener) {
        super(activity, listener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_task_category;
    }

    @Override
    protected void onLayoutInflated() {
        ActionBar actionBar = getActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public int getCategoryFragmentContainer() {
        return R.id.frameLayout_container_category;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getLayoutListener().onHomeMenuSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
