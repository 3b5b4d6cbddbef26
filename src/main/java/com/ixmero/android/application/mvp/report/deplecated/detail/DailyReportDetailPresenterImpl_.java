/*
 * Creates the presenter with a Context and fills its interactor from
 * DailyReportDetailInteractorImpl_.getInstance_ using that context. rebind swaps the context and
 * replaces the interactor the same way.
 */
package com.ixmero.android.application.mvp.report.deplecated.detail;

import android.content.Context;

public final class DailyReportDetailPresenterImpl_
        extends DailyReportDetailPresenterImpl {

    private Context context;

    private DailyReportDetailPresenterImpl_(Context context) {
        this.context = context;
        init_();
    }

    public static DailyReportDetailPresenterImpl_ getInstance_(Context context) {
        return new DailyReportDetailPresenterImpl_(context);
    }

    private void init_() {
        interactor = DailyReportDetailInteractorImpl_.getInstance_(context);
    }

    public void rebind(Context context) {
        this.context = context;
        init_();
    }

}
