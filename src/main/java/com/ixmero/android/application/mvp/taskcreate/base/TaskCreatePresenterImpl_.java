/*
 * Creates the presenter for one context, fills its tracker, interactor and context, then calls
 * onAfterInject so the View is bound before any other method runs. onSelectCategory and
 * refreshView are reposted to the UI thread, so the interactor's callbacks may call them from any
 * thread; both return before the work is done.
 */
package com.ixmero.android.application.mvp.taskcreate.base;

import android.content.Context;

import com.ixmero.android.application.util.EventTracker_;

import org.androidannotations.api.UiThreadExecutor;

public final class TaskCreatePresenterImpl_
    extends TaskCreatePresenterImpl
{

    private Context context_;

    private TaskCreatePresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * A new presenter, with its own new interactor, per call.
     */
    public static TaskCreatePresenterImpl_ getInstance_(Context context) {
        return new TaskCreatePresenterImpl_(context);
    }

    private void init_() {
        eventTracker = EventTracker_.getInstance_(context_);
        interactor = TaskCreateInteractorImpl_.getInstance_(context_);
        context = context_;
        onAfterInject();
    }

    @Override
    public void onSelectCategory(final long categoryId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TaskCreatePresenterImpl_.super.onSelectCategory(categoryId);
            }

        }, 0);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void refreshView() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TaskCreatePresenterImpl_.super.refreshView();
            }

        }, 0);
    }

}
