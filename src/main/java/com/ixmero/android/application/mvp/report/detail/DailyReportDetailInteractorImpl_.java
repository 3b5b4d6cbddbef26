package com.ixmero.android.application.mvp.report.detail;

import android.content.Context;

import com.ixmero.android.application.mvp.report.helper.ReportDataService_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

/**
 * Subclass that wires its dependencies from a Context and moves loading onto a background task and
 * results back through a posted task.
 */
public final class DailyReportDetailInteractorImpl_
        extends DailyReportDetailInteractorImpl {
    private Context context_;

    private DailyReportDetailInteractorImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static DailyReportDetailInteractorImpl_ getInstance_(Context context) {
        return new DailyReportDetailInteractorImpl_(context);
    }

    /**
     * Runs from the constructor and from rebind, so the report service and context always follow
     * the latest Context.
     */
    private void init_() {
        reportDataService = ReportDataService_.getInstance_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    void responseLoadViewModel(final DailyReportDetailPresenterImpl.ViewModel viewModel, final Exception e, final DailyReportDetailPresenterImpl.OnLoadViewModelListener onLoadViewModelListener) {
        // Posts the result with a zero delay instead of calling it inline, so listener callbacks
        // run on the thread UiThreadExecutor posts to, not the loading thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DailyReportDetailInteractorImpl_.super.responseLoadViewModel(viewModel, e, onLoadViewModelListener);
            }
        }, 0L);
    }

    @Override
    public void loadViewModel(final String date, final DailyReportDetailPresenterImpl.OnLoadViewModelListener onLoadViewModelListener) {
        // The loading work runs through BackgroundExecutor, off the caller's thread; this method returns before
        // any listener call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DailyReportDetailInteractorImpl_.super.loadViewModel(date, onLoadViewModelListener);
                } catch (Throwable e) {
                    // Any throwable from loading goes to the default uncaught handler, so the
                    // listener may then get neither success nor failure.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
