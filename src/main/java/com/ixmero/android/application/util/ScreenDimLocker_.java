/*
 * Creates the single ScreenDimLocker on the first request, built on the application context. It
 * copies that context into the bean's context field before returning the instance.
 */
package com.ixmero.android.application.util;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScreenDimLocker_
    extends ScreenDimLocker
{

    private static ScreenDimLocker_ instance_;
    private Context context_;

    private ScreenDimLocker_(Context context) {
        context_ = context;
    }

    public static ScreenDimLocker_ getInstance_(Context context) {
        // Later calls ignore their context argument and return the first instance.
        if (instance_ == null) {
            OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ScreenDimLocker_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Fills the inherited field that acquireScreenDimWakeLock uses to reach PowerManager.
        context = context_;
    }

}
