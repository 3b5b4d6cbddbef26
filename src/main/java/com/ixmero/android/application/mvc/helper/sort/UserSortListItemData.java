/*
 * Row data for the sort list that stores a task id and a name. getItemId returns the task id, so
 * rows are keyed by task rather than by position.
 */
package com.ixmero.android.application.mvc.helper.sort;

import com.ixnovik.framework.widget.adapterview.ItemData;

public class UserSortListItemData extends ItemData {
    private long taskId;

    private String name;

    public UserSortListItemData(long id, String name) {
        this.taskId = id;
        this.name = name;
    }

    @Override
    public long getItemId() {
        return taskId;
    }

    public String getName() {
        return name;
    }
}
