package com.ixmero.android.application.mvp.taskcreate.detail.viewlogic;

import android.content.Context;

/**
 * Builds the amount-based Total logic with a given Context and then derives its resources from
 * that context.
 */
public final class TaskCreateDetailViewLogicImplTypeTotalByAmount_
        extends TaskCreateDetailViewLogicImplTypeTotalByAmount {
    private Context context_;

    private TaskCreateDetailViewLogicImplTypeTotalByAmount_(Context context) {
        context_ = context;
        init_();
    }

    public static TaskCreateDetailViewLogicImplTypeTotalByAmount_ getInstance_(
            Context context) {
        // Each call builds a new instance; nothing is cached.
        return new TaskCreateDetailViewLogicImplTypeTotalByAmount_(context);
    }

    private void init_() {
        // The context is copied in first because onAfterInject reads it to set resources.
        context = context_;
        onAfterInject();
    }

    /**
     * Swaps the context and recomputes resources, so later strings come from the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
