package com.ixmero.android.application.mvc.controller.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draradex.proto.AnalyticsTrackers;
import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.mvp.taskcreate.base.TaskCreateHelperUtil;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.android.application.util.FA;
import com.ixmero.application.mvc.controller.activity.calendar.CalendarItemData;
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;
import com.ixnovik.framework.widget.calendar.view.CalendarCellView;

import io.realm.Realm;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Job 9 (calendar): today's cell of the calendar tab shows the achievement of today's task; tapped, today's page names the task. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
        forgetProcessState();
    }

    @After
    public void tearDown() {
        forgetProcessState();
    }

    /**
     * Robolectric makes a new application for each test in one process: undo the app's once-only
     * analytics set-up and the account helper that holds the previous application's accounts.
     */
    private static void forgetProcessState() {
        ReflectionHelpers.setStaticField(AccountHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(FA.class, "sInstance", null);
        ReflectionHelpers.setStaticField(AnalyticsTrackers.class, "sInstance", null);
    }

    @Test
    public void todayShowsItsAchievement() {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app, "t3-calendar-" + System.nanoTime() + "@example.com");
        // A one-hour time task for today, half done: the day's total is 50%.
        Realm realm = IxmeroRealm.get().ixmero();
        TaskCreateViewData form = new TaskCreateViewData(30).setName("Vocabulary")
                .setTypeIndex(TaskCreateViewData.TYPE_TIME).setTimeSecond(3600).setSupplementDayOfWeek(-1);
        AutoSchedulingService scheduling = new AutoSchedulingService(app);
        Task task = scheduling.create(TaskCreateHelperUtil.Companion.getTaskFromViewData(form, realm),
                AccountHelper.from(app).getSignedUser(realm), realm);
        scheduling.updateBySecond(1800, task.getDay(DateUtil.getIntTodayDate()), realm);
        realm.close();

        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CalendarFragment_.builder().build()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View root = host.get().getWindow().getDecorView();
        CalendarCellView<?> cell = findToday(root);
        assertNotNull("no cell for today", cell);
        CalendarItemData today = (CalendarItemData) cell.getData();
        assertTrue(today.isShow());
        assertEquals(50, today.getAchievementRate());

        // A tap on today's cell shows today's page under the month, naming today's task.
        Finger.tap(cell);
        View month = root.findViewById(R.id.calendarView);
        View page = root.findViewById(R.id.viewPager);
        TextView named = Finger.text(page, "Vocabulary");
        assertTrue("today's task is not drawn on the page", top(named) >= top(month) + month.getHeight()
                && top(named) + named.getHeight() <= top(page) + page.getHeight());
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static CalendarCellView<?> findToday(View view) {
        if (view instanceof CalendarCellView) {
            Object data = ((CalendarCellView<?>) view).getData();
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (data instanceof CalendarItemData && ((CalendarItemData) data).isToday() && at[0] >= 0) return (CalendarCellView<?>) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CalendarCellView<?> found = findToday(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A fresh account, so its realm holds only what this test puts there. */
    private static void signIn(Application app, String email) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "t3-device");
        UserDTO account = new UserDTO();
        account.setEmail(email);
        account.setAuthToken("token");
        AccountHelper.from(app).addAccount(account);
        Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();
        User user = new User();
        user.setEmail(email);
        realm.copyToRealm(user);
        realm.commitTransaction();
        realm.close();
    }
}
