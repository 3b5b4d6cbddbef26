package com.ixmero.android.application.mvc.controller.create.plan;

import android.view.View;

/**
 * Focus listener for the task name field.
 */
class TaskCreateFragment_$6
        implements View.OnFocusChangeListener {

    final TaskCreateFragment_ fragment;

    TaskCreateFragment_$6(TaskCreateFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean isViewFocused) {
        // Shows the name help while the field has focus and hides it when focus leaves.
        fragment.showNameHelp(isViewFocused);
    }

}
