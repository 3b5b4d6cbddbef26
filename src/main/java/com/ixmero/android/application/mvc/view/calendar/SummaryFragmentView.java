/*
 * Manages the daily summary list. Once views are bound, it builds a header view and an 8dp footer,
 * attaches both to the adapter supplied by Listener, and installs that adapter, a linear layout
 * manager and the scroll listener on the recycler view. setListener must be called before views
 * are bound, because initAfterViews asks the listener for the adapter, and the header setters need
 * the header created there. Later calls put the header on or take it off, swap a progress bar with
 * the list, and pass chart data to the header.
 */
package com.ixmero.android.application.mvc.view.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.draradex.proto.R;
import com.ixnovik.framework.util.ScreenUtil;
import com.ixnovik.framework.widget.chart.StackedPieChartView;
import com.ixnovik.framework.widget.scrollobservableview.ObservableRecyclerView;
import com.ixnovik.framework.widget.scrollobservableview.OnTouchScrollListener;
import com.ixmero.application.mvc.controller.activity.calendar.dailysummary.DailySummaryRecyclerViewAdapter;
import com.ixmero.application.mvc.view.calendar.dailysummary.DailySummaryHeaderView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EBean
public class SummaryFragmentView {

    public static final int LAYOUT_ID = R.layout.fragment_summary;
    @ViewById
    ObservableRecyclerView recyclerView_taskSummary;

    @ViewById
    ProgressBar progressBar;

    @RootContext
    Context context;

    OnTouchScrollListener onTouchScrollListener;

    DailySummaryHeaderView dailySummaryHeaderView;

    Listener listener;

    @AfterViews
    void initAfterViews() {
        dailySummaryHeaderView = new DailySummaryHeaderView(context);
        View footer = new View(context);
        // The footer is a blank view 8dp tall spanning the full width.
        int pixel = (int) ScreenUtil.dipToPixel(context, 8);
        footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pixel));
        DailySummaryRecyclerViewAdapter adapter = listener.getAdapter();
        adapter.setHeaderView(dailySummaryHeaderView);
        adapter.setFooterView(footer);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView_taskSummary.setLayoutManager(layoutManager);
        recyclerView_taskSummary.setOnTouchScrollListener(onTouchScrollListener);
        recyclerView_taskSummary.setAdapter(adapter);

    }

    public void setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
        this.onTouchScrollListener = onTouchScrollListener;
        if (recyclerView_taskSummary != null) {
            recyclerView_taskSummary.setOnTouchScrollListener(onTouchScrollListener);
        }
    }

    public void setViewTodayOrPastData() {
        // getAdapter is called again here, so the listener must keep returning the adapter
        // installed in initAfterViews for the header change to reach the list.
        listener.getAdapter().setHeaderView(dailySummaryHeaderView);
    }

    public void setViewFutureData() {
        // Passing null removes the header from the adapter; setViewTodayOrPastData puts the same
        // header instance back.
        listener.getAdapter().setHeaderView(null);
    }

    @UiThread
    public void startProgress() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView_taskSummary.setVisibility(View.GONE);
    }

    /**
     * Unlike startProgress, this is not routed to the UI thread and must be called on it.
     */
    public void finishProgress() {
        progressBar.setVisibility(View.GONE);
        recyclerView_taskSummary.setVisibility(View.VISIBLE);
    }

    public void setAmountData(StackedPieChartView.ProgressDatas amountData) {
        dailySummaryHeaderView.setAmountData(amountData);
    }
    public void setTimeData(StackedPieChartView.ProgressDatas timeData) {
        dailySummaryHeaderView.setTimeData(timeData);
    }
    public void setDailyDoneSecond(int doneSecond) {
        dailySummaryHeaderView.setDailyDoneSecond(doneSecond);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        public DailySummaryRecyclerViewAdapter getAdapter();

    }

}
