/*
 * Supplies the single Fabric object. The first getInstance_ call builds it on the application
 * context, and later calls return that same object whatever context they pass.
 */
package com.ixmero.android.application.util;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Fabric_
        extends Fabric {
    private Context context_;
    private static Fabric_ instance_;

    private Fabric_(Context context) {
        this.context_ = context;
    }

    public static Fabric_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared while the instance is built, then restored.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new Fabric_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }

}
