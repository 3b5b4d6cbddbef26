/*
 * Tracks the app's current "day", which rolls over at a configurable finish time instead of
 * midnight, and caches it as a Date and as a yyyyMMdd integer in one shared instance. Creation,
 * refreshTodayDate and setFinishTime all recompute the cache through getTodayCalendar. That method
 * shifts the calendar it is given, so the kept calendar field holds the shifted time, and the
 * hour, minute and weekday getters read that shifted time.
 */
package com.ixmero.android.application.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateProvider {
    private static final int DEFAULT_FINISH_HOUR_OF_DAY = 4;
    private static final int DEFAULT_FINISH_MINUTE = 0;
    private static DateProvider instance;
    private Calendar calendar;

    private int finishHourOfDay = DEFAULT_FINISH_HOUR_OF_DAY;
    private int finishMinute = DEFAULT_FINISH_MINUTE;
    private int finishMinuteOfDay = DEFAULT_FINISH_HOUR_OF_DAY*60 + DEFAULT_FINISH_MINUTE;

    private SimpleDateFormat intDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private Date todayDate;
    /**
     * Holds year*10000 + month*100 + day, so a later day compares greater.
     */
    private int todayIntDate;

    private DateProvider() {
        calendar = Calendar.getInstance();
        todayDate = getTodayCalendar(calendar).getTime();
        todayIntDate = Integer.parseInt(intDateFormat.format(todayDate));
    }

    public static synchronized DateProvider getInstance() {
        if (instance == null) {
            instance = new DateProvider();
        }
        return instance;
    }

    public int getFinishHourOfDay() {
        return finishHourOfDay;
    }

    public int getFinishMinute() {
        return finishMinute;
    }

    public int getFinishMinuteOfDay() {
        return finishMinuteOfDay;
    }

    public long getFinishTimeInSecond() {
        return finishHourOfDay*60*60 + finishMinute*60;
    }

    /**
     * Shifts the given calendar in place. Finish hours 0–11 move it back finishMinuteOfDay
     * minutes, so with 04:00, 02:30 becomes 22:30 the day before. Later finish hours move it
     * forward 1440 minus that, so with 22:00 (1320 minutes), 23:00 becomes 01:00 the next day.
     */
    public Calendar getTodayCalendar(Calendar whatDayInstance) {
        if(finishHourOfDay >= 0 && finishHourOfDay < 12)
            whatDayInstance.add(Calendar.MINUTE, -finishMinuteOfDay);
        else
            whatDayInstance.add(Calendar.MINUTE, 60*24 - finishMinuteOfDay);
        return whatDayInstance;
    }

    public Date getTodayDate() {
        return todayDate;
    }

    public int getTodayDayOfTheWeekInt() {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public int getTodayHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getTodayIntDate() {
        return todayIntDate;
    }

    public int getTodayMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Uses a fresh, unshifted calendar and drops seconds, so 13:45 gives 13*3600 + 45*60 = 49500.
     */
    public long getTodayNowInSecond() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY)*60*60 + calendar.get(Calendar.MINUTE)*60;
    }

    public void refreshTodayDate() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        todayDate = getTodayCalendar(calendar).getTime();
        todayIntDate = Integer.parseInt(intDateFormat.format(todayDate));
    }

    /**
     * Takes "H:mm" text. Text without a colon, or parts that are not numbers, throw before the
     * cache is refreshed.
     */
    public void setFinishTime(String format) {
        if(TextUtils.isEmpty(format)) {
            // All finish fields, including finishMinuteOfDay, go back to the defaults.
            finishHourOfDay = DEFAULT_FINISH_HOUR_OF_DAY;
            finishMinute = DEFAULT_FINISH_MINUTE;
            finishMinuteOfDay = finishHourOfDay*60 + finishMinute;
        } else {
            String split[] = format.split(":");
            finishHourOfDay = Integer.parseInt(split[0]);
            finishMinute = Integer.parseInt(split[1]);
            finishMinuteOfDay = finishHourOfDay*60 + finishMinute;
        }

        // Recomputes the cached day so it follows the new cut-off at once.
        refreshTodayDate();
    }

}
