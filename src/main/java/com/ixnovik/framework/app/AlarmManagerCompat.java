/*
 * Schedules wake-up alarms on the wall clock for a pending intent, once or repeating daily,
 * starting at the next time the clock reads the given hour and minute. Every setter computes its
 * start the same way, and the pending intent identifies an alarm for cancelling or replacing.
 */
package com.ixnovik.framework.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import java.util.Calendar;

/**
 * Sets and cancels the app's alarms at a time of day: once, or every day.
 */
public class AlarmManagerCompat {
    private final AlarmManager alarmManager;

    private AlarmManagerCompat(Context context) {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public static AlarmManagerCompat from(Context context) {
        return new AlarmManagerCompat(context);
    }

    /** The next time the clock shows hour:minute, today or tomorrow. */
    private static long nextTimeInMillis(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time at or before now moves to the next day, so an alarm never starts in the past; at
        // 08:00, asking for 7:00 gives 7:00 tomorrow, while 9:30 gives 9:30 today.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    public void setDailyRepeatingAlarm(int hour, int minute, PendingIntent pendingIntent) {
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextTimeInMillis(hour, minute), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public void resetDailyRepeatingAlarm(int hour, int minute, PendingIntent pendingIntent) {
        // Cancelling first drops the old schedule for this intent before the new start is set.
        cancelAlarm(pendingIntent);
        setDailyRepeatingAlarm(hour, minute, pendingIntent);
    }

    public void setOnceAlarm(int hour, int minute, PendingIntent pendingIntent) {
        alarmManager.set(AlarmManager.RTC_WAKEUP, nextTimeInMillis(hour, minute), pendingIntent);
    }

    public void cancelAlarm(PendingIntent pendingIntent) {
        alarmManager.cancel(pendingIntent);
    }
}
