/*
 * Callbacks from a web view activity's layout; adds home-menu selection.
 */
package com.ixmero.application.mvc.view.browser;

import com.ixnovik.framework.mvc.LayoutListener;

public interface WebViewActivityLayoutListener extends LayoutListener {

    void onHomeMenuItemSelected();
}
