package com.ixmero.android.application.mvc.helper.create;

/**
 * Amount type indices are 0 for total and 1 for range.
 */
public interface TaskAmountInputView$Listener {
        void onUnitFocusChange(boolean hasFocus);
        void onAmountTypeChanged(int amountTypeIndex);
    }
