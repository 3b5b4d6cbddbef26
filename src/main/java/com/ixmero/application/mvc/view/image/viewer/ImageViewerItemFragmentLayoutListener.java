/*
 * Callback fired when the user taps the image in an item fragment layout.
 */
package com.ixmero.application.mvc.view.image.viewer;

import com.ixnovik.framework.mvc.LayoutListener;

public interface ImageViewerItemFragmentLayoutListener extends LayoutListener {
    public void onShowImageViewer();
}
