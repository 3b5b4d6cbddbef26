/*
 * Walks the planner's day change under Robolectric, step by step. setFinishTime writes the day's
 * end into both the signed user's Preference and DateProvider. The end is first set a minute
 * ahead, so DateChangeSchedulingService registers a daily alarm at that minute. It is then moved
 * to the current minute before the alarm fires, so the day has already ended when
 * DateChangeService runs with the alarm's intent. expectedAmounts reads the task's stored Day
 * amounts before and after the change.
 */
package com.ixmero.application.mvc.controller.service.datechange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeFalse;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.application.mvc.controller.receiver.datechange.DateChangeReceiver;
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
 * At the day's finish time the date-change alarm wakes DateChangeService, which moves the
 * planner to the new day and has AutoSchedulingService hand the undone work to the days left.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DateChangeServiceTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void finishTimeMovesTheUndoneWorkToTheNewDay() throws Exception {
        Application app = TestPlanner.application();
        // Called before the clock is read, since the alarm's minute is compared with a minute read
        // earlier and both must fall in the same clock minute.
        TestPlanner.awayFromMinuteEnd();
        TestPlanner.signIn(app);
        // The planner's day ends a minute from now (the app reads the wall clock, which a test can't move).
        Calendar now = Calendar.getInstance();
        Calendar end = (Calendar) now.clone();
        end.add(Calendar.MINUTE, 1);
        // DateProvider counts an end before noon back from the next day and one after it forward.
        assumeFalse(end.get(Calendar.HOUR_OF_DAY) == 12 && end.get(Calendar.MINUTE) == 0);
        setFinishTime(app, end);
        // Read after the finish time is set, so it is the planner's day under that finish time;
        // secondDay and both amount reads count from it.
        int firstDay = DateUtil.getIntTodayDate();

        // 10 pages over five days, nothing done on the first.
        TaskCreateViewData data = new TaskCreateViewData(30).setName("Workbook")
                .setTypeIndex(TaskCreateViewData.TYPE_TOTAL_BY_AMOUNT).setAmount(10).setUnit("pages")
                .setSupplementDayOfWeek(-1).setEndDate(DateUtil.formatToInt(DateUtil.getDiffDateFromToday(4)));
        data.setWeek(new int[] {1, 1, 1, 1, 1, 1, 1});
        long taskId = TestPlanner.createTask(app, data);
        // Taken before any day change: 10 pages over five days gives 2 on the first day, checked
        // as before[0].
        int[] before = expectedAmounts(taskId, firstDay);

        // The date-change alarm, registered as at sign-in / app start, goes off daily at the finish time.
        Robolectric.buildService(DateChangeSchedulingService.class).create().get().onHandleWork(new Intent()
                .putExtra(DateChangeSchedulingService.KEY_COMMAND, DateChangeSchedulingService.COMMAND_REGISTER_ALARM));
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        ScheduledAlarm alarm = null;
        for (ScheduledAlarm each : shadowOf(alarmManager).getScheduledAlarms()) {
            // Components can be null, so they are checked before getClassName; the last alarm
            // aimed at DateChangeReceiver is kept.
            ComponentName target = shadowOf(each.operation).getSavedIntent().getComponent();
            if (target != null && DateChangeReceiver.class.getName().equals(target.getClassName())) alarm = each;
        }
        assertNotNull("no date-change alarm", alarm);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Compared as minutes since midnight, e.g. 13:05 gives 785; the trigger's date is not
        // compared.
        assertEquals(end.get(Calendar.HOUR_OF_DAY) * 60 + end.get(Calendar.MINUTE), at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));

        // Instead of waiting for that minute, the day's end is brought to this minute; then the alarm goes off.
        setFinishTime(app, now);
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // Clears jobs queued so far, so the jobs asserted next come from the fire and the service
        // run.
        jobs.cancelAll();
        shadowOf(alarmManager).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertJob(jobs, DateChangeService.JOB_ID, new ComponentName(app, DateChangeService.class));
        Robolectric.buildService(DateChangeService.class).create().get().onHandleWork(shadowOf(alarm.operation).getSavedIntent());

        int secondDay = DateUtil.formatToInt(DateUtil.addDate(DateUtil.parseDate(firstDay), 1));
        // Both the date DateUtil reports and the preference's stored todayDate must have moved one
        // day on.
        assertEquals(secondDay, DateUtil.getIntTodayDate());
        Realm realm = IxmeroRealm.get().ixmero();
        assertEquals(secondDay, AccountHelper.from(app).getSignedUser(realm).getPreference().getTodayDate());
        realm.close();
        int[] after = expectedAmounts(taskId, firstDay);
        assertEquals(2, before[0]);
        // after[1] is the new day's amount: 10 pages over the four days left is 2.5, and the test
        // expects 3 there.
        assertEquals("the 10 pages left are not shared by the four days left", 3, after[1]);
        // and the alarm is set again for the next day
        assertJob(jobs, DateChangeSchedulingService.JOB_ID, new ComponentName(app, DateChangeSchedulingService.class));
    }

    /** With its finish time cleared the planner's day ends at the default 04:00 again. */
    @Test
    public void clearedFinishTimeEndsTheDayAtFour() throws Exception {
        TestPlanner.awayFromMinuteEnd();
        Calendar now = Calendar.getInstance();
        // Skipped before 04:00: at 02:30 a day ending at 04:00 would still be the previous
        // calendar day, so the assert could not hold.
        assumeTrue(now.get(Calendar.HOUR_OF_DAY) >= 4);
        Calendar end = (Calendar) now.clone();
        end.add(Calendar.MINUTE, 1);
        DateProvider.getInstance().setFinishTime(String.format("%02d:%02d", end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE)));

        DateProvider.getInstance().setFinishTime("");
        // With the day ending at 04:00 and now past it, the planner's day is now's calendar date
        // as a yyyyMMdd int.
        assertEquals(DateUtil.formatToInt(now.getTime()), DateUtil.getIntTodayDate());
    }

    /** The planner's finish time, in the preference and in DateProvider (as the sync sets it). */
    private static void setFinishTime(Application app, Calendar time) {
        String finishTime = String.format("%02d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        Realm realm = IxmeroRealm.get().ixmero();
        // The preference is changed inside a Realm transaction; DateProvider is set separately
        // afterwards, as nothing here copies the preference into it.
        realm.beginTransaction();
        AccountHelper.from(app).getSignedUser(realm).getPreference().setFinishTime(finishTime);
        realm.commitTransaction();
        realm.close();
        DateProvider.getInstance().setFinishTime(finishTime);
    }

    /** The task's expected amounts on the five days from firstDay (0 where no day is stored yet). */
    private static int[] expectedAmounts(long taskId, int firstDay) {
        Realm realm = IxmeroRealm.get().ixmero();
        Task task = Task.Companion.findById(taskId, realm);
        // Five slots for the task's five days; slot i is firstDay plus i, so slot 1 is the day
        // after firstDay.
        int[] amounts = new int[5];
        for (int i = 0; i < 5; i++) {
            Day day = task.getDay(DateUtil.formatToInt(DateUtil.addDate(DateUtil.parseDate(firstDay), i)));
            // A day with no stored Day counts as 0 instead of failing on null.
            amounts[i] = day == null ? 0 : day.getExpectAmount();
        }
        // The amounts are already copied into ints, so closing the Realm here cuts off no read.
        realm.close();
        return amounts;
    }

    private static void assertJob(JobScheduler jobs, int id, ComponentName service) {
        JobInfo job = jobs.getPendingJob(id);
        assertNotNull("no job " + service.getShortClassName() + " queued", job);
        assertEquals(service, job.getService());
    }
}
