/*
 * Marker listener for the date layout; it adds no callbacks.
 */
package com.ixmero.application.mvc.view.calendar.date;

import com.ixnovik.framework.mvc.LayoutListener;

public interface DateFragmentLayoutListener extends LayoutListener {

}
