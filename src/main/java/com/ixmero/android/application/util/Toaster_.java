/*
 * Builds a new Toaster on each call with the given context. Both text overloads are re-posted to
 * the UI thread through the executor with no delay; the other overloads end up there by virtual
 * dispatch.
 */
package com.ixmero.android.application.util;

import android.content.Context;

import org.androidannotations.api.UiThreadExecutor;

public final class Toaster_
    extends Toaster
{

    private Context context_;

    private Toaster_(Context context) {
        context_ = context;
        init_();
    }

    public static Toaster_ getInstance_(Context context) {
        return new Toaster_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        // Changes the context used for later strings and toasts. The toast already kept is still
        // the one the next show cancels.
        context_ = context;
        init_();
    }

    @Override
    public void show(final CharSequence message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                Toaster_.super.show(message);
            }
        }, 0);
    }

    @Override
    public void showLongTime(final CharSequence message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                Toaster_.super.showLongTime(message);
            }
        }, 0);
    }

}
