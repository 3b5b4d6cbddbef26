/*
 * Subclass of the empty calendar data service that can only be built through getInstance_, which
 * makes a new instance holding the given context on every call. rebind swaps that context and
 * reruns init_, which does nothing.
 */
package com.ixmero.android.application.mvc.dataservice.calendar;

import android.content.Context;

public final class DateFragmentDataService_
    extends DateFragmentDataService
{

    private Context context_;

    private DateFragmentDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static DateFragmentDataService_ getInstance_(Context context) {
        return new DateFragmentDataService_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
