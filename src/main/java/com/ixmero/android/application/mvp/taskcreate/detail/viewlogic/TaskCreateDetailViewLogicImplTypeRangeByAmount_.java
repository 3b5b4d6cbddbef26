/*
 * Builds the amount-based Range logic with a given Context and then derives its resources from
 * that context.
 */
package com.ixmero.android.application.mvp.taskcreate.detail.viewlogic;

import android.content.Context;

public final class TaskCreateDetailViewLogicImplTypeRangeByAmount_
        extends TaskCreateDetailViewLogicImplTypeRangeByAmount {
    private Context context_;

    private TaskCreateDetailViewLogicImplTypeRangeByAmount_(Context context) {
        context_ = context;
        init_();
    }

    public static TaskCreateDetailViewLogicImplTypeRangeByAmount_ getInstance_(
            Context context) {
        // Each call builds a new instance; nothing is cached.
        return new TaskCreateDetailViewLogicImplTypeRangeByAmount_(context);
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
