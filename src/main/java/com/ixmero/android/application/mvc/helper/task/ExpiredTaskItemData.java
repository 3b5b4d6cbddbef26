/*
 * A mutable holder that is filled field by field through its setters and read back by the row that
 * shows it. Nothing checks the values: unset numbers read 0, and unset strings and the task type
 * read null. The goal is kept both as an amount with its unit and as seconds, beside the matching
 * done counters doneAmount and doneSecond. The class itself never decides which pair applies.
 */
package com.ixmero.android.application.mvc.helper.task;

import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixnovik.framework.widget.adapterview.ItemData;

/**
 * Row data for one expired task: its goal (amount or time) and what was done of it.
 */
public class ExpiredTaskItemData extends ItemData {
    long taskId;
    TaskType taskType;
    String name;
    int amount;
    int timeSecond;
    int doneAmount;
    int doneSecond;
    String unit;

    public long getTaskId() { return taskId; }
    public void setTaskId(long taskId) { this.taskId = taskId; }
    public TaskType getTaskType() { return taskType; }
    public void setTaskType(TaskType taskType) { this.taskType = taskType; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getTimeSecond() { return timeSecond; }
    public void setTimeSecond(int timeSecond) { this.timeSecond = timeSecond; }
    public int getDoneAmount() { return doneAmount; }
    public void setDoneAmount(int doneAmount) { this.doneAmount = doneAmount; }
    public int getDoneSecond() { return doneSecond; }
    public void setDoneSecond(int doneSecond) { this.doneSecond = doneSecond; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
}
