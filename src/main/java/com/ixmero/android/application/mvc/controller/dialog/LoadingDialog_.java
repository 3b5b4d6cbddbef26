/*
 * Creates a LoadingDialog bound to a context and moves its show and dismiss calls onto the main
 * thread. A new instance is made on each getInstance_ call. The activity field is set only when
 * the context is an Activity; otherwise a warning is logged and the field stays null.
 */
package com.ixmero.android.application.mvc.controller.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.androidannotations.api.UiThreadExecutor;

public final class LoadingDialog_
    extends LoadingDialog
{

    private Context context_;

    private LoadingDialog_(Context context) {
        context_ = context;
        init_();
    }

    public static LoadingDialog_ getInstance_(Context context) {
        return new LoadingDialog_(context);
    }

    private void init_() {
        if (context_ instanceof Activity) {
            activity = ((Activity) context_);
        } else {
            Log.w("LoadingDialog_", ("Due to Context class "+ context_ .getClass().getSimpleName()+", the @RootContext Activity won't be populated"));
        }
    }

    /**
     * Replaces the context and re-runs the same activity binding.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void show() {
        // Posted to the main thread with no delay, so show and dismiss may be called from any
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LoadingDialog_.super.show();
            }
        }
        , 0);
    }

    @Override
    public void dismiss() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LoadingDialog_.super.dismiss();
            }
        }
        , 0);
    }

}
