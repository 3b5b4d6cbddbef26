/*
 * Builds a ready presenter from a Context. The static factory creates a new instance on every
 * call. init_ fills the six inherited logic fields from their own factories using the same
 * Context, copies the Context into the inherited field, and then calls onAfterInject() so the type
 * map holds the filled fields.
 */
package com.ixmero.android.application.mvp.taskcreate.detail;

import android.content.Context;

import com.ixmero.android.application.mvp.taskcreate.detail.viewlogic.TaskCreateDetailViewLogicImplTypeAll_;
import com.ixmero.android.application.mvp.taskcreate.detail.viewlogic.TaskCreateDetailViewLogicImplTypeRangeByAmount_;
import com.ixmero.android.application.mvp.taskcreate.detail.viewlogic.TaskCreateDetailViewLogicImplTypeRange_;
import com.ixmero.android.application.mvp.taskcreate.detail.viewlogic.TaskCreateDetailViewLogicImplTypeRepeat_;
import com.ixmero.android.application.mvp.taskcreate.detail.viewlogic.TaskCreateDetailViewLogicImplTypeTime_;
import com.ixmero.android.application.mvp.taskcreate.detail.viewlogic.TaskCreateDetailViewLogicImplTypeTotalByAmount_;

public final class TaskCreateDetailPresenterImpl_
    extends TaskCreateDetailPresenterImpl
{

    private Context context_;

    private TaskCreateDetailPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static TaskCreateDetailPresenterImpl_ getInstance_(Context context) {
        return new TaskCreateDetailPresenterImpl_(context);
    }

    /**
     * Order matters: onAfterInject() copies these fields into viewLogicMap, so calling it before
     * the assignments would map every type index to null.
     */
    private void init_() {
        allLogic = TaskCreateDetailViewLogicImplTypeAll_.getInstance_(context_);
        rangeLogic = TaskCreateDetailViewLogicImplTypeRange_.getInstance_(context_);
        repeatLogic = TaskCreateDetailViewLogicImplTypeRepeat_.getInstance_(context_);
        timeLogic = TaskCreateDetailViewLogicImplTypeTime_.getInstance_(context_);
        totalByAmountLogic = TaskCreateDetailViewLogicImplTypeTotalByAmount_.getInstance_(context_);
        rangeByAmountLogic = TaskCreateDetailViewLogicImplTypeRangeByAmount_.getInstance_(context_);
        context = context_;
        onAfterInject();
    }

    /**
     * Rebuilds the logic objects and the map for the new Context without touching view or data, so
     * a bound screen keeps its state.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
