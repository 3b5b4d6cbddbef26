/*
 * One back-press hook; false leaves the press to the caller.
 */
package com.ixmero.android.application.mvc.view.group;

/**
 * A part of a screen that may take the back press itself; returns true when it did.
 */
public interface OnBackPressListener {
    boolean onBackPressed();
}
