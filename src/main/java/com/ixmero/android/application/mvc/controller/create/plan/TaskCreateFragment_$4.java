package com.ixmero.android.application.mvc.controller.create.plan;

import android.view.View;

/**
 * Click listener for the time container.
 */
class TaskCreateFragment_$4
        implements View.OnClickListener {

    final TaskCreateFragment_ fragment;

    TaskCreateFragment_$4(TaskCreateFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The time container opens the notification dialog.
        fragment.showNotificationDialog();
    }

}
