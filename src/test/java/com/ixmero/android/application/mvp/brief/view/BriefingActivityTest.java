package com.ixmero.android.application.mvp.brief.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.mvp.welcome.WelcomeSteps;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.mvp.brief.helper.TodayTodoAdapter;
import com.ixmero.android.application.mvp.brief.interfaces.BriefActivityPresenter;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Today's brief: opened as my page and the main screen open it, it walks to the expired tasks and today's plan. */
@RunWith(RobolectricTestRunner.class)
public class BriefingActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void briefShowsExpiredTasksAndTodaysPlan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(app, "Mina");
        new SyncDataService().sync(ConflictParam.None).blockingAwait(); // the sign-in's first sync
        // This task ends 29 days from today, so it is still running and belongs on today's plan.
        TestPlanner.createTask(app, new TaskCreateViewData(30).setName("Grammar book")
                .setTypeIndex(TaskCreateViewData.TYPE_TOTAL_BY_AMOUNT).setAmount(60).setUnit("pages")
                .setEndDate(DateUtil.getIntDiffDateFromToday(29)));
        // This task ran from three days ago to yesterday, so it has expired; with nothing done,
        // its subtitle reads "0 / 9 pages".
        TestPlanner.createTask(app, new TaskCreateViewData(3).setName("Essay draft")
                .setTypeIndex(TaskCreateViewData.TYPE_TOTAL_BY_AMOUNT).setAmount(9).setUnit("pages")
                .setStartDate(DateUtil.getIntDiffDateFromToday(-3)).setEndDate(DateUtil.getIntDiffDateFromToday(-1)));

        BriefingActivity brief = Robolectric.buildActivity(BriefingActivity.class, new Intent(app, BriefingActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the brief loads after 200 ms
        ViewPager pager = brief.findViewById(R.id.viewPager);
        BriefActivityPresenter.BriefPagerAdapter pages = (BriefActivityPresenter.BriefPagerAdapter) pager.getAdapter();
        // greeting, yesterday's result, expired tasks, today's plan, todos, summary
        assertEquals(6, pages.getCount());

        // The greeting page: no plan was finished yesterday, so it says so; no report view shows out of its state.
        View greeting = pages.getViewAt(0);
        assertTrue(Finger.shows(greeting, app.getString(R.string.message_today_not_plan_finish)));
        assertFalse(greeting.findViewById(R.id.dailyReportTimeTableView).isShown());
        assertFalse(greeting.findViewById(R.id.dailyReportResultView).isShown());
        assertFalse(greeting.findViewById(R.id.editText_makeTodo).isShown());
        // Today's day off is offered on the right, clear of the screen's edges.
        int[] offDay = new int[2], content = new int[2];
        // getLocationInWindow fills x and then y. The label must sit right of the pager's middle
        // and below the top of the content view.
        Finger.text(brief.getWindow().getDecorView(), app.getString(R.string.message_today_is_off_day)).getLocationInWindow(offDay);
        brief.findViewById(android.R.id.content).getLocationInWindow(content);
        assertTrue("the day-off label sits at the edge", offDay[0] > pager.getWidth() / 2 && offDay[1] > content[1]);

        // Two taps from the greeting pass yesterday's result and land on the expired tasks, the
        // third page.
        next(brief, 2);
        View expired = pages.getViewAt(pager.getCurrentItem());
        assertEquals(app.getString(R.string.message_how_to_not_complete_plan), text(expired, R.id.textView_title));
        View expiredRow = ((RecyclerView) expired.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("Essay draft", text(expiredRow, R.id.textView_taskTitle));
        assertEquals("0 / 9 pages", text(expiredRow, R.id.textView_taskSubTitle));
        // The expired row's first button offers to extend the task's period.
        assertEquals(app.getString(R.string.label_period_extend), text(expiredRow, R.id.button_first));

        // One more tap reaches today's plan.
        next(brief, 1);
        View plan = pages.getViewAt(pager.getCurrentItem());
        assertEquals(app.getString(R.string.message_confirm_today_plan), text(plan, R.id.textView_title));
        RecyclerView planList = plan.findViewById(R.id.recyclerView);
        // The expired task is not offered for today, so only the running task is listed.
        assertEquals(1, planList.getChildCount());
        assertEquals("Grammar book", text(planList.getChildAt(0), R.id.textView_taskTitle));
        // Only the unit suffix is checked; the amount in front of it is left open.
        assertTrue(text(planList.getChildAt(0), R.id.textView_taskSubTitle).endsWith(" pages"));
    }

    /** Robolectric makes a new application for each test: undo its once-a-process set-up. */
    @After
    public void forgetProcessState() {
        TestPlanner.forgetProcessState();
    }

    @Test
    public void todoEditorKeepsTheTypedName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(app, "Jun");
        new SyncDataService().sync(ConflictParam.None).blockingAwait(); // the sign-in's first sync
        TestPlanner.createTask(app, new TaskCreateViewData(1).setName("Buy ink").setTypeIndex(TaskCreateViewData.TYPE_CHECK));

        BriefingActivity brief = Robolectric.buildActivity(BriefingActivity.class, new Intent(app, BriefingActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the brief loads after 200 ms
        ViewPager pager = brief.findViewById(R.id.viewPager);
        BriefActivityPresenter.BriefPagerAdapter pages = (BriefActivityPresenter.BriefPagerAdapter) pager.getAdapter();
        while (!(((RecyclerView) pages.getViewAt(pager.getCurrentItem()).findViewById(R.id.recyclerView)).getAdapter() instanceof TodayTodoAdapter)) {
            next(brief, 1);
        }
        View row = ((RecyclerView) pages.getViewAt(pager.getCurrentItem()).findViewById(R.id.recyclerView)).getChildAt(0);
        // A tap on the todo opens its name for editing; a further tap keeps what was typed.
        Finger.tap(row.findViewById(R.id.textView_taskSubTitle));
        EditText editor = row.findViewById(R.id.editText_input);
        assertEquals("Buy ink", editor.getText().toString());
        editor.setText("Buy red ink");
        // A second tap on the same subtitle must keep the typed text instead of resetting it to
        // the stored name.
        Finger.tap(row.findViewById(R.id.textView_taskSubTitle));
        assertEquals("Buy red ink", editor.getText().toString());
    }

    private static void next(BriefingActivity brief, int times) {
        for (int i = 0; i < times; i++) {
            // The button is found by its label text, so the step follows what the screen shows
            // rather than a view id.
            Finger.tap(Finger.text(brief.getWindow().getDecorView(), brief.getString(R.string.label_next)));
            // Without settling, the next read would see the page that is still sliding out.
            WelcomeSteps.settle(brief.findViewById(R.id.viewPager)); // the page slides in
        }
    }

    private static String text(View parent, int id) {
        // The view with that id under parent must be a TextView, otherwise the cast fails.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
