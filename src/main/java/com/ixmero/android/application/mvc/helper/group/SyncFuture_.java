/*
 * A SyncFuture subclass that fills the inherited data service and Context fields from a Context.
 * It also moves both start variants onto the AndroidAnnotations BackgroundExecutor, so start
 * returns at once and the request is sent off the caller's thread.
 */
package com.ixmero.android.application.mvc.helper.group;

import android.content.Context;

import com.ixmero.android.application.mvc.dataservice.group.GroupDataService_;

import org.androidannotations.api.BackgroundExecutor;

public final class SyncFuture_
    extends SyncFuture
{

    private Context context_;

    private SyncFuture_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Creates a new instance on every call; there is no shared instance.
     */
    public static SyncFuture_ getInstance_(Context context) {
        return new SyncFuture_(context);
    }

    private void init_() {
        groupInfoDataService = GroupDataService_.getInstance_(context_);
        context = context_;
    }

    /**
     * Replaces the Context and fetches the data service again for it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void start() {
        // Runs the inherited start on a background task, so the calling thread, often the UI
        // thread, is not blocked.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SyncFuture_.super.start();
                } catch (Throwable e) {
                    // Any throwable is passed to the default uncaught-exception handler, so
                    // failures are handled as on an ordinary thread.
                    Thread.UncaughtExceptionHandler eh = Thread.getDefaultUncaughtExceptionHandler();
                    Thread thread = Thread.currentThread();
                    eh.uncaughtException(thread, e);
                }
            }
        });
    }

    @Override
    public void start(final SyncFuture.Listener listener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // The final listener parameter is captured and passed to the inherited start
                    // on the background task.
                    SyncFuture_.super.start(listener);
                } catch (Throwable e) {
                    Thread.UncaughtExceptionHandler eh = Thread.getDefaultUncaughtExceptionHandler();
                    Thread thread = Thread.currentThread();
                    eh.uncaughtException(thread, e);
                }
            }
        });
    }

}
