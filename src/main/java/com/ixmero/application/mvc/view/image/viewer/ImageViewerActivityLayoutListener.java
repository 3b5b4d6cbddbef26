/*
 * Callback the image viewer activity layout fires when the home (up) item is pressed.
 */
package com.ixmero.application.mvc.view.image.viewer;

import com.ixnovik.framework.mvc.LayoutListener;

public interface ImageViewerActivityLayoutListener extends LayoutListener {
    public void onHomeMenuItemSelected();
}
