/*
 * Because of @UiThread, AndroidAnnotations runs both methods on the UI thread and posts the call
 * there when it comes from another thread.
 */
package com.ixmero.android.application.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;

/**
 * Shows and hides the soft keyboard of the activity it belongs to.
 */
@EBean
public class SoftKeyController {
    /**
     * AndroidAnnotations sets this only when the root context is an Activity, so it can be null;
     * hideSoftKeyboard then does nothing.
     */
    @RootContext
    Activity activity;

    @SystemService
    InputMethodManager inputMethodManager;

    public static SoftKeyController getInstance(Context context) {
        // Each call builds a new bean bound to the given context.
        return SoftKeyController_.getInstance_(context);
    }

    @UiThread
    public void hideSoftKeyboard() {
        if (activity == null) {
            return;
        }
        // With no focused view, the decor view's token is used, because hiding needs a token of
        // this window.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @UiThread
    public void showSoftKeyboard() {
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
