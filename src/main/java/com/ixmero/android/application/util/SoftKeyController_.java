/*
 * Builds a new SoftKeyController on each call. It fills the input method manager from the
 * context's system service, and the activity when the context is one. Keyboard show and hide are
 * re-posted to the UI thread through the executor with zero delay, so callers may use them from
 * any thread.
 */
package com.ixmero.android.application.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import org.androidannotations.api.UiThreadExecutor;

public final class SoftKeyController_
    extends SoftKeyController
{

    private Context context_;

    private SoftKeyController_(Context context) {
        context_ = context;
        init_();
    }

    public static SoftKeyController_ getInstance_(Context context) {
        return new SoftKeyController_(context);
    }

    private void init_() {
        // Fetched again on each init_, so rebind refreshes it for the new context.
        inputMethodManager = ((InputMethodManager) context_.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (context_ instanceof Activity) {
            // Left unchanged when the context is not an Activity, so a rebind to such a context
            // keeps the previous activity.
            activity = ((Activity) context_);
        } else {
            Log.w("SoftKeyController_", (("Due to Context class "+ context_ .getClass().getSimpleName())+", the @RootContext Activity won't be populated"));
        }
    }

    @Override
    public void hideSoftKeyboard() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SoftKeyController_.super.hideSoftKeyboard();
            }
        }, 0);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void showSoftKeyboard() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SoftKeyController_.super.showSoftKeyboard();
            }
        }, 0);
    }

}
