/*
 * Callbacks from the weekly dialog layout: the week list adapter, save taps and add-row taps from
 * the footer.
 */
package com.ixmero.android.application.mvc.view.create.dialog;

import android.widget.ListAdapter;

import com.ixnovik.framework.mvc.LayoutListener;

public interface TaskWeekDialogFragmentLayoutListener extends LayoutListener {
    ListAdapter getWeeksAdapter();
    void onSave();

    void onAddWeekRow();
}
