/*
 * Builds a new Snacker on each call and fills its root-context fields. activity is set only when
 * the context is an Activity; otherwise a warning is logged. context is always set. Both text
 * overloads of show are re-posted through the UI thread executor with no delay. The resource-id
 * overloads reach them by virtual dispatch, so they also end up on the UI thread.
 */
package com.ixmero.android.application.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import org.androidannotations.api.UiThreadExecutor;

public final class Snacker_
    extends Snacker
{

    private Context context_;

    private Snacker_(Context context) {
        context_ = context;
        init_();
    }

    public static Snacker_ getInstance_(Context context) {
        return new Snacker_(context);
    }

    private void init_() {
        if (context_ instanceof Activity) {
            activity = ((Activity) context_);
        } else {
            Log.w("Snacker_", (("Due to Context class "+ context_ .getClass().getSimpleName())+", the @RootContext Activity won't be populated"));
        }
        context = context_;
    }

    public void rebind(Context context) {
        // Rebinding to a non-Activity keeps the earlier activity, since init_ only assigns it when
        // the context is an Activity.
        context_ = context;
        init_();
    }

    @Override
    public void show(final CharSequence message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                Snacker_.super.show(message);
            }
        }, 0);
    }

    @Override
    public void show(final CharSequence message, final View.OnClickListener listener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                Snacker_.super.show(message, listener);
            }
        }, 0);
    }

}
