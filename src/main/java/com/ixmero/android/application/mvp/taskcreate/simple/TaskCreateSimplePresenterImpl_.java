/*
 * Builds the presenter for a given Context. Each getInstance_ call creates a new object and
 * obtains a new viewLogic for that context.
 */
package com.ixmero.android.application.mvp.taskcreate.simple;

import android.content.Context;

public final class TaskCreateSimplePresenterImpl_
    extends TaskCreateSimplePresenterImpl
{

    private Context context_;

    private TaskCreateSimplePresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static TaskCreateSimplePresenterImpl_ getInstance_(Context context) {
        return new TaskCreateSimplePresenterImpl_(context);
    }

    private void init_() {
        viewLogic = TaskCreateSimpleViewLogicImplTypeCheck_.getInstance_(context_);
        context = context_;
    }

    /**
     * Replaces the context and fetches a fresh viewLogic for it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
