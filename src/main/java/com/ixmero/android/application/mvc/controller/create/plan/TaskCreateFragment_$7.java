package com.ixmero.android.application.mvc.controller.create.plan;

import android.widget.CompoundButton;

/**
 * Checked-change listener for the notification mode checkbox.
 */
class TaskCreateFragment_$7
        implements CompoundButton.OnCheckedChangeListener {

    final TaskCreateFragment_ fragment;

    TaskCreateFragment_$7(TaskCreateFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Passes the new checked state straight on, so fragment state follows the checkbox.
        fragment.toggleNotiMode(isChecked);
    }

}
