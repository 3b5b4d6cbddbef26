package com.ixmero.android.application.mvc.controller.create.dialog;

/**
 * Called with the saved mode, a 0-23 hour and a minute when the user confirms the notification
 * dialog.
 */
public interface TaskNotificationDialogFragment$OnTaskNotificationChangedListener {
    void onTaskNotificationChanged(boolean notificationMode, int notificationHourOfDay, int notificationMinute);
}
