/*
 * Group row data for the category list, pairing a category with its task rows and identified by
 * the category id. The two-argument constructor keeps the given list itself, so a later
 * setChildTaskListItemDatas clears and refills that same caller-supplied list.
 */
package com.ixmero.application.mvc.controller.activity.category;

import com.ixnovik.framework.widget.adapterview.ItemData;
import com.ixmero.android.application.entity.realm.model.Category;

import java.util.ArrayList;

public class CategoryListItemData extends ItemData {
    private Category category;
    private ArrayList<ChildTaskListItemData> tasks = new ArrayList<>();

    public CategoryListItemData() {
    }

    public CategoryListItemData(Category category, ArrayList<ChildTaskListItemData> listItemDatas) {
        this.category = category;
        this.tasks = listItemDatas;
    }

    /**
     * Category를 리턴한다.
     */
    public Category getCategory() {
        return category;
    }

    /**
     * childTask 리스트를 리턴한다.
     */
    public ArrayList<ChildTaskListItemData> getChildTaskListItemDatas() {
        return tasks;
    }

    /**
     * category의 id를 리턴한다.
     */
    @Override public long getItemId() {
        // Requires a category; the no-argument constructor leaves it null until setCategory is
        // called.
        return category.getId();
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setChildTaskListItemDatas(
            ArrayList<ChildTaskListItemData> childTaskListItemData) {
        this.tasks.clear();
        if (childTaskListItemData != null && childTaskListItemData.size() > 0) {
            this.tasks.addAll(childTaskListItemData);
        }
    }
}
