package com.ixmero.android.application.mvc.controller.create.plan;

import android.view.View;

class TaskCreateFragment_$1
        implements View.OnClickListener {

    final TaskCreateFragment_ fragment;

    /**
     * Holds the fragment so a click can reach it.
     */
    TaskCreateFragment_$1(TaskCreateFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tapping the week container opens the week dialog.
        fragment.showWeekDialog();
    }

}
