/*
 * The single callback through which the category activity's layout reports a tap on its home menu
 * item.
 */
package com.ixmero.application.mvc.view.category;

import com.ixnovik.framework.mvc.LayoutListener;

/**
 * Callbacks from the category activity's layout to its controller.
 */
public interface TaskCategoryActivityLayoutListener extends LayoutListener {
    void onHomeMenuSelected();
}
