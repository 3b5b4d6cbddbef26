/*
 * Generated companion for SummaryFragmentView. It supplies the context and registers for
 * view-changed notification. It binds the recycler view and progress bar by id before running
 * initAfterViews, and routes startProgress to the UI thread.
 */
package com.ixmero.android.application.mvc.view.calendar;

import android.content.Context;
import android.widget.ProgressBar;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.scrollobservableview.ObservableRecyclerView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SummaryFragmentView_ extends SummaryFragmentView
        implements OnViewChangedListener {

    private Context context_;

    private SummaryFragmentView_(Context context) {
        context_ = context;
        init_();
    }

    public static SummaryFragmentView_ getInstance_(Context context) {
        return new SummaryFragmentView_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
        // Registration goes to the notifier that is current at construction or rebind time.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        context = context_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView_taskSummary = ((ObservableRecyclerView) hasViews.internalFindViewById(R.id.recyclerView_taskSummary));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        initAfterViews();
    }

    @Override
    public void startProgress() {
        // Hands the base method to UiThreadExecutor with zero delay so its visibility changes run
        // on the UI thread; finishProgress gets no such wrapping.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SummaryFragmentView_.super.startProgress();
            }
        }, 0L);
    }

}
