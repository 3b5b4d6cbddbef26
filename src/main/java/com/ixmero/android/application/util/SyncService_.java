/*
 * A generated subclass that binds the context and calls afterInject in init_, so syncDataService
 * exists before first use; rebind repeats both and creates a new SyncDataService. It overrides
 * only onSyncInBackground, handing the inherited blocking call to BackgroundExecutor.
 */
package com.ixmero.android.application.util;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;

public final class SyncService_
        extends SyncService
{

    private Context context_;
    private SyncService_(Context context) {
        context_ = context;
        init_();
    }

    public static SyncService_ getInstance_(Context context) {
        return new SyncService_(context);
    }

    private void init_() {
        context = context_;
        afterInject();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onSyncInBackground(final Listener listener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {

                // Any Throwable escaping the inherited method, such as an Error it does not catch,
                // goes to the default uncaught-exception handler.
                try {
                    SyncService_.super.onSyncInBackground(listener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }


}
