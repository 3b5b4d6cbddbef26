package com.ixmero.android.application.mvc.helper.create;

/**
 * Called when the footer's add button is tapped.
 */
public interface AddWeekFooterView$OnAddButtonClickListener {
        void onAddButtonClick();
    }
