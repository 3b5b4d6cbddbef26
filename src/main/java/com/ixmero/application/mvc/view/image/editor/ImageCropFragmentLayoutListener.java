/*
 * Callbacks an image crop layout raises to save a crop or to complete cropping.
 */
package com.ixmero.application.mvc.view.image.editor;

import com.ixnovik.framework.mvc.LayoutListener;

public interface ImageCropFragmentLayoutListener extends LayoutListener{

	void onSaveCropImage();

	void onCompleteCropImage();
}
