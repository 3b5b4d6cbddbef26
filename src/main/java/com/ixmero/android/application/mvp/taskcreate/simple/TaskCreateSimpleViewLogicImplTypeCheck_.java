/*
 * Wraps TaskCreateSimpleViewLogicImplTypeCheck with a factory that stores a Context, copies it
 * into the inherited context field and then calls onAfterInject. rebind does the same with a new
 * Context, so onAfterInject runs again on every rebind.
 */
package com.ixmero.android.application.mvp.taskcreate.simple;

import android.content.Context;

public final class TaskCreateSimpleViewLogicImplTypeCheck_
    extends TaskCreateSimpleViewLogicImplTypeCheck
{

    private Context context_;

    private TaskCreateSimpleViewLogicImplTypeCheck_(Context context) {
        context_ = context;
        init_();
    }

    public static TaskCreateSimpleViewLogicImplTypeCheck_ getInstance_(Context context) {
        return new TaskCreateSimpleViewLogicImplTypeCheck_(context);
    }

    private void init_() {
        // The context must be set before onAfterInject so that the hook can use it.
        context = context_;
        onAfterInject();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
