/*
 * Prepares tasks for a manual sort list. It drops completed tasks and maps the remaining ones to
 * id-and-name rows, keeping the input order.
 */
package com.ixmero.android.application.mvc.dataservice.sort;

import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvc.helper.sort.UserSortListItemData;

import java.util.ArrayList;
import java.util.List;

public class CustomTaskSortDataService {

    /**
     * Works on a copy, so the caller's list is left unchanged. remove matches by equals, and a
     * completed task listed twice is removed once on each pass.
     */
    public List<Task> removeCompleteTask(List<Task> taskList) {
        List<Task> resultTaskList = new ArrayList<>();
        resultTaskList.addAll(taskList);
        for(Task task : taskList) {
            if(task.getCompleted()) {
                resultTaskList.remove(task);
            }
        }
        return resultTaskList;
    }

    public List<UserSortListItemData> makeUserSortListItemDataList(List<Task> taskList) {
        List<UserSortListItemData> userSortListItemDataList = new ArrayList<>();
        for (Task task : taskList) {
            userSortListItemDataList.add(new UserSortListItemData(task.getId(), task.getName()));
        }
        return userSortListItemDataList;
    }


}
