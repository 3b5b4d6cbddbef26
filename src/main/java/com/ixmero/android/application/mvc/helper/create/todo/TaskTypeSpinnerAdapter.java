/*
 * Feeds a spinner from a list of Task.Type values. getView and getDropDownView share makeView with
 * different platform layouts, and each row shows the label that the type's getName returns for the
 * adapter's context.
 */
package com.ixmero.android.application.mvc.helper.create.todo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmero.android.application.database.realm.entity.ixmero.Task;

import org.androidannotations.annotations.EBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The to-do form's task type spinner (check, daily amount, time).
 */
@EBean
public class TaskTypeSpinnerAdapter extends BaseAdapter {
    private Context context;
    private List<Task.Type> taskTypeList = new ArrayList<>();

    public TaskTypeSpinnerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list without copying, so later changes to it show after the next
     * notifyDataSetChanged; a null list makes getCount throw.
     */
    public void setTaskTypeList(List<Task.Type> taskTypeList) {
        this.taskTypeList = taskTypeList;
        notifyDataSetChanged();
    }

    @Override public int getCount() { return taskTypeList.size(); }
    @Override public Task.Type getItem(int position) { return taskTypeList.get(position); }
    /**
     * Ids are positions, so they are not stable if the list is replaced with a different order.
     */
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return makeView(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return makeView(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    /**
     * Reuses a recycled view when one is given; otherwise it inflates the platform spinner layout,
     * whose root is a TextView.
     */
    private View makeView(int layout, int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        textView.setText(getItem(position).getName(context));
        return textView;
    }
}
