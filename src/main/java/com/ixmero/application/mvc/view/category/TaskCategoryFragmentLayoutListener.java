/*
 * Links the category list fragment's layout to its controller: the controller supplies the list's
 * adapter and is told about long presses on categories and requests for a new one.
 */
package com.ixmero.application.mvc.view.category;

import com.ixnovik.framework.mvc.LayoutListener;
import com.ixnovik.framework.widget.adapterview.AnimatedExpandableListView;
import com.ixmero.application.mvc.controller.activity.category.CategoryListItemData;

/**
 * Supplies the category list's adapter and is told when the user edits or adds a category.
 */
public interface TaskCategoryFragmentLayoutListener extends LayoutListener {
    AnimatedExpandableListView.AnimatedExpandableListAdapter getExpandableListAdapter();

    /** A long press on a category opens its edit dialog, which can also delete it. */
    void onShowDelteDialog(CategoryListItemData itemData);

    void onShowNewCategoryDialog();
}
