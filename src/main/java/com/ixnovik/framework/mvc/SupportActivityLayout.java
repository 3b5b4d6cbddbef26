/*
 * Base for activity views: the constructor inflates the subclass's layout, then calls
 * onLayoutInflated so the subclass can find and wire its views, and helpers reach context,
 * resources and strings through the activity.
 */
package com.ixnovik.framework.mvc;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The view part of an activity: sets the layout its subclass names as the activity's content,
 * finds the views in onLayoutInflated and passes user actions to the listener.
 */
public abstract class SupportActivityLayout<A extends AppCompatActivity, L extends LayoutListener> {
    private final A activity;
    private final L layoutListener;
    private final View rootView;

    public SupportActivityLayout(A activity, L layoutListener) {
        this.activity = activity;
        this.layoutListener = layoutListener;
        // Inflating with a null parent means the root's layout parameters from the file are not
        // applied.
        rootView = LayoutInflater.from(activity).inflate(getLayoutResId(), null);
        // As in the fragment base, onLayoutInflated runs before the subclass's field initializers,
        // so fields set there must have none.
        onLayoutInflated();
    }

    protected abstract int getLayoutResId();

    protected abstract void onLayoutInflated();

    public A getActivity() {
        return activity;
    }

    public L getLayoutListener() {
        return layoutListener;
    }

    public View getRootView() {
        return rootView;
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public Context getContext() {
        return activity;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public String getString(int resId) {
        return activity.getString(resId);
    }

    public void showToast(int resId) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menu hooks return false by default, meaning no menu and no handled item, until a
        // subclass overrides them.
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
