package com.ixmero.application.mvc.view.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draradex.proto.R;
import com.ixnovik.framework.mvc.FragmentLayout;

/**
 * The add-tasks-to-category dialog: the category's name, the tasks to tick and a save button.
 */
public class AddTaskToCategoryFragmentLayout extends FragmentLayout<Fragment, AddTaskToCategoryFragmentLayoutListener> {

    private TextView textView_categoryName;
    private ListView listView_task;
    private TextView textView_noTask;

    public AddTaskToCategoryFragmentLayout(Fragment fragment, AddTaskToCategoryFragmentLayoutListener listener,
                                           LayoutInflater inflater, ViewGroup container) {
        super(fragment, listener, inflater, container);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_task_to_category;
    }

    @Override
    protected void onLayoutInflated() {
        textView_categoryName = (TextView) findViewById(R.id.textView_categoryName);
        textView_noTask = (TextView) findViewById(R.id.textView_noTask);
        listView_task = (ListView) findViewById(R.id.listView_task);
        listView_task.setAdapter(getLayoutListener().getListAdapter());
        listView_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getLayoutListener().onToggleSelectTask(view, position);
            }
        });
        findViewById(R.id.button_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLayoutListener().onSave();
            }
        });
    }

    public void setCategoryName(String name) {
        textView_categoryName.setText(name);
    }

    /**
     * Shows the task list, or a note that there is no task, when it is empty.
     */
    public void setListViewVislble(boolean visible) {
        listView_task.setVisibility(visible ? View.VISIBLE : View.GONE);
        textView_noTask.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
