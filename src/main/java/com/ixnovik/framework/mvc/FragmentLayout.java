/*
 * Base for fragment views: the constructor inflates the subclass's layout, then calls
 * onLayoutInflated so the subclass can find and wire its views. The root view, fragment and
 * listener are fixed for the layout's life, and the helper methods reach context, resources and
 * views through them.
 */
package com.ixnovik.framework.mvc;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The view part of a fragment: inflates the layout its subclass names, finds the views in
 * onLayoutInflated and passes user actions to the listener.
 */
public abstract class FragmentLayout<F extends Fragment, L extends LayoutListener> implements View.OnTouchListener {
    private final F fragment;
    private final L layoutListener;
    private final View rootView;

    public FragmentLayout(F fragment, L layoutListener, LayoutInflater inflater, ViewGroup container) {
        this.fragment = fragment;
        this.layoutListener = layoutListener;
        // The false flag returns the inflated view unattached, leaving the fragment to add it to
        // the container.
        this.rootView = inflater.inflate(getLayoutResId(), container, false);
        // onLayoutInflated runs inside this constructor, before the subclass's own field
        // initializers and constructor body; a field the subclass assigns there must have no
        // initializer, or that initializer would overwrite it afterwards.
        onLayoutInflated();
    }

    protected abstract int getLayoutResId();

    protected abstract void onLayoutInflated();

    public F getFragment() {
        return fragment;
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
        return rootView.getContext();
    }

    public FragmentActivity getActivity() {
        return fragment.getActivity();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void hideSoftKey() {
        // Closes the keyboard opened for the view that has focus, if any.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = rootView.findFocus();
        imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : rootView.getWindowToken(), 0);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false so an unhandled item passes on to the next handler; subclasses override it
        // for their menu items.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
