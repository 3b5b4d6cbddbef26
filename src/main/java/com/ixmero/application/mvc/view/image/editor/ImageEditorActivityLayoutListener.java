/*
 * Callback the image editor activity layout calls when the home menu item is selected.
 */
package com.ixmero.application.mvc.view.image.editor;

import com.ixnovik.framework.mvc.LayoutListener;

public interface ImageEditorActivityLayoutListener extends LayoutListener{

	void onHomeMenuItemSelected();
}
