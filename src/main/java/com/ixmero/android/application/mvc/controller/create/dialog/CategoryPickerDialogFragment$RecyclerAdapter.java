package com.ixmero.android.application.mvc.controller.create.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.ixnovik.framework.widget.adapterview.ManjongRecyclerAdapter;
import com.ixmero.android.application.mvc.helper.create.dialog.CategoryItemData;
import com.ixmero.android.application.mvc.helper.create.dialog.CategoryItemView;

/**
 * Keeps at most one selected item; clicking the selected item clears the selection.
 */
class CategoryPickerDialogFragment$RecyclerAdapter extends ManjongRecyclerAdapter<CategoryItemData, CategoryItemView> {
    private CategoryItemView.Listener listener;
    private CategoryItemData selectedItem;

    public CategoryPickerDialogFragment$RecyclerAdapter(Context context) {
        super(context, CategoryItemView.class, 2130903282);
    }

    @Override
    public CategoryItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryItemView view = super.onCreateViewHolder(parent, viewType);
        view.setListener(this.listener);
        return view;
    }

    public void setListener(CategoryItemView.Listener listener) {
        this.listener = listener;
    }

    public void selectItem(CategoryItemData item) {
        if (this.selectedItem != null) {
            // Matching is by item id, so a different object for the same category counts as the
            // same item.
            if (this.selectedItem.getItemId() == item.getItemId()) {
                item.setSelected(false);
                this.selectedItem.setSelected(false);
            } else {
                item.setSelected(true);
                this.selectedItem.setSelected(false);
            }
        } else {
            item.setSelected(true);
        }
        if (item.isSelected()) {
            this.selectedItem = item;
        } else {
            this.selectedItem = null;
        }
        // Redraws every row since both old and new selections may change.
        notifyDataSetChanged();
    }

    public CategoryItemData getSelectedItem() {
        return this.selectedItem;
    }
}
