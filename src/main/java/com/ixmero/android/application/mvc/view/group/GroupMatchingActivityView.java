/*
 * Keeps one back-press listener and asks it first; setBackPressedListener replaces it, which
 * changes who is asked.
 */
package com.ixmero.android.application.mvc.view.group;

/**
 * View of the group matching screen: hands the back press to the page shown in it, if any.
 */
public class GroupMatchingActivityView {

    OnBackPressListener backPressedListener;

    public void setBackPressedListener(OnBackPressListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }

    /**
     * Returns true when the shown page took the back press.
     */
    public boolean onBackPressed() {
        // With no listener set the result is always false.
        return backPressedListener != null && backPressedListener.onBackPressed();
    }
}
