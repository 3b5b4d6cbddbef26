package com.ixmero.android.application.mvc.controller.create.dialog;

public interface CategoryPickerDialogFragment$Listener {
    /**
     * Receives -1 when nothing is selected.
     */
    void onSelectCategory(long categoryId);
}
