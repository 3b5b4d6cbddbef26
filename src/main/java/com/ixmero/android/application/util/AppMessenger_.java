/*
 * Binds AppMessenger to a Context and moves every call onto the UI thread. getInstance_ builds a
 * new instance for the given Context, and rebind swaps that Context later. Both set activity only
 * when the Context is an Activity. Each override wraps the parent method in a Runnable and hands
 * it to UiThreadExecutor, so callers on any thread reach AppMsg on the main thread.
 */
package com.ixmero.android.application.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.androidannotations.api.UiThreadExecutor;

/**
 * Subclass that runs every message call through UiThreadExecutor.runTask with a delay of 0.
 */
public final class AppMessenger_ extends AppMessenger {
    private Context context_;

    private AppMessenger_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a fresh object on every call, not a shared one.
     */
    public static AppMessenger_ getInstance_(Context context) {
        return new AppMessenger_(context);
    }

    /**
     * A non-Activity Context only logs a warning and leaves activity unchanged, which is null on a
     * fresh instance.
     */
    private void init_() {
        if (context_ instanceof Activity) {
            activity = ((Activity) context_);
        } else {
            Log.w("AppMessenger_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
        }
    }

    @Override
    public void cancelMsg() {
        // The empty id and zero delay hand the Runnable to the UI thread with no wait.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AppMessenger_.super.cancelMsg();
            }
        }, 0);
    }

    /**
     * Replaces the Context and reruns the Activity lookup. With a non-Activity Context, the
     * previous activity stays set.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void showErrorMsg(final int textResId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Inside super.showErrorMsg(int), the call to showErrorMsg(CharSequence)
                // dispatches to this subclass's override, so the resolved text is posted to the UI
                // thread a second time before it shows.
                AppMessenger_.super.showErrorMsg(textResId);
            }
        }, 0);
    }

    @Override
    public void showInfoMsg(final int textResId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Same double hop as the error path: the resolved text passes through the
                // CharSequence override again.
                AppMessenger_.super.showInfoMsg(textResId);
            }
        }, 0);
    }

    @Override
    public void showErrorMsg(final CharSequence text) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AppMessenger_.super.showErrorMsg(text);
            }
        }, 0);
    }

    @Override
    public void showInfoMsg(final CharSequence text) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AppMessenger_.super.showInfoMsg(text);
            }
        }, 0);
    }
}
