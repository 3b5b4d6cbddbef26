/*
 * Callbacks a gallery edit layout uses to get its pager adapter and to report page changes and
 * edit, rotate, crop and save actions.
 */
package com.ixmero.application.mvc.view.image.editor;

import androidx.viewpager.widget.PagerAdapter;

import com.ixnovik.framework.mvc.LayoutListener;

public interface GalleryEditFragmentLayoutListener extends LayoutListener{

	PagerAdapter getGalleryEditAdapter();

	void onSaveEditedImage();

	void onPageSelected(int position);

	void onEditImage();

	void onRotateImage();

	void onCropImage();

}
