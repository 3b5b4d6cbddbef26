/*
 * Converts between Dates and day indexes counted from 1 January 1970 in the default time zone, and
 * writes a Date as a yyyyMMdd int. Every method builds its own Calendar, so no state is shared
 * between calls.
 */
package com.ixnovik.framework.widget.calendar.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Day indexes of the calendar pages: the number of days since 1 January 1970, and the dates they
 * stand for.
 */
public class CalendarUtil {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * clear() drops the current time's hours, minutes and other fields first, so the result is
     * midnight of 1 January 1970 in local time.
     */
    private static Calendar base() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(1970, Calendar.JANUARY, 1);
        return calendar;
    }

    public static int getDayIndexFrom(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar day = base();
        day.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Adding the zone and daylight offsets turns local midnight into the UTC millis of the
        // same calendar day, so the division gives a whole day count: 2 January 1970 midnight in
        // UTC+9 is 54,000,000 ms, plus 32,400,000 is 86,400,000, index 1.
        long offset = day.get(Calendar.ZONE_OFFSET) + day.get(Calendar.DST_OFFSET);
        return (int) ((day.getTimeInMillis() + offset) / DAY_MILLIS);
    }

    public static Calendar getCalendarFromDayIndex(int dayIndex) {
        Calendar calendar = base();
        // Adds calendar days, not millis, so a daylight-saving change does not move the result off
        // midnight.
        calendar.add(Calendar.DAY_OF_MONTH, dayIndex);
        return calendar;
    }

    public static Date getDateFromDayIndex(int dayIndex) {
        return getCalendarFromDayIndex(dayIndex).getTime();
    }

    /** The date as yyyyMMdd, e.g. 20170315. */
    public static int getIntDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // MONTH is zero-based, hence the +1: 15 March 2017 gives 2017*10000 + 3*100 + 15 =
        // 20170315.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
