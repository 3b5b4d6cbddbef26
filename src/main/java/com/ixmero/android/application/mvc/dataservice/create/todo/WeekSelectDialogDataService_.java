/*
 * Subclass that getInstance_ creates with a Context, stored in context_. Both the constructor and
 * rebind call init_, which sets nothing, so rebind only replaces the stored context.
 */
package com.ixmero.android.application.mvc.dataservice.create.todo;

import android.content.Context;

public final class WeekSelectDialogDataService_
    extends WeekSelectDialogDataService
{

    private Context context_;

    private WeekSelectDialogDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static WeekSelectDialogDataService_ getInstance_(Context context) {
        return new WeekSelectDialogDataService_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
