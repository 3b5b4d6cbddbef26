/*
 * Shows one view of a registered list and hides every other view in that list.
 */
package com.ixnovik.framework.util;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one view of a group visible and hides the others.
 */
public class VisibilityHandler {
    private final List<View> views = new ArrayList<>();

    public void addView(View view) {
        views.add(view);
    }

    public void setVisible(View visibleView) {
        for (View view : views) {
            // INVISIBLE keeps the space of the hidden views in the layout. Passing a view that was
            // never added hides every listed view.
            view.setVisibility(view == visibleView ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
