/*
 * Builds the interactor for a given Context. The static factory makes a new instance on every
 * call, and init_ fills the inherited context and toaster fields. rebind swaps the Context and
 * reruns init_, obtaining a toaster for the new Context.
 */
package com.ixmero.android.application.mvp.taskcreate.detail.typeselectdialog;

import android.content.Context;

import com.ixmero.android.application.util.Toaster_;

public final class TaskCreateDetailSelectTypeDialogInteractorImpl_ extends TaskCreateDetailSelectTypeDialogInteractorImpl {
    private Context context_;

    private TaskCreateDetailSelectTypeDialogInteractorImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static TaskCreateDetailSelectTypeDialogInteractorImpl_ getInstance_(Context context) {
        return new TaskCreateDetailSelectTypeDialogInteractorImpl_(context);
    }

    private void init_() {
        toaster = Toaster_.getInstance_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
