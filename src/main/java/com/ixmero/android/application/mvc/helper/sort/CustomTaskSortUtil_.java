/*
 * Subclass of the sort helper that holds an Android Context. getInstance_ builds a new instance on
 * every call, and rebind swaps the context and reruns the empty init_ hook.
 */
package com.ixmero.android.application.mvc.helper.sort;

import android.content.Context;

public final class CustomTaskSortUtil_
    extends CustomTaskSortUtil
{


    private Context context_;

    private CustomTaskSortUtil_(Context context) {
        context_ = context;
        init_();
    }

    public static CustomTaskSortUtil_ getInstance_(Context context) {
        return new CustomTaskSortUtil_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
