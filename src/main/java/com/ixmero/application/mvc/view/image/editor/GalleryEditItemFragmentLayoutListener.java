/*
 * Declares no callbacks beyond those it inherits from LayoutListener.
 */
package com.ixmero.application.mvc.view.image.editor;

import com.ixnovik.framework.mvc.LayoutListener;

public interface GalleryEditItemFragmentLayoutListener extends LayoutListener {
}
