/*
 * A concrete CustomTaskSortDataService created through getInstance_, which returns a new object on
 * each call. init_ does nothing, so rebind only replaces the stored context.
 */
package com.ixmero.android.application.mvc.dataservice.sort;

import android.content.Context;

public final class CustomTaskSortDataService_
    extends CustomTaskSortDataService
{
    private Context context_;

    private CustomTaskSortDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static CustomTaskSortDataService_ getInstance_(Context context) {
        return new CustomTaskSortDataService_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
