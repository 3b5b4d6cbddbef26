package com.ixmero.android.application.mvc.view.create.todo;

import android.content.Context;

/**
 * Holds a TodoDetailSettingDialogView built for a context; init_ fills in the root context.
 */
public final class TodoDetailSettingDialogView_
    extends TodoDetailSettingDialogView
{
    private Context context_;

    private TodoDetailSettingDialogView_(Context context) {
        context_ = context;
        init_();
    }

    public static TodoDetailSettingDialogView_ getInstance_(Context context) {
        return new TodoDetailSettingDialogView_(context);
    }

    private void init_() {
        this.context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
