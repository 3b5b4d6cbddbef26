package com.ixmero.android.application.mvc.controller.create.plan;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the root container.
 */
class TaskCreateFragment_$5
        implements View.OnTouchListener {

    final TaskCreateFragment_ fragment;

    TaskCreateFragment_$5(TaskCreateFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The return value of cancelMsg decides whether the touch is consumed and hidden from
        // child views.
        return fragment.cancelMsg();
    }

}
