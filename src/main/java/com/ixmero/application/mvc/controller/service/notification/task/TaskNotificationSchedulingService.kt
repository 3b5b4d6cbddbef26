/*
 * Turns queued commands into alarm schedule changes for tasks. The companion helpers pack a
 * command string and its arguments into Intent extras and submit them all under one job id.
 * onHandleWork reads the command back, drops items whose needed extras are missing, and dispatches
 * to a private command method. Each task owns two broadcast PendingIntents aimed at
 * TaskNotificationReceiver: a daily repeating one and a one-shot "later" one, told apart by
 * action. The bulk commands open a Realm into the shared realm field, walk the tasks, and call the
 * per-task register or unregister methods.
 */
package com.ixmero.application.mvc.controller.service.notification.task

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.ixnovik.framework.app.AlarmManagerCompat
import com.ixmero.android.application.getAlarmHour
import com.ixmero.android.application.getAlarmMinute
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.interfaces.TaskState
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.application.mvc.controller.receiver.notification.task.TaskNotificationReceiver

import io.realm.Realm

import java.util.Calendar
import java.util.GregorianCalendar

class TaskNotificationSchedulingService : JobIntentService() {

    companion object {

        /**
         * Every enqueue call in this class passes this id, since JobIntentService expects one
         * fixed job id per service class.
         */
        const val JOB_ID = 5

        const val COMMAND_REGISTER_NOTIFICATION = "TaskNotificationSchedulingService.COMMAND_REGISTER_NOTIFICATION"
        const val KEY_TASK_ID = "TaskNotificationSchedulingService.key_task_id"
        const val KEY_NOTIFICATION_HOUR_OF_DAY = "TaskNotificationSchedulingService.KEY_NOTIFICATION_HOUR_OF_DAY"
        const val KEY_NOTIFICATION_MINUTE = "TaskNotificationSchedulingService.KEY_NOTIFICATION_MINUTE"

        const val COMMAND_REGISTER_LATER_NOTIFICATION = "TaskNotificationSchedulingService.COMMAND_REGISTER_LATER_NOTIFICATION"
        const val KEY_DELAYED_TIME_IN_MINUTE = "TaskNotificationSchedulingService.KEY_DELAYED_TIME_IN_MINUTE"

        const val COMMAND_UNREGISTER_NOTIFICATION = "TaskNotificationSchedulingService.COMMAND_UNREGISTER_NOTIFICATION"

        const val COMMAND_INIT_ALL_NOTIFICATION = "TaskNotificationSchedulingService.COMMAND_INIT_ALL_NOTIFICATION"

        const val COMMAND_UNREGISTER_ALL_NOTIFICATION = "TaskNotificationSchedulingService.COMMAND_UNREGISTER_ALL_NOTIFICATION"

        const val COMMAND_REREGISTER_NOTIFICATION = "TaskNotificationSchedulingService.COMMAND_REREGISTER_NOTIFICATION"

        /**
         * Its value picks the branch in onHandleWork; each other key is read only by the branches
         * that need it.
         */
        const val KEY_COMMAND = "TaskNotificationSchedulingService.KEY_COMMAND"

        /**
         * Hour and minute are derived from the time string here, so the worker receives two ints
         * and never sees the string.
         */
        fun enqueueRegisterNotification(context: Context, taskId: Long, notificationTime: String) {
            val hourOfDay = notificationTime.getAlarmHour()
            val minute = notificationTime.getAlarmMinute()

            val intent = Intent()
                    .putExtra(KEY_COMMAND,
                            COMMAND_REGISTER_NOTIFICATION)
                    .putExtra(KEY_TASK_ID, taskId)
                    .putExtra(KEY_NOTIFICATION_HOUR_OF_DAY, hourOfDay)
                    .putExtra(KEY_NOTIFICATION_MINUTE, minute)

            enqueueWork(context, TaskNotificationSchedulingService::class.java, JOB_ID, intent)
        }

        /**
         * Carries the same payload as enqueueRegisterNotification, but the worker answers with
         * resetDailyRepeatingAlarm instead of setDailyRepeatingAlarm.
         */
        fun enqueueReRegisterNotification(context: Context, taskId: Long, notificationTime: String) {
            val hourOfDay = notificationTime.getAlarmHour()
            val minute = notificationTime.getAlarmMinute()

            val intent = Intent()
                    .putExtra(KEY_COMMAND,
                            COMMAND_REREGISTER_NOTIFICATION)
                    .putExtra(KEY_TASK_ID, taskId)
                    .putExtra(KEY_NOTIFICATION_HOUR_OF_DAY, hourOfDay)
                    .putExtra(KEY_NOTIFICATION_MINUTE, minute)

            enqueueWork(context, TaskNotificationSchedulingService::class.java, JOB_ID, intent)
        }

        fun enqueueUnRegisterNotification(context: Context, taskId: Long) {
            val intent = Intent()
                    .putExtra(KEY_COMMAND,
                            COMMAND_UNREGISTER_NOTIFICATION)
                    .putExtra(KEY_TASK_ID, taskId)

            enqueueWork(context, TaskNotificationSchedulingService::class.java, JOB_ID, intent)
        }

        /**
         * The delay is added to the clock when the work runs, not when it is enqueued, so queue
         * latency pushes the alarm later.
         */
        fun enqueueRegisterLaterNotification(context: Context, taskId: Long, delayedTimeInMinute: Int) {
            val intent = Intent()
                    .putExtra(KEY_COMMAND,
                            COMMAND_REGISTER_LATER_NOTIFICATION)
                    .putExtra(KEY_TASK_ID, taskId)
                    .putExtra(KEY_DELAYED_TIME_IN_MINUTE, delayedTimeInMinute)

            enqueueWork(context, TaskNotificationSchedulingService::class.java, JOB_ID, intent)
        }

        fun enqueueInitAllNotifications(context: Context) {
            val intent = Intent()
                    .putExtra(KEY_COMMAND,
                            COMMAND_INIT_ALL_NOTIFICATION)

            enqueueWork(context, TaskNotificationSchedulingService::class.java, JOB_ID, intent)
        }

        fun enqueueUnregisterAllNotification(context: Context) {
            val intent = Intent()
                    .putExtra(KEY_COMMAND,
                            COMMAND_UNREGISTER_ALL_NOTIFICATION)

            enqueueWork(context, TaskNotificationSchedulingService::class.java, JOB_ID, intent)
        }

    }

    /**
     * Reassigned by each bulk command and closed by the use block that follows; the per-task
     * commands never touch it.
     */
    var realm: Realm? = null

    override fun onHandleWork(intent: Intent) {
        // An intent without a command is dropped, and a command matching no branch does nothing.
        when (intent.getStringExtra(KEY_COMMAND) ?: return) {
            COMMAND_REGISTER_NOTIFICATION -> {
                // -1 is the default that marks a missing extra, so an intent carrying a task id
                // but no minute is silently skipped.
                val taskId = intent.getLongExtra(KEY_TASK_ID, -1)
                val hourOfDay = intent.getIntExtra(KEY_NOTIFICATION_HOUR_OF_DAY, -1)
                val minute = intent.getIntExtra(KEY_NOTIFICATION_MINUTE, -1)

                if (-1L != taskId && -1 != hourOfDay && -1 != minute) {
                    commandRegisterNotification(taskId, hourOfDay, minute)
                }
            }
            COMMAND_UNREGISTER_NOTIFICATION -> {
                val taskId = intent.getLongExtra(KEY_TASK_ID, -1)

                if (-1L != taskId) {
                    commandUnregisterNotification(taskId)
                }
            }
            COMMAND_REGISTER_LATER_NOTIFICATION -> {
                val taskId = intent.getLongExtra(KEY_TASK_ID, -1)
                val delayedTimeInMinute = intent.getIntExtra(KEY_DELAYED_TIME_IN_MINUTE, -1)

                if (-1L != taskId && -1 != delayedTimeInMinute) {
                    commandLaterRegisterNotification(taskId, delayedTimeInMinute)
                }
            }
            COMMAND_INIT_ALL_NOTIFICATION -> {
                commandInitAllNotification()
            }
            COMMAND_UNREGISTER_ALL_NOTIFICATION -> {
                commandUnregisterAllNotification()
            }
            COMMAND_REREGISTER_NOTIFICATION -> {
                val taskId = intent.getLongExtra(KEY_TASK_ID, -1)
                val hourOfDay = intent.getIntExtra(KEY_NOTIFICATION_HOUR_OF_DAY, -1)
                val minute = intent.getIntExtra(KEY_NOTIFICATION_MINUTE, -1)

                if (-1L != taskId && -1 != hourOfDay && -1 != minute) {
                    commandReRegisterNotification(taskId, hourOfDay, minute)
                }
            }
        }



    }

    /**
     * Returning true asks JobIntentService to reschedule the stopped work; an open Realm is closed
     * by the worker thread that opened it.
     */
    override fun onStopCurrentWork() : Boolean {
        return true
    }

    /**
     * A signed-out account leads to all task alarms being cancelled instead. A signed-in account
     * gets daily alarms for its unarchived tasks in TodayInProgress or OffDay state whose
     * notificationMode is on.
     */
    private fun commandInitAllNotification() {
        if (!AccountHelper.from(applicationContext).isSignedIn) {
            commandUnregisterAllNotification()
            return
        }

        realm = IxmeroRealm.get().ixmero()

        // use closes the Realm when the block ends, on the thread that opened it.
        realm?.use {
            // Inside the let, it is the user and no longer the Realm; the filter lambdas' it is
            // each task.
            val user = AccountHelper.from(applicationContext).getSignedUser(it)
            user?.let {
                it.noArchivedTasks
                        .filter { TaskState.TodayInProgress == it.state || TaskState.OffDay == it.state }
                        .filter { it.notificationMode }
                        .forEach { commandRegisterNotification(it.id, it.notificationTime) }
            }
        }
    }

    /**
     * getRepeatingAlarmPendingIntent builds the same request code and intent for a task each time,
     * so every call for one task targets the same PendingIntent.
     */
    private fun commandRegisterNotification(taskId: Long, hourOfDay: Int, minute: Int) {
        val alarmPendingIntent = getRepeatingAlarmPendingIntent(taskId)

        AlarmManagerCompat.from(this).setDailyRepeatingAlarm(hourOfDay, minute, alarmPendingIntent)
    }

    /**
     * Used by commandInitAllNotification, which has only the stored time string of each task.
     */
    private fun commandRegisterNotification(taskId: Long, notificationTime: String) {
        val hourOfDay = notificationTime.getAlarmHour()
        val minute = notificationTime.getAlarmMinute()

        commandRegisterNotification(taskId, hourOfDay, minute)
    }

    private fun commandReRegisterNotification(taskId: Long, hourOfDay: Int, minute: Int) {
        val alarmPendingIntent = getRepeatingAlarmPendingIntent(taskId)

        AlarmManagerCompat.from(this).resetDailyRepeatingAlarm(hourOfDay, minute, alarmPendingIntent)
    }

    /**
     * Walks every Task in the Realm, not just the signed user's, and does no sign-in check, which
     * is why it can serve as the signed-out fallback.
     */
    private fun commandUnregisterAllNotification() {
        realm = IxmeroRealm.get().ixmero()

        realm?.use {
            it.where(Task::class.java).findAll().forEach { commandUnregisterNotification(it.id) }
        }
    }

    private fun commandUnregisterNotification(taskId: Long) {
        // The repeating and the later alarm are separate PendingIntents, so both are cancelled.
        var alarmPendingIntent = getRepeatingAlarmPendingIntent(taskId)
        cancelNotification(alarmPendingIntent)

        alarmPendingIntent = getLaterAlarmPendingIntent(taskId)
        cancelNotification(alarmPendingIntent)
    }

    /**
     * Example: at 23:50 with a delay of 20, the calendar rolls to 00:10 of the next day, but only
     * hour 0 and minute 10 reach setOnceAlarm, so the date is dropped.
     */
    private fun commandLaterRegisterNotification(taskId: Long, delayedTimeInMinute: Int) {
        val gc = (GregorianCalendar.getInstance() as GregorianCalendar).apply { add(Calendar.MINUTE, delayedTimeInMinute) }

        val hourOfDay = gc.get(Calendar.HOUR_OF_DAY)
        val minute = gc.get(Calendar.MINUTE)

        val alarmPendingIntent = getLaterAlarmPendingIntent(taskId)

        AlarmManagerCompat.from(this).setOnceAlarm(hourOfDay, minute, alarmPendingIntent)
    }

    // Both alarm kinds of a task share the request code offset by the task id
    private fun getRepeatingAlarmPendingIntent(taskId: Long): PendingIntent {
        // Extras do not take part in PendingIntent matching, so the request code is what keeps
        // tasks apart: task 3 and task 4 get the base plus 3 and the base plus 4.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing match.
        val intent = Intent(this, TaskNotificationReceiver::class.java)
                .putExtra(TaskNotificationReceiver.KEY_TASK_ID, taskId)

        return PendingIntent.getBroadcast(this, 84017152 + taskId.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun getLaterAlarmPendingIntent(taskId: Long): PendingIntent {
        // This extra lets the receiver tell the one-shot alarm from the daily one.
        val intent = Intent(this, TaskNotificationReceiver::class.java)
                .putExtra(TaskNotificationReceiver.KEY_TASK_ID, taskId)
                .putExtra(TaskNotificationReceiver.KEY_IS_LATER_NOTIFICATION, true)
                .setAction(COMMAND_REGISTER_LATER_NOTIFICATION)

        // Uses the same request code as the repeating alarm, but the action differs, so this
        // resolves to its own PendingIntent and scheduling one kind leaves the other in place.
        return PendingIntent.getBroadcast(this, 84017152 + taskId.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Used for both the repeating and the later PendingIntent of a task.
     */
    private fun cancelNotification(alarmPendingIntent: PendingIntent) {
        AlarmManagerCompat.from(this).cancelAlarm(alarmPendingIntent)
    }

}
