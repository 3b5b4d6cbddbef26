/*
 * Listener type for the entire-statistics layout; it adds nothing to LayoutListener.
 */
package com.ixmero.application.mvc.view.statistics.entire;

import com.ixnovik.framework.mvc.LayoutListener;

public interface EntireFragmentLayoutListener extends LayoutListener {

}
