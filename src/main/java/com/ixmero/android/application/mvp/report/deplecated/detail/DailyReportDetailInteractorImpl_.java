/*
 * Each getInstance_ call builds a new instance and copies the given context into the inherited
 * context field; rebind later swaps in another context through the same copy.
 */
package com.ixmero.android.application.mvp.report.deplecated.detail;

import android.content.Context;

/**
 * Holds a DailyReportDetailInteractorImpl built for a context; init_ fills in the context.
 */
public final class DailyReportDetailInteractorImpl_
    extends DailyReportDetailInteractorImpl
{
    private Context context_;

    private DailyReportDetailInteractorImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static DailyReportDetailInteractorImpl_ getInstance_(Context context) {
        return new DailyReportDetailInteractorImpl_(context);
    }

    private void init_() {
        this.context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
