/*
 * Callbacks the statistics activity layout makes when the user picks the entire or the trend menu
 * item.
 */
package com.ixmero.application.mvc.view.statistics;

import com.ixnovik.framework.mvc.LayoutListener;

public interface StatisticsActivityLayoutListener extends LayoutListener {

    void onShowEntireFragment();

    void onShowTrendFragment();
}
