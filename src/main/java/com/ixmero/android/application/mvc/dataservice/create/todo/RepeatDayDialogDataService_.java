/*
 * Extends the repeat-day service with a stored Context. getInstance_ returns a new object each
 * time, and rebind replaces the Context, then reruns the empty init_.
 */
package com.ixmero.android.application.mvc.dataservice.create.todo;

import android.content.Context;

public final class RepeatDayDialogDataService_
    extends RepeatDayDialogDataService
{

    private Context context_;

    private RepeatDayDialogDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static RepeatDayDialogDataService_ getInstance_(Context context) {
        return new RepeatDayDialogDataService_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
