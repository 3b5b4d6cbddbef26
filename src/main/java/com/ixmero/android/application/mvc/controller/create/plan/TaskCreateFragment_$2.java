package com.ixmero.android.application.mvc.controller.create.plan;

import android.view.View;

/**
 * Click listener for the category picker container.
 */
class TaskCreateFragment_$2
        implements View.OnClickListener {

    final TaskCreateFragment_ fragment;

    TaskCreateFragment_$2(TaskCreateFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Opens the category picker dialog.
        fragment.showCategoryPickerDialog();
    }

}
