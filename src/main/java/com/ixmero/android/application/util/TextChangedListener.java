/*
 * Each edit calls onTextChanged(String) with String.valueOf of the whole text, which drops its
 * spans. The other two callbacks are empty, so a subclass writes only that one method.
 */
package com.ixmero.android.application.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that hands each change on as the field's whole current text.
 */
public abstract class TextChangedListener implements TextWatcher {

    public abstract void onTextChanged(String valueOf);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(String.valueOf(s));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
