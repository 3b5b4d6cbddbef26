package com.ixmero.android.application.mvc.controller.create.plan;

import com.ixmero.android.application.mvc.helper.create.bytimetask.TaskData;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the superclass save for a new task off the UI thread.
 */
class TaskCreateFragment_$10
        extends BackgroundExecutor.Task {

    final TaskCreateFragment_ fragment;
    final TaskData taskData;

    TaskCreateFragment_$10(TaskCreateFragment_ fragment, String key, int what, String msg,
            TaskData taskData) {
        super(key, what, msg);
        this.fragment = fragment;
        this.taskData = taskData;
    }

    @Override
    public void execute() {
        try {
            TaskCreateFragment_.accessSaveForNewTask(fragment, taskData);
        } catch (Throwable e) {
            // Failures are handed to the default uncaught exception handler on the worker thread,
            // so they are reported instead of dropped silently.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
