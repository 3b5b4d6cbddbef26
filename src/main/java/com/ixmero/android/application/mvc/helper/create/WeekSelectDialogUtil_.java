/*
 * Factory subclass of WeekSelectDialogUtil that holds a Context. getInstance_ builds a new
 * instance on each call, and rebind replaces the stored context.
 */
package com.ixmero.android.application.mvc.helper.create;

import android.content.Context;

public final class WeekSelectDialogUtil_
    extends WeekSelectDialogUtil
{

    private Context context_;

    /**
     * Empty, so construction and rebind only store the context.
     */
    private void init_() {
    }

    private WeekSelectDialogUtil_(Context context) {
        context_ = context;
        init_();
    }

    public static WeekSelectDialogUtil_ getInstance_(Context context) {
        return new WeekSelectDialogUtil_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
