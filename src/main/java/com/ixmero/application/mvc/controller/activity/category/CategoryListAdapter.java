/*
 * Adapts a list of category rows, each holding its task rows, to an AnimatedExpandableListView,
 * with categories as groups and tasks as children. Data arrives through setCategoryListItemDatas,
 * which copies it into the adapter's own list and notifies the view. Row views are recycled
 * through convertView. Group views get the add-task listener only when they are first created, so
 * setOnAddTaskListener must be called before the first group is drawn.
 */
package com.ixmero.application.mvc.controller.activity.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixnovik.framework.widget.adapterview.AnimatedExpandableListView;
import com.ixmero.application.mvc.view.category.CategoryListItemView;
import com.ixmero.application.mvc.view.category.ChildTaskListItemView;

import java.util.ArrayList;

public class CategoryListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Context context;
    private ArrayList<CategoryListItemData> categoryListItemDatas = new ArrayList<CategoryListItemData>();

    private CategoryListItemView.OnAddTaskListener onAddTaskListener;

    public CategoryListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the adapter's own list, so editing it directly skips notifyDataSetChanged.
     */
    public ArrayList<CategoryListItemData> getCategoryListItemDatas() {
        return categoryListItemDatas;
    }

    @Override public Object getChild(int groupPosition, int childPosition) {
        ArrayList<ChildTaskListItemData> childDatas =
                categoryListItemDatas.get(groupPosition).getChildTaskListItemDatas();
        return childDatas.get(childPosition);
    }

    @Override public long getChildId(int groupPosition, int childPosition) {
        ArrayList<ChildTaskListItemData> childDatas =
                categoryListItemDatas.get(groupPosition).getChildTaskListItemDatas();
        // Returns 0 instead of throwing when the child position is past the group's task rows.
        if(childDatas.size() > childPosition){
            return childDatas.get(childPosition).getItemId();
        }
        return 0;
    }

    @Override public Object getGroup(int groupPosition) {
        return categoryListItemDatas.get(groupPosition);
    }

    @Override public int getGroupCount() {
        return categoryListItemDatas.size();
    }

    @Override public long getGroupId(int groupPosition) {
        return categoryListItemDatas.get(groupPosition).getItemId();
    }

    /**
     * Group ids are category ids and child ids come from each row's item id, so ids follow the
     * data rather than positions.
     */
    @Override public boolean hasStableIds() {
        return true;
    }

    @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                       ViewGroup parent) {
        CategoryListItemView view = (CategoryListItemView)convertView;
        // A recycled view keeps the listener it was given when created, so only new views are
        // wired here.
        if (view == null) {
            view = new CategoryListItemView(context);
            view.setOnAddTaskListener(onAddTaskListener);
        }
        view.setData((CategoryListItemData)getGroup(groupPosition));
        return view;
    }

    @Override public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                           View convertView, ViewGroup parent) {
        ChildTaskListItemView view = (ChildTaskListItemView)convertView;
        if (view == null) {
            view = new ChildTaskListItemView(context);
        }
        view.setData((ChildTaskListItemData) getChild(groupPosition, childPosition));
        return view;
    }

    @Override public int getRealChildrenCount(int groupPosition) {
        return categoryListItemDatas.get(groupPosition).getChildTaskListItemDatas().size();
    }

    @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * A null or empty argument leaves the adapter empty; in both cases the view is notified.
     */
    public void setCategoryListItemDatas(ArrayList<CategoryListItemData> categoryListItemDatas) {
        this.categoryListItemDatas.clear();
        if (categoryListItemDatas != null && categoryListItemDatas.size() > 0) {
            this.categoryListItemDatas.addAll(categoryListItemDatas);
        }
        notifyDataSetChanged();
    }

    public void setOnAddTaskListener(CategoryListItemView.OnAddTaskListener onAddTaskListener) {
        this.onAddTaskListener = onAddTaskListener;
    }
}
