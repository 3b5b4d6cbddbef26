/*
 * One row for the category picker, pairing a Category with a mutable selected flag that the picker
 * can toggle through setSelected.
 */
package com.ixmero.android.application.mvc.helper.create.dialog;

import com.ixmero.android.application.entity.realm.model.Category;
import com.ixnovik.framework.widget.adapterview.ItemData;

/**
 * One category in the picker, and whether it is the chosen one.
 */
public class CategoryItemData extends ItemData {
    boolean selected;
    Category category;

    public CategoryItemData(boolean selected, Category category) {
        this.selected = selected;
        this.category = category;
    }

    /**
     * The row id is the category's own id, so the category must not be null and two rows for the
     * same category share an id.
     */
    @Override
    public long getItemId() { return category.getId(); }

    public Category getCategory() { return category; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
