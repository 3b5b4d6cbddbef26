package com.ixmero.application.mvc.view.calendar.dailysummary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.draradex.proto.R;
import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixnovik.framework.util.ScreenUtil;
import com.ixnovik.framework.widget.chart.StackedPieChartView;
import com.ixnovik.framework.widget.scrollobservableview.ObservableRecyclerView;
import com.ixnovik.framework.widget.scrollobservableview.OnTouchScrollListener;

/**
 * The day's summary: a header with the amount and time charts and the day's study time (shown for
 * today and past days only), then one row per task or category.
 */
public class DailySummaryFragmentLayout extends FragmentLayout<Fragment, DailySummaryFragmentLayoutListener> {

    private ObservableRecyclerView recyclerView_taskSummary;
    private ProgressBar progressBar;
    private DailySummaryHeaderView dailySummaryHeaderView;

    public DailySummaryFragmentLayout(Fragment fragment, DailySummaryFragmentLayoutListener listener,
                                      LayoutInflater inflater, ViewGroup container) {
        super(fragment, listener, inflater, container);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_summary;
    }

    @Override
    protected void onLayoutInflated() {
        recyclerView_taskSummary = (ObservableRecyclerView) findViewById(R.id.recyclerView_taskSummary);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        dailySummaryHeaderView = new DailySummaryHeaderView(getContext());
        // An empty 8 dp spacer below the list.
        View footer = new View(getContext());
        int pixel = (int) ScreenUtil.dipToPixel(getContext(), 8);
        footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pixel));
        getLayoutListener().getAdapter().setHeaderView(dailySummaryHeaderView);
        getLayoutListener().getAdapter().setFooterView(footer);
        recyclerView_taskSummary.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView_taskSummary.setAdapter(getLayoutListener().getAdapter());
    }

    public void setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
        recyclerView_taskSummary.setOnTouchScrollListener(onTouchScrollListener);
    }

    public void startProgress() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView_taskSummary.setVisibility(View.GONE);
    }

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

    public void setViewTodayOrPastDataAsTaskMode() {
        getLayoutListener().getAdapter().setHeaderView(dailySummaryHeaderView);
    }

    /**
     * Future days have nothing done yet, so the header is taken off the list.
     */
    public void setViewFutureDataAsTaskMode() {
        getLayoutListener().getAdapter().setHeaderView(null);
    }

    public void setViewTodayOrPastDataAsCategoryMode() {
        getLayoutListener().getAdapter().setHeaderView(dailySummaryHeaderView);
    }

    public void setViewFutureDataAsCategoryMode() {
        getLayoutListener().getAdapter().setHeaderView(null);
    }
}
