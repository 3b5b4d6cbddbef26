/*
 * Turns expired tasks into list rows, skipping completed tasks and any whose state is not
 * TaskState.Expired, and keeps the input order. Each row copies the id, type, name, amount, time
 * in seconds and unit. It also takes done amount and done seconds from the task's first TaskDate.
 */
package com.ixmero.android.application.mvc.dataservice.task;

import android.content.Context;

import com.ixmero.android.application.entity.interfaces.TaskState;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.mvc.helper.task.ExpiredTaskItemData;

import java.util.ArrayList;
import java.util.List;

public class ExpiredTaskActivityDataService {

    Context context;

    public List<ExpiredTaskItemData> makeItemData (List<Task> taskList) {
        List<ExpiredTaskItemData> expiredTaskItemDataList = new ArrayList<>();

        for (Task task : taskList) {
            // Both conditions must hold, so a completed task is skipped even when its state is
            // Expired.
            if (!task.getCompleted() && TaskState.Expired == task.getState()) {
                ExpiredTaskItemData expiredTaskItemData = new ExpiredTaskItemData();
                expiredTaskItemData.setTaskId(task.getId());
                expiredTaskItemData.setTaskType(task.getType());
                expiredTaskItemData.setName(task.getName());
                expiredTaskItemData.setAmount(task.getNotNullAmount());
                expiredTaskItemData.setTimeSecond(task.getNotNullTimeSecond());
                // Reads the first TaskDate, so each task that passes the filter is expected to
                // have at least one.
                expiredTaskItemData.setDoneAmount(
                        ((TaskDate) task.getTaskDates().first()).getDoneAmount());
                expiredTaskItemData.setDoneSecond(
                        ((TaskDate) task.getTaskDates().first()).getDoneSecond());
                expiredTaskItemData.setUnit(task.getUnit());
                expiredTaskItemDataList.add(expiredTaskItemData);
            }
        }

        return expiredTaskItemDataList;
    }

}
