package com.ixmero.android.application.mvc.controller.create.plan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the superclass database load.
 */
class TaskCreateFragment_$11
        extends BackgroundExecutor.Task {

    final TaskCreateFragment_ fragment;

    TaskCreateFragment_$11(TaskCreateFragment_ fragment, String key, int what, String msg) {
        super(key, what, msg);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        try {
            TaskCreateFragment_.accessLoadDataFromDB(fragment);
        } catch (Throwable e) {
            // Errors are forwarded to the default uncaught exception handler rather than being
            // swallowed.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
