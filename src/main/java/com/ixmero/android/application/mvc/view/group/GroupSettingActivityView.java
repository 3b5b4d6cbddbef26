package com.ixmero.android.application.mvc.view.group;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The group settings screen's title bar.
 */
public class GroupSettingActivityView extends Toolbar {

    public GroupSettingActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initTitle(int titleResId) {
        setTitle(titleResId);
    }
}
