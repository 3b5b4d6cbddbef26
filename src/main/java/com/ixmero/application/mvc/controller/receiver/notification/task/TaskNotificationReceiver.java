/*
 * Turns a task alarm broadcast into TaskNotificationService work, passing on the task id and the
 * later-notification flag read from the extras.
 */
package com.ixmero.application.mvc.controller.receiver.notification.task;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.ixmero.application.mvc.controller.service.notification.task.TaskNotificationService;

public class TaskNotificationReceiver extends WakefulBroadcastReceiver {

    public static final String KEY_TASK_ID = "TaskNotificationReceiver.KEY_TASK_ID";
    public static final String KEY_IS_LATER_NOTIFICATION = "TaskNotificationReceiver.KEY_IS_LATER_NOTIFICATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 marks a missing id, so a broadcast without KEY_TASK_ID, or with an id of -1, enqueues
        // nothing; the flag defaults to false.
        long taskId = intent.getLongExtra(KEY_TASK_ID,-1);
        if(-1 != taskId) {
            boolean isLaterNotification = intent.getBooleanExtra(KEY_IS_LATER_NOTIFICATION,false);
            TaskNotificationService.Companion.enqueueWork(context, taskId, isLaterNotification);
        }
    }

}
