package com.ixmero.android.application.mvc.controller.create.plan;

import android.view.View;

/**
 * Click listener for the period container.
 */
class TaskCreateFragment_$3
        implements View.OnClickListener {

    final TaskCreateFragment_ fragment;

    TaskCreateFragment_$3(TaskCreateFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Opens the period dialog.
        fragment.showPeriodDialog();
    }

}
