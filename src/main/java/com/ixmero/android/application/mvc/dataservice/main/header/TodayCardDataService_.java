/*
 * Subclass of TodayCardDataService that only holds a Context. getInstance_ makes a new object on
 * every call, and rebind swaps the stored context and reruns the empty init_ hook.
 */
package com.ixmero.android.application.mvc.dataservice.main.header;

import android.content.Context;

public final class TodayCardDataService_
    extends TodayCardDataService
{

    private TodayCardDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static TodayCardDataService_ getInstance_(Context context) {
        return new TodayCardDataService_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private Context context_;
}
