/*
 * Turns a list of named Data entries into spinner rows that show only the name. setDataList swaps
 * the whole list and redraws. The closed view and the dropdown rows are both built by makeView,
 * each with its own platform layout. Item ids are plain row positions, so an id names a slot, not
 * an entry.
 */
package com.ixmero.android.application.mvc.helper.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The statistics toolbar's period spinner (week, month).
 */
public class ToolbarSpinnerAdapter extends BaseAdapter {
    private Context context;
    private List<Data> dataList = new ArrayList<>();

    public ToolbarSpinnerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference; changes made to it afterwards appear only after
     * another notifyDataSetChanged.
     */
    public void setDataList(List<Data> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override public int getCount() { return dataList.size(); }
    @Override public Data getItem(int position) { return dataList.get(position); }
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return makeView(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return makeView(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View makeView(int layout, int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its look, and only its text is replaced.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        textView.setText(getItem(position).getName());
        return textView;
    }

    public static class Data {
        private String name;

        public Data(String name) {
            this.name = name;
        }

        public String getName() { return name; }
    }
}
