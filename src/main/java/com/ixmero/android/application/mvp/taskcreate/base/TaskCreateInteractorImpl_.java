/*
 * Builds a task-create interactor bound to an Android context and moves its two slow operations
 * onto worker threads. Construction and rebind both run init_, which fills the inherited
 * data-service, event-tracker and context fields and only then calls onAfterInject, so those
 * fields are set before that hook runs. The load and sync calls return at once and report results
 * only through the listener the caller supplies.
 */
package com.ixmero.android.application.mvp.taskcreate.base;

import android.content.Context;

import com.ixmero.android.application.mvc.dataservice.group.DailyStatusDataService_;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.util.EventTracker_;

import org.androidannotations.api.BackgroundExecutor;

public final class TaskCreateInteractorImpl_
    extends TaskCreateInteractorImpl
{

    private Context context_;

    private TaskCreateInteractorImpl_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call makes a new instance; nothing is shared between callers.
     */
    public static TaskCreateInteractorImpl_ getInstance_(Context context) {
        return new TaskCreateInteractorImpl_(context);
    }

    private void init_() {
        dailyStatusDataService = DailyStatusDataService_.getInstance_(context_);
        eventTracker = EventTracker_.getInstance_(context_);
        context = context_;
        onAfterInject();
    }

    @Override
    public void loadAndCreateDTO(final int taskId, final TaskCreatePresenterImpl.LoadTaskListener loadTaskListener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TaskCreateInteractorImpl_.super.loadAndCreateDTO(taskId, loadTaskListener);
                } catch (Throwable throwable) {
                    // A failure goes to the thread's default uncaught-exception handler, not to
                    // the listener, so the caller gets no callback for it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    /**
     * Swaps the context and re-runs the whole injection, replacing the service and tracker fields.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void syncTaskToServer(final TaskCreateViewData dto, final TaskCreatePresenterImpl.SyncTaskListener syncTaskListener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TaskCreateInteractorImpl_.super.syncTaskToServer(dto, syncTaskListener);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

}
