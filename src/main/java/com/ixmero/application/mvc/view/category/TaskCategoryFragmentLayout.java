/*
 * Shows the categories in an animated expandable list whose adapter comes from the listener, and
 * turns gestures into listener calls. A long press on a category row asks for that category's
 * dialog, and the add item in the options menu asks for a new-category dialog. The list view is
 * found and wired once, during inflation, and the other methods rely on it being set.
 */
package com.ixmero.application.mvc.view.category;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.draradex.proto.R;
import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixnovik.framework.widget.adapterview.AnimatedExpandableListView;
import com.ixmero.application.mvc.controller.activity.category.CategoryListItemData;

/**
 * The categories, each expandable to its tasks; an add item in the menu creates a category.
 */
public class TaskCategoryFragmentLayout extends FragmentLayout<Fragment, TaskCategoryFragmentLayoutListener> {

    private AnimatedExpandableListView listView;

    public TaskCategoryFragmentLayout(Fragment fragment, TaskCategoryFragmentLayoutListener listener,
                                      LayoutInflater inflater, ViewGroup container) {
        super(fragment, listener, inflater, container);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_task_category;
    }

    @Override
    protected void onLayoutInflated() {
        listView = (AnimatedExpandableListView) findViewById(R.id.expandableListView_category);
        listView.setAdapter(getLayoutListener().getExpandableListAdapter());
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The flat position counts every visible row, groups and children alike, so it is
                // first turned into a packed position that tells which kind of row was pressed.
                long packed = listView.getExpandableListPosition(position);
                if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                    // Returning false for a child row leaves the long press unconsumed, so only
                    // category rows open the dialog.
                    return false;
                }
                int group = ExpandableListView.getPackedPositionGroup(packed);
                getLayoutListener().onShowDelteDialog((CategoryListItemData) listView.getExpandableListAdapter().getGroup(group));
                return true;
            }
        });
    }

    public void setExpandAllGroup() {
        // Expands every group by index, from 0 to one less than the adapter's group count; with no
        // groups nothing happens.
        int count = listView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < count; i++) {
            listView.expandGroup(i);
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_task_category, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_category) {
            getLayoutListener().onShowNewCategoryDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
