/*
 * Builds the presenter for a given Context. Each getInstance_ call makes a new presenter, and
 * init_ fills eventTracker, a new interactor and context. rebind replaces the Context and reruns
 * init_, so the tracker and interactor are obtained again for the new Context.
 */
package com.ixmero.android.application.mvp.taskcreate.detail.typeselectdialog;

import android.content.Context;

import com.ixmero.android.application.util.EventTracker_;

public final class TaskCreateDetailSelectTypeDialogPresenterImpl_ extends TaskCreateDetailSelectTypeDialogPresenterImpl {
    private Context context_;

    private TaskCreateDetailSelectTypeDialogPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static TaskCreateDetailSelectTypeDialogPresenterImpl_ getInstance_(Context context) {
        return new TaskCreateDetailSelectTypeDialogPresenterImpl_(context);
    }

    private void init_() {
        eventTracker = EventTracker_.getInstance_(context_);
        interactor = TaskCreateDetailSelectTypeDialogInteractorImpl_.getInstance_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
