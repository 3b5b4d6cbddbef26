/*
 * Shows snackbars on a parent view in the current Activity, with white text on a half-transparent
 * black background and optionally a retry action. The parent is the activity's content root unless
 * setParentViewId was called. The resource-id overloads resolve the string and forward to the
 * CharSequence overloads, which are marked to run on the UI thread.
 */
package com.ixmero.android.application.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.draradex.proto.R;
import com.google.android.material.snackbar.Snackbar;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

@EBean
public class Snacker {

    /**
     * Must be an Activity for findView to work; a non-Activity root context leaves this null.
     */
    @RootContext
    Activity activity;

    @RootContext
    Context context;

    int parentViewId;

    private View findView(int resId) {
        return this.activity.findViewById(resId);
    }

    private View getParentView() {
        // Zero means no id was set, so android.R.id.content, the root of the activity layout, is
        // used.
        return findView(this.parentViewId == 0 ? android.R.id.content : this.parentViewId);
    }

    public void setParentViewId(int parentViewId) {
        this.parentViewId = parentViewId;
    }

    public void show(int resId) {
        show(context.getString(resId));
    }

    @UiThread
    public void show(CharSequence message) {

        // A plain short snackbar is shown first, and then the styled long one below is built on
        // the same parent and shown too.
        Snackbar.make(getParentView(), message, Snackbar.LENGTH_SHORT)
                .show();


        // basic
        Snackbar snackbar = Snackbar.make(getParentView(), message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        // #80000000 is black at about half opacity (alpha 0x80).
        snackbarView.setBackgroundColor(Color.parseColor("#80000000"));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#ffffff"));
        snackbar.show();
    }

    public void show(int resId, View.OnClickListener listener) {
        show(context.getString(resId), listener);
    }

    @UiThread
    public void show(CharSequence message, View.OnClickListener listener) {

        // action
        Snackbar snackbar = Snackbar.make(getParentView(), message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.parseColor("#80000000"));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#ffffff"));

        // The pressed state must come first because the empty state set matches any state; listed
        // first, it would hide the white pressed color. Unpressed action text is #00d1af.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{}
                },
                new int[]{
                        Color.parseColor("#ffffff"),
                        Color.parseColor("#00d1af"),
                }
        );

        snackbar.setActionTextColor(colorStateList);
        // The action label is always the retry string, and the listener runs when it is tapped.
        snackbar.setAction(R.string.label_retry, listener).show();
    }
}
