package com.ixmero.android.application.mvc.controller.create.dialog;

import com.draradex.proto.AnalyticsTrackers;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.server.json.model.CategoryJson;
import com.ixmero.android.application.util.GA;
import com.ixmero.application.mvc.controller.activity.category.CategoryDialogFragment;

/**
 * Receives the add-category dialog's result and turns it into a server create request.
 */
class CategoryPickerDialogFragment$1 implements CategoryDialogFragment.OnCategoryEditedListener {
    final CategoryPickerDialogFragment fragment;

    CategoryPickerDialogFragment$1(CategoryPickerDialogFragment categoryPickerDialogFragment) {
        this.fragment = categoryPickerDialogFragment;
    }

    @Override
    public void onDeleteCategory(Category category) {
    }

    @Override
    public boolean onCategoryEdited(Category category) {
        // A null category means nothing was entered; returning true still lets that dialog close.
        if (category != null) {
            if (this.fragment.isExistAlready(category)) {
                this.fragment.toaster.show(this.fragment.getString(2131165670));
                // False keeps the add dialog open after the duplicate-name toast.
                return false;
            }
            CategoryJson json = new CategoryJson();
            json.name = category.getName();
            // Color as 8 hex digits with alpha first, e.g. opaque red 0xFFFF0000 becomes
            // "#FFFF0000".
            json.color = String.format("#%08X", new Object[]{Integer.valueOf((int) category.getColor())});
            json.priority = category.getPriority();
            json.categoryType = category.getCategoryType();
            json.hidden = false; // the newer Category has no hidden flag; a new one was never hidden
            this.fragment.createNewCategory(json);
            GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("create-new-category").send();
        }
        return true;
    }
}
