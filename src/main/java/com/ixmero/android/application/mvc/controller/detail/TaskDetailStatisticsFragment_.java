/*
 * Gives TaskDetailStatisticsFragment its task id argument and its view bean in onCreate, before
 * the superclass runs. When the superclass returns no view, it inflates the view bean's layout
 * instead. The builder stores the id under the same key that injectFragmentArguments_ reads back,
 * and internalFindViewById searches only the view created here.
 */
package com.ixmero.android.application.mvc.controller.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.mvc.view.detail.TaskDetailStatisticsFragmentView;
import com.ixmero.android.application.mvc.view.detail.TaskDetailStatisticsFragmentView_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;

/**
 * Generated-style subclass of TaskDetailStatisticsFragment: reads the task id argument, injects
 * the view and inflates the layout.
 */
public final class TaskDetailStatisticsFragment_ extends TaskDetailStatisticsFragment implements HasViews {

    public static final String TASK_ID_ARG = "taskId";

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        // onCreate runs while the fragment is attached, so getActivity() gives the host from which
        // the view bean is obtained.
        view = TaskDetailStatisticsFragmentView_.getInstance_(getActivity());
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments or no id key, taskId keeps the superclass's default.
        if (args_ != null && args_.containsKey(TASK_ID_ARG)) {
            taskId = args_.getLong(TASK_ID_ARG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(TaskDetailStatisticsFragmentView.LAYOUT_ID, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes view lookups return null after the view is destroyed
        // instead of searching a detached hierarchy.
        contentView_ = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null) ? null : ((T) contentView_.findViewById(id)));
    }

    public static TaskDetailStatisticsFragment_.FragmentBuilder_ builder() {
        return new TaskDetailStatisticsFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<TaskDetailStatisticsFragment_.FragmentBuilder_, TaskDetailStatisticsFragment> {

        @Override
        public TaskDetailStatisticsFragment build() {
            TaskDetailStatisticsFragment_ fragment_ = new TaskDetailStatisticsFragment_();
            // The id travels in the arguments Bundle, which the fragment manager keeps when it
            // recreates the fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

        public TaskDetailStatisticsFragment_.FragmentBuilder_ taskId(long taskId) {
            args.putLong(TASK_ID_ARG, taskId);
            return this;
        }
    }
}
