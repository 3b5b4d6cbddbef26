/*
 * Feeds a spinner from a private copy of a Category list. setCategoryList copies and redraws,
 * getPostion maps a category id back to a row, and getView and getDropDownView share makeView and
 * differ only in layout. Row ids are category ids.
 */
package com.ixmero.android.application.mvc.helper.create.todo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmero.android.application.database.realm.entity.ixmero.Category;

import org.androidannotations.annotations.EBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The to-do form's category spinner. The list is copied, so rows can be added to it.
 */
@EBean
public class CategorySpinnerAdapter extends BaseAdapter {
    private Context context;
    private List<Category> categoryList = new ArrayList<>();

    public CategorySpinnerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copying means later changes to the caller's list do not show here; a null argument throws
     * from the ArrayList constructor before anything changes.
     */
    public void setCategoryList(List<Category> categories) {
        categoryList = new ArrayList<>(categories);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so adding rows through it changes the adapter, and the
     * spinner only redraws after notifyDataSetChanged.
     */
    public List<Category> getCategoryList() {
        return categoryList;
    }

    /** The position of the category with this id, or 0 (the first row) if there is none. */
    public int getPostion(long categoryId) {
        // With duplicate ids the first match wins; an empty list also returns 0, which is not a
        // valid row.
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getId() == categoryId) return i;
        }
        return 0;
    }

    @Override public int getCount() { return categoryList.size(); }
    @Override public Category getItem(int position) { return categoryList.get(position); }
    @Override public long getItemId(int position) { return categoryList.get(position).getId(); }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return makeView(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return makeView(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    /**
     * A recycled view is reused as-is; a new one is inflated from the platform spinner layout,
     * whose root is a TextView, and the row text is the category name.
     */
    private View makeView(int layout, int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        textView.setText(getItem(position).getName());
        return textView;
    }
}
