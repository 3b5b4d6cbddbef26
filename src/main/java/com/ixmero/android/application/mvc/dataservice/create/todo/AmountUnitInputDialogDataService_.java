/*
 * Extends the amount/unit service and holds a Context. getInstance_ makes a fresh instance on
 * every call, and rebind swaps in a new Context and reruns init_, which does nothing here.
 */
package com.ixmero.android.application.mvc.dataservice.create.todo;

import android.content.Context;

public final class AmountUnitInputDialogDataService_
    extends AmountUnitInputDialogDataService
{

    private Context context_;

    private AmountUnitInputDialogDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static AmountUnitInputDialogDataService_ getInstance_(Context context) {
        return new AmountUnitInputDialogDataService_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
