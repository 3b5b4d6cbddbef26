/*
 * Signs in, runs a first sync, and creates a one-hour time task for today with half its seconds
 * recorded. It then opens the main screen, switches to the calendar tab and checks that today's
 * cell carries a 50% achievement. After taps on tomorrow's cell and then today's, the task's name
 * must be drawn in the pager below the month. drawWhileSliding advances pager animations by
 * drawing frames. cellOf finds a date's on-screen cell, returning null when the displayed month
 * lacks it, and top gives a view's window y.
 */
package com.ixmero.android.application.mvc.controller.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.application.mvc.controller.activity.calendar.CalendarItemData;
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;
import com.ixnovik.framework.widget.calendar.CalendarView;
import com.ixnovik.framework.widget.calendar.model.CalendarCellData;
import com.ixnovik.framework.widget.calendar.view.CalendarCellView;

import io.realm.Realm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Calendar: in the main screen's calendar tab, today's cell shows the achievement of today's task; a tapped day's page draws that day's task under the month. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void tappedDayShowsItsTaskInTheTab() {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Calendar");
        SignedIn.storageKeys(context);
        // The first sync after sign-in sets the hour the planner's day ends, which tasks are dated by.
        new SyncDataService().sync(ConflictParam.None).blockingAwait();
        // A one-hour time task for today, half done as the stopwatch records it: the day's total is 50%.
        long id = TestPlanner.createTask(context, new TaskCreateViewData(7).setName("Vocabulary")
                .setTypeIndex(TaskCreateViewData.TYPE_TIME).setTimeSecond(3600).setSupplementDayOfWeek(-1)
                .setEndDate(DateUtil.formatToInt(DateUtil.getDiffDateFromToday(7))));
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            Task task = Task.Companion.findById(id, realm);
            // 1800 of the 3600 seconds recorded on today's day gives 1800 / 3600 = 50%.
            new AutoSchedulingService(context).updateBySecond(1800, task.getDay(DateUtil.getIntTodayDate()), realm);
        }

        // The main screen comes up with the day's task made: it makes the calendar tab's pages, and a page made before
        // its day had a task stays empty (no page is refreshed when a task is made).
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        // The calendar tab, tapped by its words in the tab bar.
        Finger.tap(Finger.text(root.findViewById(R.id.tabLayout_main), context.getString(R.string.label_main_tab_calendar)));
        // Lets the pager slide to the calendar tab before any cell is looked up.
        drawWhileSliding(root);
        CalendarView month = root.findViewById(R.id.calendarView);
        CalendarCellView<?> cell = cellOf(month, DateUtil.getIntTodayDate());
        assertNotNull("no cell for today", cell);
        CalendarItemData today = (CalendarItemData) cell.getData();
        // The cell's data must be marked to show before its rate is checked.
        assertTrue(today.isShow());
        assertEquals(50, today.getAchievementRate());

        // A tap on tomorrow's cell, then on today's: today's page under the month draws the day's task.
        int tomorrow = DateUtil.formatToInt(DateUtil.getDiffDateFromToday(1));
        if (cellOf(month, tomorrow) == null) month.nextMonth();
        // Tomorrow is tapped first, so today's page is chosen by a tap that changes the selected
        // day.
        Finger.tap(cellOf(month, tomorrow));
        drawWhileSliding(root);
        if (cellOf(month, DateUtil.getIntTodayDate()) == null) month.previousMonth();
        Finger.tap(cellOf(month, DateUtil.getIntTodayDate()));
        drawWhileSliding(root);
        // The day pager is looked up in the month's parent, where it lies below the month.
        View page = ((View) month.getParent()).findViewById(R.id.viewPager);
        TextView name = Finger.text(page, "Vocabulary");
        int[] at = new int[2];
        name.getLocationInWindow(at);
        // The name's left edge must be inside the window's width and its top at or below the
        // month's bottom edge, so a name on an off-screen page or over the month fails.
        assertTrue("the day's task is not drawn under the month", at[0] >= 0 && at[0] < root.getWidth()
                && at[1] >= top(month) + month.getHeight() && at[1] < root.getHeight());
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's y in window coordinates, used above with the month's height to find its
        // bottom edge.
        return at[1];
    }

    /** The phone draws the screen for a second while a pager slides to its page (a slide moves on as it is drawn). */
    private static void drawWhileSliding(View root) {
        // Needs the root laid out, since Bitmap.createBitmap throws for a width or height of 0.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Fifty frames, each followed by 20 ms of looper time, about one second of animation in
        // all.
        for (int i = 0; i < 50; i++) {
            root.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The cell of the given date that is drawn on the screen (the month pager also holds the months beside it). */
    private static CalendarCellView<?> cellOf(View view, int date) {
        if (view instanceof CalendarCellView) {
            CalendarCellData data = ((CalendarCellView<?>) view).getData();
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // Date match alone is not enough: neighbouring months held by the pager lie beside the
            // screen, and their cells fail the x check.
            if (data != null && DateUtil.formatToInt(data.getDate()) == date && at[0] >= 0 && at[0] < view.getRootView().getWidth()) {
                return (CalendarCellView<?>) view;
            }
        }
        // Searches depth first and returns the first match, so a date is found only once even if
        // laid out twice.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CalendarCellView<?> found = cellOf(group.getChildAt(i), date);
                if (found != null) return found;
            }
        }
        // Null when no visible cell has the date; callers use this to switch month.
        return null;
    }
}
