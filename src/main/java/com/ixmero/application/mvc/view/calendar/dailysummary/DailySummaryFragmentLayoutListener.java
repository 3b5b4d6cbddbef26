package com.ixmero.application.mvc.view.calendar.dailysummary;

import com.ixnovik.framework.mvc.LayoutListener;
import com.ixmero.application.mvc.controller.activity.calendar.dailysummary.DailySummaryRecyclerViewAdapter;

/**
 * Supplies the adapter of the day's summary list.
 */
public interface DailySummaryFragmentLayoutListener extends LayoutListener {
    DailySummaryRecyclerViewAdapter getAdapter();
}
