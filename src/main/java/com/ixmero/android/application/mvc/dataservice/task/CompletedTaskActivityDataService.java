/*
 * Turns completed tasks into list rows, one per task in input order. Each row copies the id, type,
 * name, amount, unit and completion date. Done amount and done seconds come from the first
 * TaskDate. When a task has no category, the row gets the view color of a newly created Category.
 */
package com.ixmero.android.application.mvc.dataservice.task;

import android.content.Context;

import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.mvp.main.view.CompletedTaskItemData;

import java.util.ArrayList;
import java.util.List;

public class CompletedTaskActivityDataService {

    Context context;

    public List<CompletedTaskItemData> makeItemData (List<Task> taskList) {
        List<CompletedTaskItemData> completedTaskItemDataList = new ArrayList<>();

        for (Task task : taskList) {
            CompletedTaskItemData completedTaskItemData = new CompletedTaskItemData();
            completedTaskItemData.setTaskId(task.getId());
            completedTaskItemData.setTaskType(task.getType());
            completedTaskItemData.setName(task.getName());
            completedTaskItemData.setAmount(task.getNotNullAmount());
            // Tasks with no TaskDates skip these setters, so done amount and done seconds keep
            // whatever values a new CompletedTaskItemData starts with.
            if (!task.getTaskDates().isEmpty()) {
                completedTaskItemData.setDoneAmount(
                        ((TaskDate) task.getTaskDates().first()).getDoneAmount());
                completedTaskItemData.setDoneSecond(
                        ((TaskDate) task.getTaskDates().first()).getDoneSecond());
            }
            completedTaskItemData.setUnit(task.getUnit());
            completedTaskItemData.setCompletedDate(task.getNotNullCompletedDate());
            Category category = task.getCategory();
            // A new Category supplies the color for uncategorized tasks, so the row gets that
            // object's default view color.
            if (category == null) {
                category = new Category();
            }
            // The long view color is narrowed to int, which keeps its low 32 bits.
            completedTaskItemData.setCategoryColor((int) category.getViewColor());
            completedTaskItemDataList.add(completedTaskItemData);
        }

        return completedTaskItemDataList;
    }

}
