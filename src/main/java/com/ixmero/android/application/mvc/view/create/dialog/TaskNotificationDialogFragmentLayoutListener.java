/*
 * Callbacks from the notification dialog layout: check box changes and save taps.
 */
package com.ixmero.android.application.mvc.view.create.dialog;

import com.ixnovik.framework.mvc.LayoutListener;

public interface TaskNotificationDialogFragmentLayoutListener extends LayoutListener {
    void onChangeChecked(boolean isChecked);
    void onSave();
}
