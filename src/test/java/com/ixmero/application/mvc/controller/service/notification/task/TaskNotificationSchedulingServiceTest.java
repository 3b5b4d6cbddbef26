/*
 * Follows a task reminder from task creation to the posted notification, calling each stage by
 * hand under Robolectric. Creating the task queues TaskNotificationSchedulingService's job, and
 * running it with the init-all command registers the alarm. Firing the alarm queues
 * TaskNotificationService's job, running that job starts TaskNotificationActivity, and setting up
 * the activity posts the notification. The second test sends a daily and a later command for one
 * task id through one service instance and counts the alarms left.
 */
package com.ixmero.application.mvc.controller.service.notification.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.application.mvc.controller.activity.notification.task.TaskNotificationActivity;
import com.ixmero.application.mvc.controller.receiver.notification.task.TaskNotificationReceiver;
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;

/**
 * A task with a reminder gets a daily alarm at its time; when the alarm goes off the
 * receiver wakes the notification service, which opens the reminder and posts the notification.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class TaskNotificationSchedulingServiceTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void reminderAlarmGoesOffAndTheNotificationIsPosted() throws Exception {
        Application app = TestPlanner.application();
        // Called before times are compared, since the reminder's HH:mm and the alarm's trigger
        // must fall in the same clock minute.
        TestPlanner.awayFromMinuteEnd();
        TestPlanner.signIn(app);
        // A daily check task for the coming week, reminded at the current minute (the screen's default).
        TaskCreateViewData data = new TaskCreateViewData(30).setName("Vocabulary").setNotiMode(true)
                .setEndDate(DateUtil.formatToInt(DateUtil.getDiffDateFromToday(7)));
        long taskId = TestPlanner.createTask(app, data);
        // Zero-padded HH:mm of the reminder time data carries, formatted like the trigger time
        // below.
        String time = String.format("%02d:%02d", data.getNotiHourOfDay(), data.getNotiMinute());

        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // Asserted before any service runs, so only creating the task can have queued this job.
        assertJob(jobs, TaskNotificationSchedulingService.JOB_ID, new ComponentName(app, TaskNotificationSchedulingService.class));
        // The scheduling job runs; here with the command that registers every task's alarm (app start).
        Robolectric.buildService(TaskNotificationSchedulingService.class).create().get().onHandleWork(new Intent()
                .putExtra(TaskNotificationSchedulingService.KEY_COMMAND, TaskNotificationSchedulingService.COMMAND_INIT_ALL_NOTIFICATION));

        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        ScheduledAlarm alarm = null;
        for (ScheduledAlarm each : shadowOf(alarmManager).getScheduledAlarms()) {
            Intent intent = shadowOf(each.operation).getSavedIntent();
            // Keeps the last alarm aimed at TaskNotificationReceiver whose task-id extra equals
            // taskId; a missing id reads as -1.
            if (TaskNotificationReceiver.class.getName().equals(intent.getComponent().getClassName())
                    && intent.getLongExtra(TaskNotificationReceiver.KEY_TASK_ID, -1) == taskId) alarm = each;
        }
        assertNotNull("no alarm for the task", alarm);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(time, String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));

        // Clears the scheduling job and any other, so the job asserted after the fire comes from
        // the alarm.
        jobs.cancelAll();
        shadowOf(alarmManager).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertJob(jobs, TaskNotificationService.JOB_ID, new ComponentName(app, TaskNotificationService.class));

        // Given a new intent holding only the task id, not the alarm's saved intent.
        Robolectric.buildService(TaskNotificationService.class).create().get()
                .onHandleWork(new Intent().putExtra(TaskNotificationService.KEY_TASK_ID, taskId));
        // Robolectric returns and removes the next activity start the app made, or null if none.
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertNotNull("no reminder opened", shown);
        assertEquals(TaskNotificationActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(taskId, shown.getLongExtra(TaskNotificationActivity.KEY_TASK_ID, -1));

        // setup() takes the activity through create, start, postCreate, resume and visible; only
        // then is the notification looked for.
        Robolectric.buildActivity(TaskNotificationActivity.class, shown).setup();
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0x5030000);
        assertNotNull("no notification posted", posted);
        // Checks only that the text contains the task name, not its wording.
        assertTrue(String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Vocabulary"));
    }

    @Test
    public void remindingLaterKeepsTheDailyAlarm() throws Exception {
        Application app = TestPlanner.application();
        TaskNotificationSchedulingService service = Robolectric.buildService(TaskNotificationSchedulingService.class).create().get();
        // Task 7 is never created here; only the alarms registered for that id matter. Hour 9 and
        // minute 0 put the daily reminder at 09:00.
        service.onHandleWork(new Intent().putExtra(TaskNotificationSchedulingService.KEY_COMMAND, TaskNotificationSchedulingService.COMMAND_REGISTER_NOTIFICATION)
                .putExtra(TaskNotificationSchedulingService.KEY_TASK_ID, 7L)
                .putExtra(TaskNotificationSchedulingService.KEY_NOTIFICATION_HOUR_OF_DAY, 9)
                .putExtra(TaskNotificationSchedulingService.KEY_NOTIFICATION_MINUTE, 0));
        // On the reminder the user picks "remind me in 10 minutes".
        service.onHandleWork(new Intent().putExtra(TaskNotificationSchedulingService.KEY_COMMAND, TaskNotificationSchedulingService.COMMAND_REGISTER_LATER_NOTIFICATION)
                .putExtra(TaskNotificationSchedulingService.KEY_TASK_ID, 7L)
                .putExtra(TaskNotificationSchedulingService.KEY_DELAYED_TIME_IN_MINUTE, 10));

        int daily = 0;
        int later = 0;
        // Other task ids are skipped. daily counts repeating INTERVAL_DAY alarms without the later
        // flag; later counts one-shot alarms (interval 0) with it. One of each means the 10-minute
        // alarm sits beside the daily one, not in its place.
        for (ScheduledAlarm each : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent intent = shadowOf(each.operation).getSavedIntent();
            if (intent.getLongExtra(TaskNotificationReceiver.KEY_TASK_ID, -1) != 7L) continue;
            if (each.interval == AlarmManager.INTERVAL_DAY && !intent.getBooleanExtra(TaskNotificationReceiver.KEY_IS_LATER_NOTIFICATION, false)) daily++;
            if (each.interval == 0 && intent.getBooleanExtra(TaskNotificationReceiver.KEY_IS_LATER_NOTIFICATION, false)) later++;
        }
        assertEquals("daily alarm", 1, daily);
        assertEquals("later alarm", 1, later);
    }

    private static void assertJob(JobScheduler jobs, int id, ComponentName service) {
        JobInfo job = jobs.getPendingJob(id);
        assertNotNull("no job " + service.getShortClassName() + " queued", job);
        assertEquals(service, job.getService());
    }
}
