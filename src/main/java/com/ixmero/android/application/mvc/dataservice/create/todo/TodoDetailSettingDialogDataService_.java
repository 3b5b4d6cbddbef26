package com.ixmero.android.application.mvc.dataservice.create.todo;

import android.content.Context;

/**
 * Holds a TodoDetailSettingDialogDataService built for a context; init_ fills in the root context.
 */
public final class TodoDetailSettingDialogDataService_
    extends TodoDetailSettingDialogDataService
{
    private Context context_;

    private TodoDetailSettingDialogDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static TodoDetailSettingDialogDataService_ getInstance_(Context context) {
        return new TodoDetailSettingDialogDataService_(context);
    }

    /**
     * The constructor and rebind both route through here, so context_ and the inherited context
     * always hold the same value.
     */
    private void init_() {
        this.context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
