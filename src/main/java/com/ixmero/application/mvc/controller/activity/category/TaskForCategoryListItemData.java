package com.ixmero.application.mvc.controller.activity.category;

import com.ixnovik.framework.widget.adapterview.ItemData;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Task;

/**
 * One task row in the add-tasks-to-category dialog, ticked when the task is to be in the category.
 */
public class TaskForCategoryListItemData extends ItemData {
    private Task task;
    private boolean selected;

    public TaskForCategoryListItemData(Task task, boolean selected) {
        this.task = task;
        this.selected = selected;
    }

    public Task getTask() {
        return task;
    }

    /**
     * The task's current category, or null.
     */
    public Category getCategory() {
        return task.getCategory();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override public long getItemId() {
        return task.getId();
    }
}
