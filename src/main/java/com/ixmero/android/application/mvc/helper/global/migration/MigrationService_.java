/*
 * Subclass of MigrationService that fills its injected fields and runs its annotated methods on
 * the right threads. getInstance_ builds a new instance from a Context on each call, migrate is
 * queued on BackgroundExecutor, and the two result callbacks are posted to the UI thread through
 * UiThreadExecutor, each then calling the superclass method.
 */
package com.ixmero.android.application.mvc.helper.global.migration;

import android.content.Context;

import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.EventTracker_;
import com.ixmero.android.application.util.Fabric_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class MigrationService_
    extends MigrationService
{

    private Context context_;

    private MigrationService_(Context context) {
        context_ = context;
        init_();
    }

    public static MigrationService_ getInstance_(Context context) {
        return new MigrationService_(context);
    }

    /**
     * Fills every injected field from context_; prefs is a new GlobalPrefs_ and the two beans come
     * from their own getInstance_ factories.
     */
    private void init_() {
        prefs = new GlobalPrefs_(context_);
        eventTracker = EventTracker_.getInstance_(context_);
        fabric = Fabric_.getInstance_(context_);
        context = context_;
    }

    /**
     * Replacing the context re-runs init_, so all injected fields are rebuilt against the new
     * context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void migrate(final Listener listener) {
        // The superclass migrate runs on a background thread with no delay; any Throwable it
        // throws goes to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MigrationService_.super.migrate(listener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void onResultFailed(final Listener listener) {
        // A zero delay posts the superclass callback to the UI thread right away; onResultSuccess
        // below works the same way.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MigrationService_.super.onResultFailed(listener);

            }
        }, 0L);
    }

    @Override
    void onResultSuccess(final Listener listener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MigrationService_.super.onResultSuccess(listener);

            }
        }, 0L);
    }

}
