/*
 * Holds the colour, title and done time in seconds for one row of the done-time list. The setters
 * return the same instance, so calls can be chained, and the category view adds to an existing
 * row's time with them.
 */
package com.ixmero.application.mvc.controller.activity.calendar.timetable;

import com.ixnovik.framework.widget.adapterview.ItemData;

public class TaskItemData extends ItemData {

    private int color;
    private String title;
    /**
     * Whole seconds: the row view divides it by 3600 and 60, and the fragment fills it from a
     * day's done seconds.
     */
    private int time;

    public TaskItemData(int color, String title, int time) {
        this.color = color;
        this.title = title;
        this.time = time;
    }

    public int getColor() {
        return color;
    }

    public int getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public TaskItemData setColor(int color) {
        this.color = color;
        return this;
    }

    public TaskItemData setTime(int time) {
        this.time = time;
        return this;
    }

    public TaskItemData setTitle(String title) {
        this.title = title;
        return this;
    }
}
