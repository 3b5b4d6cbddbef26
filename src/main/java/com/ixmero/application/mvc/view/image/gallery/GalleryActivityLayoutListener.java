/*
 * Callbacks the gallery activity layout uses to get its grid adapter and to report the up button
 * and completion of the image selection.
 */
package com.ixmero.application.mvc.view.image.gallery;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnovik.framework.mvc.LayoutListener;

public interface GalleryActivityLayoutListener extends LayoutListener{

	void onHomeButtonClicked();

	void onCompleteImageSelection();

	RecyclerView.Adapter getGalleryAdapter();
}
