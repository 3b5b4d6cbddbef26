/*
 * Drives the study reminder from stored settings to a posted notification under Robolectric, with
 * the application loaded lazily. The first test signs in, creates a task running for a week, and
 * switches the reminder on for the current minute in the user's Realm preference. It then
 * registers the app's alarms, finds the daily alarm aimed at NotificationReceiver, fires it, and
 * checks that a NotificationService job is queued. Finally it runs that service with the alarm's
 * intent to check the posted notification and its channel. The second test sets the reminder
 * through NotificationReceiver.setNotification and checks only that firing its alarm queues the
 * job.
 */
package com.ixmero.application.mvc.controller.receiver.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import com.draradex.proto.R;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.application.mvc.controller.IxmeroApplication;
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

import io.realm.Realm;

/**
 * The daily study-check reminder set in the settings gets a daily alarm at app start; when
 * it goes off the receiver wakes NotificationService, which posts the reminder on a study day.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NotificationReceiverTest {
    /**
     * Notification code carried as an extra by the daily alarm's intent; the alarm is picked out
     * by this value.
     */
    private static final int DAILY_CHECK = 16777217;

    @BeforeClass
    public static void server() {
        // Starts StandInServer once for the class unless the endpoint property is already set.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void dailyCheckAlarmPostsTheReminder() throws Exception {
        Application app = TestPlanner.application();
        TestPlanner.awayFromMinuteEnd();
        TestPlanner.signIn(app);
        // Something to study today (on a day without, the reminder stays quiet).
        TestPlanner.createTask(app, new TaskCreateViewData(30).setName("Vocabulary")
                .setEndDate(DateUtil.formatToInt(DateUtil.getDiffDateFromToday(7))));
        // The daily reminder, on, at the current minute (as the settings screen stores it).
        Calendar now = Calendar.getInstance();
        // Two-digit hour and minute, so 9:05 becomes "09:05". The alarm's trigger time is
        // formatted the same way below so the two can be compared.
        String time = String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        Realm realm = IxmeroRealm.get().ixmero();
        // The signed-in user's Preference is a Realm object, so changing it needs this write
        // transaction.
        realm.beginTransaction();
        Preference preference = AccountHelper.from(app).getSignedUser(realm).getPreference();
        preference.setNotificationMode(true);
        preference.setNotificationTime(time);
        realm.commitTransaction();
        realm.close();

        // The app's start (the splash) registers the app's alarms.
        IxmeroApplication.get().updateAlarmManager();
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        ScheduledAlarm alarm = null;
        // Scans every scheduled alarm. A match needs an intent addressed to NotificationReceiver
        // that carries DAILY_CHECK; getIntExtra falls back to 0 when the extra is missing, so such
        // an intent never matches. If several alarms match, the last one wins.
        for (ScheduledAlarm each : shadowOf(alarmManager).getScheduledAlarms()) {
            Intent intent = shadowOf(each.operation).getSavedIntent();
            if (intent.getComponent() != null && NotificationReceiver.class.getName().equals(intent.getComponent().getClassName())
                    && intent.getIntExtra(NotificationService.EXTRA_NOTIFICATION_CODE, 0) == DAILY_CHECK) alarm = each;
        }
        assertNotNull("no daily reminder alarm", alarm);
        // The alarm must repeat once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Compares hour and minute only, so the seconds in the trigger time do not matter.
        assertEquals(time, String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));

        // The alarm goes off: the host delivers its broadcast, the receiver queues the job.
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // Drops jobs queued before, so a pending job found afterwards can only come from this
        // alarm.
        jobs.cancelAll();
        shadowOf(alarmManager).fireAlarm(alarm);
        // Delivers the broadcast the fired alarm posted, letting the receiver run before the job
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        JobInfo job = jobs.getPendingJob(NotificationService.JOB_ID);
        assertNotNull("no notification job queued", job);
        // The queued job must run NotificationService in this app.
        assertEquals(new ComponentName(app, NotificationService.class), job.getService());

        // The host runs the job with the alarm's intent.
        Robolectric.buildService(NotificationService.class).create().get().onHandleWork(shadowOf(alarm.operation).getSavedIntent());
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        // The reminder is expected under notification id 1.
        Notification posted = shadowOf(notificationManager).getNotification(1);
        assertNotNull("no reminder posted", posted);
        // The channel named by the notification has to exist in NotificationManager, not just be
        // referenced by it.
        assertNotNull("its channel was not made", notificationManager.getNotificationChannel(posted.getChannelId()));
        // Title and text come from string resources, so they are compared with the resolved
        // strings.
        assertEquals(app.getString(R.string.label_app_name), String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(app.getString(R.string.alarmreceiver_detailedtext_pleasecheck), String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void reminderSetAtATimeQueuesTheJobWhenItGoesOff() throws Exception {
        Application app = TestPlanner.application();
        // As the settings screen does when the reminder time is picked.
        NotificationReceiver.setNotification(app, 9, 30);
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        ScheduledAlarm alarm = null;
        // The alarm set by setNotification is picked by its NotificationReceiver target and its
        // PendingIntent's request code 0. A later match replaces an earlier one.
        for (ScheduledAlarm each : shadowOf(alarmManager).getScheduledAlarms()) {
            Intent intent = shadowOf(each.operation).getSavedIntent();
            if (intent.getComponent() != null && NotificationReceiver.class.getName().equals(intent.getComponent().getClassName())
                    && shadowOf(each.operation).getRequestCode() == 0) alarm = each;
        }
        assertNotNull("no reminder alarm", alarm);

        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // Cleared so the job checked at the end can only come from this alarm.
        jobs.cancelAll();
        shadowOf(alarmManager).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the queued job is checked here; the posted notification is covered by the first
        // test.
        assertNotNull("no notification job queued", jobs.getPendingJob(NotificationService.JOB_ID));
    }
}
