/*
 * Creates SummaryFragmentDataService instances tied to a Context, copying it into the inherited
 * context field and running initAfterInject so the palette loads before use; rebind swaps the
 * context and reloads it.
 */
package com.ixmero.android.application.mvc.dataservice.calendar;

import android.content.Context;

public final class SummaryFragmentDataService_
    extends SummaryFragmentDataService
{

    private Context context_;

    private SummaryFragmentDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static SummaryFragmentDataService_ getInstance_(Context context) {
        return new SummaryFragmentDataService_(context);
    }

    private void init_() {
        context = context_;
        initAfterInject();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
