/*
 * Adds nothing to LinearLayout: both constructors pass through, the attrs one serving layouts, and
 * rows are added by whatever builds it. Orientation stays horizontal unless it is set.
 */
package com.ixmero.android.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container of a settings screen's rows; SettingLayout_ builds it from code or from a layout.
 */
public class SettingLayout extends LinearLayout {

    public SettingLayout(Context context) {
        super(context);
    }

    public SettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
