/*
 * Holds one calendar cell's yyyyMMdd date plus three flags the calendar sets before drawing:
 * today, in the month on show, and selected. The date is fixed at construction, while the flags
 * stay mutable and start as false.
 */
package com.ixnovik.framework.widget.calendar.model;

import com.ixnovik.framework.widget.calendar.util.DateUtil;

import java.util.Date;

/**
 * The data of one calendar cell, for one date (yyyyMMdd). The calendar marks whether the cell is
 * today, in the month on show and selected before it draws the cell.
 */
public abstract class CalendarCellData {

    private final int date;

    private boolean today;

    private boolean currentMonth;

    private boolean selected;

    public CalendarCellData(int date) {
        this.date = date;
    }

    public Date getDate() {
        // Parsed again from the stored int on every call rather than kept.
        return DateUtil.parseDate(date);
    }

    public int getDayOfMonth() {
        // The last two digits of yyyyMMdd: 20170315 % 100 gives 15.
        return date % 100;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
