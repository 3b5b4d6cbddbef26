/*
 * Creates the presenter with a Context and fills its dataService from WeekSelectDialogUtil_ for
 * that context. getInstance_ builds a new presenter on every call, and rebind swaps the context
 * and rebuilds dataService.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.repeat;

import android.content.Context;

import com.ixmero.android.application.mvc.helper.create.WeekSelectDialogUtil_;

public final class TaskRepeatDialogPresenterImpl_
    extends TaskRepeatDialogPresenterImpl
{

    private Context context_;

    private TaskRepeatDialogPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static TaskRepeatDialogPresenterImpl_ getInstance_(Context context) {
        return new TaskRepeatDialogPresenterImpl_(context);
    }

    private void init_() {
        dataService = WeekSelectDialogUtil_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
