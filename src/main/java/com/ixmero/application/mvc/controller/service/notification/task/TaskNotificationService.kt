/*
 * Decides, when a task alarm fires, whether a task notification should be shown, and if so opens
 * TaskNotificationActivity. onHandleWork initialises the Realm, stores the later flag in a field,
 * then runs loadTaskFromDB, notifyTask and isImpartable in turn, and the last two read that flag.
 * A shown daily notification also enqueues a re-register of the task with
 * TaskNotificationSchedulingService, while a later one is not rescheduled. The wakeful intent is
 * completed once the work ends.
 */
package com.ixmero.application.mvc.controller.service.notification.task

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService
import androidx.legacy.content.WakefulBroadcastReceiver

import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.interfaces.TaskState
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.application.mvc.controller.activity.notification.task.TaskNotificationActivity

import io.realm.Realm

import java.util.Calendar
import java.util.GregorianCalendar

class TaskNotificationService : JobIntentService() {

    companion object {

        const val JOB_ID = 8
        const val KEY_TASK_ID = "TaskNotificationService.KEY_TASK_ID"
        const val KEY_IS_LATER_NOTIFICATION = "TaskNotificationService.KEY_IS_LATER_NOTIFICATION"

        fun enqueueWork(context : Context, taskId : Long, isLaterNotification: Boolean) {
            val intent = Intent()
                    .putExtra(KEY_TASK_ID, taskId)
                    .putExtra(KEY_IS_LATER_NOTIFICATION, isLaterNotification)

            enqueueWork(context, TaskNotificationService::class.java, JOB_ID, intent)

        }

    }

    private lateinit var intent : Intent
    private var realm: Realm? = null
    /**
     * Set again for each work item in onHandleWork before any method that reads it is called.
     */
    private var isLaterNotification = false

    override fun onHandleWork(intent: Intent) {
        // Realm setup runs before loadTaskFromDB opens a Realm through ixmero().
        IxmeroRealm.get().init(this)
        this.intent = intent

        val taskId = intent.getLongExtra(KEY_TASK_ID, -1)
        isLaterNotification = intent.getBooleanExtra(KEY_IS_LATER_NOTIFICATION, false)

        if (-1L != taskId)
            loadTaskFromDB(taskId)

        // Reached on every path, including a missing task id or a task that is not shown.
        WakefulBroadcastReceiver.completeWakefulIntent(intent)

    }

    override fun onStopCurrentWork() : Boolean {
        if (realm != null && !realm!!.isClosed) {
            realm!!.close()
        }

        return true
    }

    private fun loadTaskFromDB(taskId: Long) {
        val realm = IxmeroRealm.get().ixmero()

        realm?.use {
            val user = AccountHelper.from(this).getSignedUser(it)
            // No signed user, or a user on an off day, means no task is notified.
            if (user != null && !user.isOffDay()) {
                val task = it.where(Task::class.java)
                        .equalTo("id", taskId).equalTo("archived", false)
                        .findFirst()

                // A task that is archived or no longer present yields null, and nothing is shown.
                task?.let { notifyTask(it) }
            }
        }
    }

    private fun notifyTask(task: Task) {
        val imparable = isImpartable(task)
        if (imparable && task.notificationMode) {
            rescheculingAlarmWhenKitkat(task)

            startTaskNotificationActivity(task)
        }
    }

    /**
     * Example: a daily alarm firing at 08:30 for a TodayInProgress task whose notificationTime is
     * "08:30" yields true, but if it runs at 08:31 the strings differ and nothing is shown. Later
     * alarms skip the time match, and a task without dates is always rejected.
     */
    private fun isImpartable(task: Task): Boolean {
        val gc = (GregorianCalendar.getInstance() as GregorianCalendar).apply { timeInMillis = System.currentTimeMillis() }
        val hourOfDay = gc.get(Calendar.HOUR_OF_DAY)
        val minute = gc.get(Calendar.MINUTE)

        val nowTimeString = String.format("%02d:%02d", hourOfDay, minute)

        if (task.taskDates.isEmpty())
            return false

        val todayInProgress = TaskState.TodayInProgress == task.state
        val imparable: Boolean

        if (!isLaterNotification)
            imparable = todayInProgress && nowTimeString == task.notificationTime
        else
            imparable = todayInProgress

        return imparable
    }

    private fun startTaskNotificationActivity(task: Task) {
        val intent = Intent(this, TaskNotificationActivity::class.java)
                .putExtra(TaskNotificationActivity.KEY_TASK_ID, task.id)
                .putExtra(TaskNotificationActivity.KEY_TASK_TITLE, task.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        startActivity(intent)
    }

    private fun rescheculingAlarmWhenKitkat(task: Task) {
        if (!isLaterNotification)
            // Only daily alarms are re-registered here; a later alarm was one-shot and is left
            // alone.
            TaskNotificationSchedulingService.enqueueReRegisterNotification(this, task.id, task.notificationTime)
    }

}
