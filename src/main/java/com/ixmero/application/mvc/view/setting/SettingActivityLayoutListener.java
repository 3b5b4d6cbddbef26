/*
 * Callback for taps on the settings action bar's home button.
 */
package com.ixmero.application.mvc.view.setting;

import com.ixnovik.framework.mvc.LayoutListener;

public interface SettingActivityLayoutListener extends LayoutListener {
    void onHomeMenuItemSelected();
}
