/*
 * A LinearLayoutManager whose canScrollVertically is always false, because the constant flag is
 * false, so the list never scrolls vertically. Horizontal behaviour is left to the base class.
 */
package com.ixmero.android.application.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class DisableScrollLayoutManager extends LinearLayoutManager {
    private static final boolean isScrollEnabled = false;

    public DisableScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {

        return isScrollEnabled && super.canScrollVertically();
    }
}
