/*
 * Each getInstance_ call builds a new DailyReportListInteractorImpl and copies the given context
 * into its context field through init_; rebind swaps in another context the same way.
 */
package com.ixmero.android.application.mvp.report.list;

import android.content.Context;

/**
 * Holds a DailyReportListInteractorImpl built for a context; init_ fills in the context.
 */
public final class DailyReportListInteractorImpl_
    extends DailyReportListInteractorImpl
{
    private Context context_;

    private DailyReportListInteractorImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static DailyReportListInteractorImpl_ getInstance_(Context context) {
        return new DailyReportListInteractorImpl_(context);
    }

    private void init_() {
        this.context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
