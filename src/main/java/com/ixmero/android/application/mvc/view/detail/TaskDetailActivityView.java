/*
 * initAfterViews installs the toolbar as the activity's action bar with home and up shown.
 * setToolbarTitle then writes the title through that action bar.
 */
package com.ixmero.android.application.mvc.view.detail;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The task detail screen's toolbar: it becomes the action bar with an up button and shows the
 * task's name. The views and the activity are filled in by the generated subclass.
 */
public class TaskDetailActivityView {

    Toolbar toolbar;
    AppCompatActivity activity;

    void initAfterViews() {
        initActionBar();
    }

    void initActionBar() {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The title is set only when the activity has an action bar; otherwise the call does nothing.
     */
    public void setToolbarTitle(String title) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
