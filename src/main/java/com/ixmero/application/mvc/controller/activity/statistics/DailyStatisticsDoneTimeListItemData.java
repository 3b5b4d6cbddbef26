package com.ixmero.application.mvc.controller.activity.statistics;

import com.ixnovik.framework.widget.adapterview.ItemData;

/**
 * One task's row in the day's done-time list: its colour, its title and the seconds done.
 */
public class DailyStatisticsDoneTimeListItemData extends ItemData {
    private final int circleColor;
    private final String taskTitle;
    private final int doneTime;

    public DailyStatisticsDoneTimeListItemData(int circleColor, String taskTitle, int doneTime) {
        this.circleColor = circleColor;
        this.taskTitle = taskTitle;
        this.doneTime = doneTime;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public int getDoneTime() {
        return doneTime;
    }
}
