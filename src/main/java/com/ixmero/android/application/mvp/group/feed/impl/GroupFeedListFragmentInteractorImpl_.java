/*
 * Supplies the base interactor's dependencies from a Context and runs getTasksIdWhatFirst off the
 * calling thread, delivering its result on the UI thread.
 */
package com.ixmero.android.application.mvp.group.feed.impl;

import android.content.Context;

import com.ixmero.android.application.mvc.helper.main.MainActivityUtil_;
import com.ixmero.android.application.preference.TaskIndexPrefs_;
import com.ixmero.android.application.util.Fabric_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class GroupFeedListFragmentInteractorImpl_
    extends GroupFeedListFragmentInteractorImpl
{

    private Context context_;

    private GroupFeedListFragmentInteractorImpl_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static GroupFeedListFragmentInteractorImpl_ getInstance_(Context context) {
        return new GroupFeedListFragmentInteractorImpl_(context);
    }

    /**
     * Fills all four inherited fields from context_. The constructor and rebind both call it
     * before any base method can use those fields.
     */
    private void init_() {
        taskIndexPrefs = new TaskIndexPrefs_(context_);
        dataService = MainActivityUtil_.getInstance_(context_);
        fabric = Fabric_.getInstance_(context_);
        context = context_;
    }

    @Override
    public void getTasksIdWhatFirst(final GroupFeedListFragmentPresenterImpl.OnGetTasksIdWhatFirst onGetTasksIdWhatFirst) {
        // The base work runs on a background executor. Anything thrown there goes to the default
        // uncaught-exception handler, not to the listener.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    GroupFeedListFragmentInteractorImpl_.super.getTasksIdWhatFirst(onGetTasksIdWhatFirst);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Replaces the context and rebuilds every dependency from it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    void responseLoadTaskIdWhatFirst(final Long taskId, final Exception e, final GroupFeedListFragmentPresenterImpl.OnGetTasksIdWhatFirst onGetTasksIdWhatFirst) {
        // Posts with no delay, so the listener is called on the UI thread whichever thread the
        // base called from.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GroupFeedListFragmentInteractorImpl_.super.responseLoadTaskIdWhatFirst(taskId, e, onGetTasksIdWhatFirst);
            }
        }, 0L);
    }

}
