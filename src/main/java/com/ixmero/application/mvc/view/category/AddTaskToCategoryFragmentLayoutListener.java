package com.ixmero.application.mvc.view.category;

import android.view.View;
import android.widget.ListAdapter;

import com.ixnovik.framework.mvc.LayoutListener;

/**
 * Supplies the task list of the add-tasks-to-category dialog and is told of ticks and of saving.
 */
public interface AddTaskToCategoryFragmentLayoutListener extends LayoutListener {
    ListAdapter getListAdapter();

    void onToggleSelectTask(View view, int position);

    void onSave();
}
