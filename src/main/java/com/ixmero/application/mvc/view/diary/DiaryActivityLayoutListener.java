/*
 * Callback the diary activity layout calls when the home menu item is selected.
 */
package com.ixmero.application.mvc.view.diary;

import com.ixnovik.framework.mvc.LayoutListener;

public interface DiaryActivityLayoutListener extends LayoutListener{

	void onHomeMenuItemSelected();

}
