/*
 * A Toolbar that installs itself as its activity's support action bar as soon as its children are
 * inflated, so titles and menus set on the action bar appear on it.
 */
package com.ixmero.android.application.mvc.view.group;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The group settings screen's title bar; it is the screen's action bar, which holds the edit menu.
 */
public class GroupSettingActivityView extends Toolbar {

    public GroupSettingActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The view's context must itself be an AppCompatActivity; any other context makes the cast
        // below throw.
        super.onFinishInflate();
        ((AppCompatActivity) getContext()).setSupportActionBar(this);
    }

    public void initTitle(int titleResId) {
        setTitle(titleResId);
    }
}
