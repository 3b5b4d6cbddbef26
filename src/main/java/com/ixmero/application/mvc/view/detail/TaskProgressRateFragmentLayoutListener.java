package com.ixmero.application.mvc.view.detail;

import com.ixnovik.framework.mvc.LayoutListener;

/**
 * Listener of {@link TaskProgressRateFragmentLayout}
 *
 * Purpose of this interface is, catching the result of the {@link TaskProgressRateFragmentLayout} of user actions.
 */
public interface TaskProgressRateFragmentLayoutListener extends LayoutListener {

}
