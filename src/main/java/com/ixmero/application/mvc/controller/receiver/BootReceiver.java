/*
 * When the device finishes booting and an account is signed in, re-creates the app's scheduled
 * work. It initializes local notifications, queues re-registration of every task notification,
 * registers the daily date-change alarm and restores stopwatch state. Each step hands off to a
 * companion helper of another component.
 */
package com.ixmero.application.mvc.controller.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.stopwatch.StopwatchService2;
import com.ixmero.application.mvc.controller.receiver.notification.controller.LocalNotificationManager;
import com.ixmero.application.mvc.controller.service.datechange.DateChangeSchedulingService;
import com.ixmero.application.mvc.controller.service.notification.task.TaskNotificationSchedulingService;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final AccountHelper instance = AccountHelper.from(context);

        // Nothing is restored unless a user is signed in, and only the boot-completed action
        // triggers the four steps.
        if(instance.isSignedIn() && intent.getAction().equals("android.intent.action.BOOT_COMPLETED")){
            initNotification(context);
            initAllTaskNotifications(context);
            initDailyDBUpdateAlarmReceiver(context);
            restoreStopwatch(context);
        }
    }

    private void initAllTaskNotifications(Context context) {
        // This only enqueues the work; the notifications are registered later by the scheduling
        // service.
        TaskNotificationSchedulingService.Companion.enqueueInitAllNotifications(context);
    }


    private void initDailyDBUpdateAlarmReceiver(Context context) {
        DateChangeSchedulingService.Companion.enqueueWorkWithRegisterAlarm(context);
    }


    private void restoreStopwatch(Context context) {
        StopwatchService2.Companion.restore(context);
    }

    private void initNotification(Context context) {
        LocalNotificationManager.Companion.initAllNotification(context);
    }
}
