/*
 * Converts between yyyyMMdd ints and Calendar values, so that stepping by a day or a month uses
 * Calendar's rollover while callers only handle ints. Because yyyyMMdd ints sort in date order,
 * iterate can stop on a plain int comparison.
 */
package com.ixnovik.framework.util;

import java.util.Calendar;

/**
 * Walks dates written as yyyyMMdd ints, one day at a time, and moves between months.
 */
public class DateCounter {
    public interface Iterator {
        void dateAt(int index, int date);
    }

    private static Calendar toCalendar(int date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date / 10000, (date / 100) % 100 - 1, date % 100);
        return calendar;
    }

    private static int toInt(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** Calls the iterator for every date from startDate to endDate, both included; index counts from 0. */
    public static void iterate(int startDate, int endDate, Iterator iterator) {
        Calendar calendar = toCalendar(startDate);
        int index = 0;
        // Each next date is read back from the calendar after the add, so month and year ends roll
        // over. A startDate after endDate makes no calls.
        for (int date = startDate; date <= endDate; date = toInt(calendar)) {
            iterator.dateAt(index++, date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public static int getFirstDateOfMonth(int date) {
        // Keeps the year and month and sets the day to 01; for example, a date ending in 15
        // becomes the same month ending in 01.
        return (date / 100) * 100 + 1;
    }

    public static int getLastDateOfMonth(int date) {
        Calendar calendar = toCalendar(date);
        // getActualMaximum gives the length of that month, 28 to 31, with leap years counted.
        return (date / 100) * 100 + calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getPreviousMonth(int date) {
        Calendar calendar = toCalendar(getFirstDateOfMonth(date));
        calendar.add(Calendar.MONTH, -1);
        return toInt(calendar);
    }

    public static int getNextMonth(int date) {
        Calendar calendar = toCalendar(getFirstDateOfMonth(date));
        calendar.add(Calendar.MONTH, 1);
        return toInt(calendar);
    }
}
