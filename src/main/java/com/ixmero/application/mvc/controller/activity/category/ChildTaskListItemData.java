package com.ixmero.application.mvc.controller.activity.category;

import com.ixnovik.framework.widget.adapterview.ItemData;
import com.ixmero.android.application.entity.realm.model.Task;

/**
 * One task row under its category in the category list.
 */
public class ChildTaskListItemData extends ItemData {
    private Task task;

    public ChildTaskListItemData(Task task) {
        this.task = task;
    }

    public Task getTask() {
        return task;
    }

    @Override public long getItemId() {
        return task.getId();
    }
}
