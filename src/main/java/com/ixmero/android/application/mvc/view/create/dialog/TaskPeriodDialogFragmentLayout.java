/*
 * Wraps the period dialog's inflated layout: the base FragmentLayout is given the layout resource,
 * and once onLayoutInflated has looked up the views, this object handles their clicks itself.
 * Clicks become calls on the layout listener. The dialog's controller pushes formatted texts back
 * through the three setters. The layout keeps no dates of its own and only shows the strings it is
 * given.
 */
package com.ixmero.android.application.mvc.view.create.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;

/**
 * Period dialog: the start and end dates (each opens its date picker), the number of days between
 * them and a save button.
 */
public class TaskPeriodDialogFragmentLayout extends FragmentLayout<BaseDialogFragment, TaskPeriodDialogFragmentLayoutListener> implements View.OnClickListener {

    private TextView textView_startDate;
    private TextView textView_endDate;
    private TextView textView_numOfDays;

    public TaskPeriodDialogFragmentLayout(BaseDialogFragment fragment, TaskPeriodDialogFragmentLayoutListener layoutListener, LayoutInflater inflater, ViewGroup container) {
        super(fragment, layoutListener, inflater, container);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_period_dialog_fragment;
    }

    @Override
    protected void onLayoutInflated() {
        // The start and end date fields are kept for later setText calls. The save button is
        // looked up only to attach the click listener.
        textView_startDate = (TextView) findViewById(R.id.view_startDate);
        textView_startDate.setOnClickListener(this);
        textView_endDate = (TextView) findViewById(R.id.view_endDate);
        textView_endDate.setOnClickListener(this);
        textView_numOfDays = (TextView) findViewById(R.id.view_numOfDays);
        findViewById(R.id.view_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; a click on any other view does nothing.
        int id = view.getId();
        if (id == R.id.view_startDate) {
            getLayoutListener().onShowStartDatePicker();
        } else if (id == R.id.view_endDate) {
            getLayoutListener().onShowEndDatePicker();
        } else if (id == R.id.view_save) {
            getLayoutListener().onSave();
        }
    }

    /**
     * Valid only after onLayoutInflated has run; before that the text fields are null and every
     * setter throws.
     */
    public void setStartDate(String startDate) {
        textView_startDate.setText(startDate);
    }

    public void setEndDate(String endDate) {
        textView_endDate.setText(endDate);
    }

    public void setNumOfDays(String numOfDays) {
        textView_numOfDays.setText(numOfDays);
    }
}
