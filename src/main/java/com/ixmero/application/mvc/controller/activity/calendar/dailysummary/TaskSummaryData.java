/*
 * Row data for a daily summary list, holding either a category row or a task row; isTaskData tells
 * which group of fields was filled. createAsCategory sets only the date and the category fields.
 * createAsTask reads a task's identity, its weekly schedule and one Day's state, amounts, seconds
 * and done flag into plain fields. The private no-argument constructor keeps callers going through
 * these factories.
 */
package com.ixmero.application.mvc.controller.activity.calendar.dailysummary;

import com.ixnovik.framework.widget.adapterview.ItemData;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.DayState;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.entity.realm.model.Week;

public class TaskSummaryData extends ItemData {
    private int date;


    private boolean isTaskData = false;

    private boolean done;

    // category
    private String categoryName;

    private int categoryDoneAmountPercent;

    private int categoryDoneSecond;

    private int categoryColor;

    //task
    private long taskId;

    private TaskType taskType;

    private String taskName;

    private String taskUnit;

    /**
     * Always length 7, one entry per week day; positions not filled from the task's week stay 0.
     */
    private int[] taskWeekArray = new int[7];

    private int taskColor;

    // day
    private DayState dayState;

    private int dayDoneAmount;

    private int dayExpectAmount;

    private int dayDoneSecond;

    private int dayExpectSecond;


    public static TaskSummaryData createAsCategory(int date, String categoryName, int categoryDoneAmountPercent, int categoryDoneSecond, int categoryColor){
        TaskSummaryData result = new TaskSummaryData();

        // Category rows leave every task and day field at its default, such as a null task name
        // and zero seconds.
        result.isTaskData = false;

        result.date = date;

        result.categoryName = categoryName;
        result.categoryDoneAmountPercent = categoryDoneAmountPercent;
        result.categoryDoneSecond = categoryDoneSecond;
        result.categoryColor = categoryColor;

        return result;
    }
    public static TaskSummaryData createAsTask(int date, Task task, Day dayData, int color){
        TaskSummaryData result = new TaskSummaryData();

        result.isTaskData = true;

        result.date = date;

        result.taskId = task.getId();
        result.taskType = task.getType();
        result.taskName = task.getName();
        result.taskUnit = task.getUnit();

        // Only the first task date's week is used; a null week leaves all seven entries at 0.
        Week week = task.getTaskDates().first().getWeek();
        if (null != week) {
            int index = 0;
            for (Integer duration : week.getArray()) {
                // Entries past the seventh are ignored, so a longer week list cannot overflow the
                // array.
                if (index >= result.taskWeekArray.length) {
                    break;
                }
                result.taskWeekArray[index++] = duration;
            }
        }

        result.taskColor = color;

        // dayData must be non-null; its values are read once here into primitive and enum fields.
        result.dayState = dayData.getState();

        result.dayDoneAmount = dayData.getDoneAmount();
        result.dayExpectAmount = dayData.getExpectAmount();

        result.dayDoneSecond = dayData.getDoneSecond();
        result.dayExpectSecond = dayData.getExpectSecond();

        result.done = dayData.getDone();

        return result;
    }

    private TaskSummaryData(){}

    public int getCategoryColor() {
        return categoryColor;
    }

    public int getCategoryDoneAmountPercent() {
        return categoryDoneAmountPercent;
    }

    public int getCategoryDoneSecond() {
        return categoryDoneSecond;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getDate() {
        return date;
    }

    public int getDayDoneAmount() {
        return dayDoneAmount;
    }

    public int getDayDoneSecond() {
        return dayDoneSecond;
    }

    public int getDayExpectAmount() {
        return dayExpectAmount;
    }

    public int getDayExpectSecond() {
        return dayExpectSecond;
    }

    public DayState getDayState() {
        return dayState;
    }

    public int getTaskColor() {
        return taskColor;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public TaskType getTaskType() {
        return taskType;
    }


    public String getTaskUnit() {
        return taskUnit;
    }

    /**
     * Returns the internal array itself, so changes made by the caller show up in this row.
     */
    public int[] getTaskWeekArray() {
        return taskWeekArray;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isTaskData() {
        return isTaskData;
    }

    @Deprecated
    public TaskSummaryData(Task task, Day dayData, int color) {}

    @Deprecated
    public TaskSummaryData(int color, String name, int amountPercent, int timePercent, int doneSecond, int expectSecond) {}
}
