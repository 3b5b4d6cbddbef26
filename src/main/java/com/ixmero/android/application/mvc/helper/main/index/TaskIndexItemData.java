/*
 * The two constructors give the two row kinds. One keeps a task and leaves the title null; the
 * other keeps a title, marks the row expired and leaves the task null. Selection starts false and
 * changes only through setSelected.
 */
package com.ixmero.android.application.mvc.helper.main.index;

import com.ixmero.android.application.entity.realm.model.Task;
import com.ixnovik.framework.widget.adapterview.ItemData;

/**
 * One row of the task index: a task, or the entry that leads to the expired tasks (a title and no
 * task).
 */
public class TaskIndexItemData extends ItemData {
    Task task;
    String title;
    boolean expiredItem;
    boolean selected;

    public TaskIndexItemData(Task task) {
        this.task = task;
    }

    public TaskIndexItemData(String expiredItemTitle) {
        this.title = expiredItemTitle;
        this.expiredItem = true;
    }

    public Task getTask() { return task; }
    public String getTitle() { return title; }
    public boolean isExpiredItem() { return expiredItem; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
