/*
 * Subclass that fills the presenter's interactor and event tracker from a Context, each through
 * its getInstance_ factory; getInstance_ is the only way to create one, and rebind swaps the
 * Context and builds both again.
 */
package com.ixmero.android.application.mvp.report.list;

import android.content.Context;

import com.ixmero.android.application.util.EventTracker_;

public final class DailyReportListPresenterImpl_
    extends DailyReportListPresenterImpl
{

    private Context context_;

    private DailyReportListPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static DailyReportListPresenterImpl_ getInstance_(Context context) {
        return new DailyReportListPresenterImpl_(context);
    }

    private void init_() {
        interactor = DailyReportListInteractorImpl_.getInstance_(context_);
        eventTracker = EventTracker_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
