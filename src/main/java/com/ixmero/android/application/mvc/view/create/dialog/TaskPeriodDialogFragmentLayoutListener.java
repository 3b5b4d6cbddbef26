/*
 * Callbacks a task-period dialog layout raises: open the start date picker, open the end date
 * picker, or save.
 */
package com.ixmero.android.application.mvc.view.create.dialog;

import com.ixnovik.framework.mvc.LayoutListener;

public interface TaskPeriodDialogFragmentLayoutListener extends LayoutListener {
    void onShowStartDatePicker();
    void onShowEndDatePicker();
    void onSave();
}
