/*
 * Builds DailyReportDetailPresenterImpl with its interactor set to a
 * DailyReportDetailInteractorImpl_ made from the given Context; rebind swaps the context and
 * creates a fresh interactor.
 */
package com.ixmero.android.application.mvp.report.detail;

import android.content.Context;

public final class DailyReportDetailPresenterImpl_
        extends DailyReportDetailPresenterImpl {
    private Context context_;

    private DailyReportDetailPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static DailyReportDetailPresenterImpl_ getInstance_(Context context) {
        return new DailyReportDetailPresenterImpl_(context);
    }

    private void init_() {
        interactor = DailyReportDetailInteractorImpl_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
