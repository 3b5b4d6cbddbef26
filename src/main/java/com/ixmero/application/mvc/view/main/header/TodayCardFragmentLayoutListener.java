/*
 * Marker listener for the today card layout; it adds no callbacks of its own.
 */
package com.ixmero.application.mvc.view.main.header;

import com.ixnovik.framework.mvc.LayoutListener;

public interface TodayCardFragmentLayoutListener extends LayoutListener {
}
