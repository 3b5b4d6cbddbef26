/*
 * Wraps TaskCreateDetailViewLogicImplTypeRange so that getInstance_ and rebind both copy the given
 * Context into the inherited context field and then run onAfterInject, so that hook sees the
 * current context.
 */
package com.ixmero.android.application.mvp.taskcreate.detail.viewlogic;

import android.content.Context;

public final class TaskCreateDetailViewLogicImplTypeRange_
    extends TaskCreateDetailViewLogicImplTypeRange
{

    private Context appContext;

    private TaskCreateDetailViewLogicImplTypeRange_(Context context) {
        this.appContext = context;
        init_();
    }

    public static TaskCreateDetailViewLogicImplTypeRange_ getInstance_(Context context) {
        return new TaskCreateDetailViewLogicImplTypeRange_(context);
    }

    private void init_() {
        context = appContext;
        onAfterInject();
    }

    /**
     * Each rebind replaces the context and runs onAfterInject again on the same instance.
     */
    public void rebind(Context context) {
        this.appContext = context;
        init_();
    }

}
