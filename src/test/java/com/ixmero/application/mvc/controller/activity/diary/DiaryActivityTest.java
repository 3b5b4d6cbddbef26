/*
 * Tests the diary screen opened from a task detail screen. One helper makes a signed-in repeat
 * task, and another opens its detail screen. It clicks the diary view on the current pager page to
 * capture the intent that would start DiaryActivity. The first test starts the diary from that
 * intent, types a body, saves from the toolbar menu, and waits until the activity finishes before
 * reading the day from realm. The second test deletes the day named in the intent before the diary
 * starts and expects the screen to finish at once. Shared state is cleared after each test.
 */
package com.ixmero.application.mvc.controller.activity.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.draradex.proto.R;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity_;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailCalendarFragment;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.mvp.taskcreate.base.TaskCreateHelperUtil;
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;
import com.ixnovik.framework.widget.LockableViewPager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** Diary: the diary opened from today's page of a task's detail screen is saved from its menu onto that day. */
@RunWith(RobolectricTestRunner.class)
public class DiaryActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @After
    public void forgetApp() {
        // Runs after each test, so what one test leaves in process-wide state is not seen by the
        // next.
        TestPlanner.forgetProcessState();
    }

    @Test
    public void writtenDiaryIsStoredOnTheDay() throws Exception {
        long taskId = newTask("Workbook");
        Intent next = diaryOfToday(taskId);
        // The click must lead to DiaryActivity itself, compared by the intent component's class
        // name.
        assertEquals(DiaryActivity.class.getName(), next.getComponent().getClassName());

        // The captured intent goes to a real DiaryActivity, so extras set by the detail screen,
        // such as KEY_DAY_ID, reach it unchanged.
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) diary.findViewById(R.id.editText_body)).setText("Solved the hard ones");
        // The toolbar is looked up by the appcompat action bar id, and its title must be the
        // task's name, Workbook.
        Toolbar bar = diary.findViewById(androidx.appcompat.R.id.action_bar);
        assertEquals("Workbook", bar.getTitle().toString());
        // performIdentifierAction returns true only when the save item was handled, so a missing
        // item or an unhandled action fails here.
        assertTrue(bar.getMenu().performIdentifierAction(R.id.menuitem_saveDiary, 0));

        // The diary is not finished right after the save action, so the test waits on isFinishing.
        // The realm read below relies on this wait.
        waitFor(diary::isFinishing);
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            // The day is looked up on the task by today's int date, the page the diary was opened
            // from. It must hold exactly one diary with the typed body.
            Day today = realm.where(Task.class).equalTo("id", taskId)
                    .findFirst().getDay(DateUtil.getIntTodayDate());
            assertEquals(1, today.getDiaries().size());
            assertEquals("Solved the hard ones", today.getDiaries().first().getBody());
        }
    }

    @Test
    public void diaryOfADayNoLongerStoredCloses() {
        Intent next = diaryOfToday(newTask("Essay"));
        // The day is gone by the time the diary screen opens (as after a sync that removed it).
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            realm.beginTransaction();
            // The day id comes from the intent's KEY_DAY_ID extra, so the deleted day is exactly
            // the one the diary will ask for. A missing extra gives -1, which matches no day and
            // makes findFirst return null.
            realm.where(Day.class).equalTo("id", next.getLongExtra(DiaryActivity.KEY_DAY_ID, -1L)).findFirst().deleteFromRealm();
            realm.commitTransaction();
        }

        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With its day gone, the diary screen must already be finishing once setup and one looper
        // idle are done; no waiting is used.
        assertTrue(diary.isFinishing());
    }

    /** A signed-in planner's new daily task, made the way the task-create screen makes it. */
    private static long newTask(String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Signing in here instead of in a setup method brings the account back after each @After
        // reset and before the task is made.
        TestPlanner.signIn(app);
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            TaskCreateViewData form = new TaskCreateViewData(30).setName(name).setUnit("pages")
                    .setTypeIndex(TaskCreateViewData.TYPE_REPEAT).setAmount(20).setSupplementDayOfWeek(-1);
            // Only the task's id leaves this method, read before try-with-resources closes the
            // realm.
            return new AutoSchedulingService(app).create(TaskCreateHelperUtil.Companion.getTaskFromViewData(form, realm),
                    AccountHelper.from(app).getSignedUser(realm), realm).getId();
        }
    }

    /** The diary screen's intent, from the diary button on today's page of the task's detail screen. */
    private static Intent diaryOfToday(long taskId) {
        // The detail screen is built from its own intent builder with the task id. The looper is
        // then idled so the pager and its pages exist.
        TaskDetailActivity_ detail = Robolectric.buildActivity(TaskDetailActivity_.class,
                TaskDetailActivity.intent(RuntimeEnvironment.getApplication()).taskId(taskId).get()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LockableViewPager pager = detail.findViewById(R.id.bottomDetailViewPager);
        ((TaskDetailCalendarFragment.BottomDetailViewPageradapter) pager.getAdapter()).getViewAt(pager.getCurrentItem())
                .findViewById(R.id.diaryView).performClick();
        // The shadow records the intent the click started, and the caller then builds the diary
        // activity from it.
        return shadowOf(detail).getNextStartedActivity();
    }

    /**
     * Polls up to 400 times, idling the main looper each round and sleeping 25 ms while still not
     * done, so it gives up after about 10 seconds of sleep. The final assertion fails with "timed
     * out" if the condition never became true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked again after idling, so no sleep is spent once the looper
            // work has finished the job.
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
