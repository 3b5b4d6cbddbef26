package com.ixmero.android.application.mvc.controller.create.dialog;

import com.ixmero.android.application.mvc.helper.create.dialog.CategoryItemView;
import com.ixmero.android.application.util.Flurry;
import com.ixmero.android.application.util.Flurry_;

/**
 * Row click handler: records the id and toggles that row's selection.
 */
class CategoryPickerDialogFragment$4 implements CategoryItemView.Listener {
    final CategoryPickerDialogFragment fragment;

    CategoryPickerDialogFragment$4(CategoryPickerDialogFragment categoryPickerDialogFragment) {
        this.fragment = categoryPickerDialogFragment;
    }

    @Override
    public void onItemClick(CategoryItemView v) {
        // The id is stored even when the click deselects the row, so it can differ from the
        // adapter's selection.
        this.fragment.selectedCategoryId = v.getData().getCategory().getId();
        this.fragment.recyclerAdapter.selectItem(v.getData());
        Flurry_.getInstance_(this.fragment.getActivity()).event().screen(getClass()).action(Flurry.Action.CLICK).object("CategoryItem").log();
    }
}
