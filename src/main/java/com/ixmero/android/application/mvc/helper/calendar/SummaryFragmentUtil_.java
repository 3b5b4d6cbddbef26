/*
 * Creates SummaryFragmentUtil instances bound to a Context: getInstance_ and rebind set the
 * inherited context and then run initAfterInject, so colorSet is loaded from that context's
 * resources.
 */
package com.ixmero.android.application.mvc.helper.calendar;

import android.content.Context;

public final class SummaryFragmentUtil_
    extends SummaryFragmentUtil
{

    private Context context_;

    private SummaryFragmentUtil_(Context context) {
        context_ = context;
        init_();
    }

    public static SummaryFragmentUtil_ getInstance_(Context context) {
        return new SummaryFragmentUtil_(context);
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
