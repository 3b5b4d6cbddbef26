package com.ixmero.android.application.mvp.taskcreate.detail.viewlogic;

import android.content.Context;

/**
 * Builds the Time task logic with a given Context and then derives its resources from that
 * context.
 */
public final class TaskCreateDetailViewLogicImplTypeTime_
        extends TaskCreateDetailViewLogicImplTypeTime {
    private Context context_;

    private TaskCreateDetailViewLogicImplTypeTime_(Context context) {
        context_ = context;
        init_();
    }

    public static TaskCreateDetailViewLogicImplTypeTime_ getInstance_(
            Context context) {
        // Each call returns a new instance; nothing is shared between calls.
        return new TaskCreateDetailViewLogicImplTypeTime_(context);
    }

    private void init_() {
        // The context must be in place before onAfterInject, which reads it to set resources.
        context = context_;
        onAfterInject();
    }

    /**
     * Swaps the context and rebuilds resources from it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
