/*
 * Schedules, cancels and handles the daily reminder alarm. setNotification registers a daily
 * repeating broadcast to this receiver with a code extra, and cancelNotification removes it.
 * onReceive lights the screen and passes alarms that carry a code on to NotificationService's
 * enqueueWork.
 */
package com.ixmero.application.mvc.controller.receiver.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.ixnovik.framework.app.AlarmManagerCompat;

public class NotificationReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        if (pm != null) {
            // Acquiring and at once releasing a wake lock with ACQUIRE_CAUSES_WAKEUP turns the
            // screen on, and ON_AFTER_RELEASE keeps it on a little longer after release.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "AlarmReceiver");
            wl.acquire();
            wl.release();

            // This is the default when the intent has no code extra, so the check below returns
            // early for any broadcast that was not given a code.
            final int IXMERO2_NOTIFICATION_CODE = 0x1000000;
            int notificationCode = intent.getIntExtra("notificationCode", IXMERO2_NOTIFICATION_CODE);
            if(notificationCode == IXMERO2_NOTIFICATION_CODE) {
                return;
            }

            Intent tmpIntent = new Intent();
            tmpIntent.putExtra("notificationCode", notificationCode);
            NotificationService.Companion.enqueueWork(context, intent);
        }
    }

    /** Sets the daily reminder alarm to this receiver at hourOfDay:minute. */
    public static void setNotification(Context context, int hourOfDay, int minute) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        // The daily study-check reminder's code, which onReceive needs to pass the alarm on.
        intent.putExtra(NotificationService.EXTRA_NOTIFICATION_CODE, 16777217);
        // FLAG_UPDATE_CURRENT makes a repeat call replace the extras of the existing matching
        // PendingIntent instead of creating another one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManagerCompat.from(context).setDailyRepeatingAlarm(hourOfDay, minute, pendingIntent);
    }

    /** Cancels the daily reminder alarm set by setNotification. */
    public static void cancelNotification(Context context) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        // This uses the same target class and request code 0 as setNotification, and PendingIntent
        // matching ignores extras, so it finds the alarm set there.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManagerCompat.from(context).cancelAlarm(pendingIntent);
    }
}
