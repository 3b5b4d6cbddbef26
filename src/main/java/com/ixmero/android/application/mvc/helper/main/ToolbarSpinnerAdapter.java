/*
 * Adapts a list of Data entries, each a category id, colour and name, into spinner rows. Callers
 * hand over the whole list through setCategoryList, which redraws the spinner. getPosition maps a
 * stored category id back to a row index so a selection can be restored. getItemId reports the
 * category id itself rather than the row index. The closed view and the dropdown rows are both
 * built by makeView; they differ only in the platform layout it inflates.
 */
package com.ixmero.android.application.mvc.helper.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The main toolbar's category spinner: "total" first, then each category in its colour.
 */
public class ToolbarSpinnerAdapter extends BaseAdapter {
    private Context context;
    private List<Data> categoryList = new ArrayList<>();

    public ToolbarSpinnerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, not copied, so later changes to it show only after another
     * notifyDataSetChanged; a null list would make getCount throw.
     */
    public void setCategoryList(List<Data> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    /** The position of the category with this id, or 0 (the total) if there is none. */
    public int getPosition(long categoryId) {
        // Linear scan in which the first match wins when ids repeat. Example: ids [0, 5, 9] with
        // id 9 give 2, and id 7 gives 0.
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getCategoryId() == categoryId) return i;
        }
        return 0;
    }

    @Override public int getCount() { return categoryList.size(); }
    @Override public Data getItem(int position) { return categoryList.get(position); }
    @Override public long getItemId(int position) { return categoryList.get(position).getCategoryId(); }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return makeView(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return makeView(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View makeView(int layout, int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, with only its text and colour overwritten. Both
        // platform layouts have a TextView as their root, which the cast relies on.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        Data data = getItem(position);
        textView.setText(data.getName());
        textView.setTextColor(data.getColor());
        return textView;
    }

    public static class Data {
        private long categoryId;
        private int color;
        private String name;

        public long getCategoryId() { return categoryId; }
        public void setCategoryId(long categoryId) { this.categoryId = categoryId; }
        public int getColor() { return color; }
        public void setColor(int color) { this.color = color; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
