package com.ixmero.android.application.mvc.controller.create.plan;

import com.ixmero.android.application.mvc.helper.create.bytimetask.TaskData;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that saves an edited task by id using the given data.
 */
class TaskCreateFragment_$9
        extends BackgroundExecutor.Task {

    final TaskCreateFragment_ fragment;
    final long taskId;
    final TaskData taskData;

    TaskCreateFragment_$9(TaskCreateFragment_ fragment, String key, int what, String msg,
            long taskId, TaskData taskData) {
        super(key, what, msg);
        this.fragment = fragment;
        this.taskId = taskId;
        this.taskData = taskData;
    }

    @Override
    public void execute() {
        try {
            // Calls the superclass body directly; calling the public override would only schedule
            // another task.
            TaskCreateFragment_.accessSaveForEditedTask(fragment, taskId, taskData);
        } catch (Throwable e) {
            // Throwables go to the default uncaught exception handler on the worker thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
