/*
 * Callbacks the diary fragment layout raises for the save menu item and the image-setting button.
 */
package com.ixmero.application.mvc.view.diary;

import com.ixnovik.framework.mvc.LayoutListener;

public interface DiaryFragmentLayoutListener extends LayoutListener {

	void onSaveDiary();

	void onClickToSettingImage();
}
