/*
 * Checks that the statistics screen ranks time done by task and by category, switches to a monthly
 * period, keeps that period when the screen is recreated, and labels empty days of the daily trend
 * by weekday. Data is written straight into the realm: signIn adds an account and a bare local
 * User, then addCategory and addTimeTask add categories and one-hour tasks with seconds done. Only
 * after that is the activity built. The ranking cards fill asynchronously, so awaitRanking idles
 * the looper and polls before it asserts.
 */
package com.ixmero.android.application.mvc.controller.statistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.draradex.proto.R;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.statistics.StatisticsDateRange;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.mvp.taskcreate.base.TaskCreateHelperUtil;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.application.mvc.view.statistics.TrendFragmentLayout;
import com.ixmero.application.mvc.view.statistics.TrendFragmentLayoutListener;
import com.ixmero.application.util.DateUtil;
import com.ixnovik.framework.widget.chart.TrendChartView;
import com.ixmero.server.StandInServer;

import io.realm.Realm;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Statistics: this week's studied time is ranked by task, then by category, then over the month. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
        // The reset here also clears state left by any earlier test class in the same process.
        TestPlanner.forgetProcessState();
    }

    @After
    public void tearDown() {
        TestPlanner.forgetProcessState();
    }

    @Test
    public void ranksDoneTimeByTaskAndByCategory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A unique email for each run, so the account's data holds only this test's rows.
        signIn(app, "t3-statistics-" + System.nanoTime() + "@example.com");
        // One realm is used for all setup writes and is closed before the activity opens its own.
        Realm realm = IxmeroRealm.get().ixmero();
        long math = addCategory(realm, "Math");
        long english = addCategory(realm, "English");
        // Seconds done are 1800, 1200 and 2400, shown below as 00:30, 00:20 and 00:40; Math totals
        // 1800 + 1200 = 3000 s, shown as 00:50.
        addTimeTask(app, realm, "Algebra", math, 1800);
        addTimeTask(app, realm, "Geometry", math, 1200);
        addTimeTask(app, realm, "Reading", english, 2400);
        realm.close();

        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        // by task (the first view): Reading 40 min, Algebra 30, Geometry 20
        awaitRanking(activity, "Reading", "00:40");
        assertRow(activity, R.id.textView_doneSecondRanking_taskName_second, R.id.textView_doneSecondRanking_doneSecond_second, "Algebra", "00:30");
        assertRow(activity, R.id.textView_doneSecondRanking_taskName_third, R.id.textView_doneSecondRanking_doneSecond_third, "Geometry", "00:20");

        // the toolbar's criterion item: by category, Math 50 min, English 40
        Toolbar toolbar = activity.findViewById(R.id.toobar);
        // Exactly one item is expected, which getItem(0) below relies on.
        assertEquals("the toolbar's menu items", 1, toolbar.getMenu().size());
        MenuItem criterion = toolbar.getMenu().getItem(0);
        // The item's title follows the current criterion: the task label before the tap, the
        // category label after it.
        assertEquals(activity.getString(R.string.label_view_as_task), criterion.getTitle().toString());
        Finger.tap(toolbar.findViewById(criterion.getItemId()));
        assertEquals(activity.getString(R.string.label_view_as_category), criterion.getTitle().toString());
        awaitRanking(activity, "Math", "00:50");
        assertRow(activity, R.id.textView_doneSecondRanking_taskName_second, R.id.textView_doneSecondRanking_doneSecond_second, "English", "00:40");

        // the period picker heading the screen: this month
        Finger.tap(activity.findViewById(R.id.spinner_toolbar));
        // The period spinner opens a popup; its content is the most recent popup window the
        // application shadow recorded.
        View dropDown = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        Finger.tap(Finger.text(dropDown, activity.getString(R.string.label_monthly_period)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // a list row answers after its pressed look
        TextView period = activity.findViewById(R.id.textView_currentPeriod);
        // The heading must equal the formatted text of the default month range.
        assertEquals(StatisticsDateRange.getDefaultMonthInstance().formatDateRangeToString(), period.getText().toString());
        // The month still contains today's tasks and the criterion is still category, so Math
        // stays first at 00:50.
        awaitRanking(activity, "Math", "00:50");
    }

    @Test
    public void monthlyPeriodStaysAfterTheScreenIsRecreated() throws Exception {
        signIn(RuntimeEnvironment.getApplication(), "t3-statistics-" + System.nanoTime() + "@example.com");
        // The controller is kept so that this same screen can be recreated below.
        ActivityController<StatisticsActivity> screen = Robolectric.buildActivity(StatisticsActivity.class).setup();
        StatisticsActivity activity = screen.get();
        Finger.tap(activity.findViewById(R.id.spinner_toolbar));
        View dropDown = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        Finger.tap(Finger.text(dropDown, activity.getString(R.string.label_monthly_period)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // After recreation the new instance must still show the monthly range rather than the
        // screen's starting period.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The view is read from screen.get(), the new instance, because the old activity is gone
        // after recreate.
        TextView period = screen.get().findViewById(R.id.textView_currentPeriod);
        assertEquals(StatisticsDateRange.getDefaultMonthInstance().formatDateRangeToString(), period.getText().toString());
    }

    @Test
    public void dailyTrendNamesAnEmptyDayByItsWeekday() {
        Application app = RuntimeEnvironment.getApplication();
        TrendFragmentLayoutListener listener = new TrendFragmentLayoutListener() {
            public void onSetDailyMode() {}
            public void onSetWeeklyMode() {}
            public void onSetMonthlyMode() {}
            public void onSelectedTrendChartItem(TrendChartView.DataOfDay dataOfDay) {}
        };
        // The layout is built directly, with a listener whose callbacks do nothing and null for
        // the other two arguments; the themed inflater is needed so the layout's styled views can
        // inflate.
        TrendFragmentLayout layout = new TrendFragmentLayout(null, listener,
                LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme)), null);
        // Dates are yyyyMMdd integers; the SparseArray is empty, so no day has data, yet each of
        // the three days in the range must still get an entry.
        layout.setDailyDataOfDays(new SparseArray<TrendChartView.DataOfDay>(), 20240107, 20240109); // Sunday to Tuesday
        TrendChartView chart = (TrendChartView) layout.findViewById(R.id.trendChartView_trendFragment);
        // Three days in give three entries out, indexed from the start of the range.
        assertEquals("Sun", chart.getDataOfDays().get(0).getSubTitle());
        assertEquals("Mon", chart.getDataOfDays().get(1).getSubTitle());
        assertEquals("Tue", chart.getDataOfDays().get(2).getSubTitle());
    }

    /** The cards load on background threads and post back to the main thread. */
    private static void awaitRanking(StatisticsActivity activity, String firstName, String firstTime) throws InterruptedException {
        // Up to 200 passes of idle plus a 25 ms sleep, about 5 s, stopping early once the first
        // row shows the expected name; on timeout the assertRow below reports the mismatch.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            TextView name = activity.findViewById(R.id.textView_doneSecondRanking_taskName_first);
            if (name != null && firstName.contentEquals(name.getText())) break;
            Thread.sleep(25);
        }
        assertRow(activity, R.id.textView_doneSecondRanking_taskName_first, R.id.textView_doneSecondRanking_doneSecond_first, firstName, firstTime);
    }

    /**
     * Compares both text views of one ranking row; an id missing from the screen throws a
     * NullPointerException rather than failing an assert.
     */
    private static void assertRow(StatisticsActivity activity, int nameId, int timeId, String name, String time) {
        assertEquals(name, ((TextView) activity.findViewById(nameId)).getText().toString());
        assertEquals(time, ((TextView) activity.findViewById(timeId)).getText().toString());
    }

    /** A one-hour time task for today with the given seconds done, made as the create screen makes it. */
    private static void addTimeTask(Application app, Realm realm, String name, long categoryId, int doneSecond) {
        // A time-type form with timeSecond 3600 is filled the way the create screen fills it, then
        // turned into a Task against this realm.
        TaskCreateViewData form = new TaskCreateViewData(30).setName(name).setCategoryId(categoryId)
                .setTypeIndex(TaskCreateViewData.TYPE_TIME).setTimeSecond(3600).setSupplementDayOfWeek(-1);
        AutoSchedulingService scheduling = new AutoSchedulingService(app);
        // The task is created for the signed user, so it belongs to the fresh account.
        Task task = scheduling.create(TaskCreateHelperUtil.Companion.getTaskFromViewData(form, realm),
                AccountHelper.from(app).getSignedUser(realm), realm);
        // The seconds are recorded on today's day of the task, so they fall inside both the week
        // and the month the screen shows.
        scheduling.updateBySecond(doneSecond, task.getDay(DateUtil.getIntTodayDate()), realm);
    }

    private static long addCategory(Realm realm, String name) {
        User user = AccountHelper.from(RuntimeEnvironment.getApplication()).getSignedUser(realm);
        // Creating the category, linking it to the user and adding it to the user's list all
        // happen in one transaction.
        realm.beginTransaction();
        Category category = new Category();
        category.setName(name);
        category.setArchived(false);
        // Reassigned to the object that add returns, so setUser and getId below act on that
        // object.
        category = (Category) category.add(realm);
        category.setUser(user);
        user.getCategories().add(category);
        realm.commitTransaction();
        // The id is read after the commit and passed to addTimeTask as the category of its tasks.
        return category.getId();
    }

    /** A fresh account, so its realm holds only what this test puts there. */
    private static void signIn(Application app, String email) {
        // Requests carry ANDROID_ID, and Robolectric leaves it unset.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "t3-device");
        UserDTO account = new UserDTO();
        account.setEmail(email);
        account.setAuthToken("token");
        // Only an email and a token are given to the account manager; unlike SignedIn.user, no
        // register call reaches the server.
        AccountHelper.from(app).addAccount(account);
        Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();
        // A bare local row with only the email set, which the setup helpers then read back through
        // getSignedUser.
        User user = new User();
        user.setEmail(email);
        realm.copyToRealm(user);
        realm.commitTransaction();
        realm.close();
    }
}
