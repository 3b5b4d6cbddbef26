/*
 * Provides one process-wide OttoBus instance bound to the application context. It reroutes
 * postInMainThread through the UI thread executor, so the parent's posting runs on the main thread
 * whichever thread calls it.
 */
package com.ixmero.android.application.util;

import android.content.Context;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OttoBus_
    extends OttoBus
{

    private static OttoBus_ instance_;
    private Context context_;

    private OttoBus_(Context context) {
        context_ = context;
    }

    public static OttoBus_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view notifier is cleared while the instance is built and restored afterwards, so
            // construction does not touch the caller's notifier.
            OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Holding the application context means the singleton keeps no Activity alive. Later
            // calls ignore their context argument.
            instance_ = new OttoBus_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
        }
        return instance_;
    }

    @Override
    public void postInMainThread(final Event event) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OttoBus_.super.postInMainThread(event);
            }
        }, 0);
    }

    private void init_() {
    }

}
