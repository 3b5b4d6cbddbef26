/*
 * Drives the main screen end to end to check the calendar's daily summary for one day. The test
 * signs in, syncs, and creates a one-hour timed task whose period covers yesterday. It records
 * 2700 seconds on yesterday, then opens the calendar tab, switches it to the daily summary and
 * taps yesterday's cell. Helpers search the view and fragment trees recursively for the calendar,
 * the day's cell and the visible SummaryFragment. The main looper is idled and the decor view is
 * drawn repeatedly so that pagers finish sliding before any position is measured.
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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;
import com.ixnovik.framework.widget.calendar.CalendarView;
import com.ixnovik.framework.widget.calendar.model.CalendarCellData;
import com.ixnovik.framework.widget.calendar.view.CalendarCellView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import io.realm.Realm;

/** Daily summary: in the calendar tab's daily summary, a tapped day shows its total and lists its task with that day's result. */
@RunWith(RobolectricTestRunner.class)
public class SummaryFragmentTest {

    @BeforeClass
    public static void server() {
        // The server is started once per class, and only when no endpoint property is already set;
        // a given endpoint is used as it is.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void summaryListsTheDaysTaskAndResult() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Reviewer");
        SignedIn.storageKeys(context);
        // The first sync after sign-in sets the hour the planner's day ends, which tasks are dated by.
        new SyncDataService().sync(ConflictParam.None).blockingAwait();
        // Dates are compared as DateUtil.formatToInt integers throughout, both against a cell's
        // data and against SummaryFragment.date.
        int yesterday = DateUtil.formatToInt(DateUtil.getDiffDateFromToday(-1));
        // The task runs from three days back to seven days ahead, so yesterday lies inside its
        // period, and it has 3600 seconds planned per day.
        long id = TestPlanner.createTask(context, new TaskCreateViewData(7).setName("Listening")
                .setTypeIndex(TaskCreateViewData.TYPE_TIME).setTimeSecond(3600).setSupplementDayOfWeek(-1)
                .setStartDate(DateUtil.formatToInt(DateUtil.getDiffDateFromToday(-3)))
                .setEndDate(DateUtil.formatToInt(DateUtil.getDiffDateFromToday(7))));
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            // Three quarters of yesterday's hour done, as the stopwatch records it.
            Task task = Task.Companion.findById(id, realm);
            // 2700 of the planned 3600 seconds is what makes the later checks read 75% and a total
            // of 0 h 45 min.
            new AutoSchedulingService(context).updateBySecond(2700, task.getDay(yesterday), realm);
        }

        // The calendar tab, tapped by its words: its bar heads the tab; switch the day pages to the daily summary, then
        // tap yesterday's cell.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the activity posted during setup before the tab is looked up by its label.
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.getWindow().getDecorView();
        Finger.tap(Finger.text(root, context.getString(R.string.label_main_tab_calendar)));
        // Lets the tab switch finish drawing so that the calendar fragment and its views exist
        // before they are searched for.
        drawWhileSliding(root);
        CalendarFragment calendar = find(main.getSupportFragmentManager(), CalendarFragment.class);
        Toolbar toolbar = calendar.getView().findViewById(R.id.toolbar);
        CalendarView month = calendar.getView().findViewById(R.id.calendarView);
        // Window coordinates: the bar's bottom edge must be at or above the month's top edge.
        assertTrue("the bar is not above the month", top(toolbar) + toolbar.getHeight() <= top(month));
        toolbar.getMenu().performIdentifierAction(R.id.menuItem_viewMode, 0);
        // cellOf gives null when the shown month holds no cell for yesterday, as on the first of a
        // month, so the calendar steps back one month first.
        if (cellOf(month, yesterday) == null) month.previousMonth();
        Finger.tap(cellOf(month, yesterday));

        SummaryFragment summary = null;
        // Polls for up to 250 rounds of about 20 ms each, and stops once the visible summary for
        // yesterday has at least three adapter items; the summary is re-read each round because
        // the page can be replaced while it slides.
        for (int i = 0; i < 250 && (summary == null || summary.getAdapter().getItemCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            summary = summaryOf(calendar, yesterday);
        }
        // When the loop runs out, summary may still be null, and this assertion reports that
        // instead of a later NullPointerException.
        assertNotNull("no daily summary for yesterday", summary);
        // Draws again so the recycler lays out its rows at their final places before their tops
        // are compared.
        drawWhileSliding(root);
        // The day's total and its task row are drawn on the page, under the month.
        RecyclerView list = summary.getView().findViewById(R.id.recyclerView_taskSummary);
        // Hour and minute arguments 0 and 45 come from 2700 s = 0 × 3600 + 45 × 60.
        TextView total = Finger.text(list, context.getString(R.string.format_total_hour_minute_text, 0, 45));
        assertTrue("the total is not below the month", top(total) >= top(month) + month.getHeight());
        View row = list.getChildAt(1); // below the day's header
        // The row must be shown and must start inside the list's visible height, not below its
        // bottom edge.
        assertTrue("the task row is not drawn", row.isShown() && top(row) < top(list) + list.getHeight());
        assertEquals("Listening", text(row, R.id.textView_title));
        // 2700 / 3600 = 0.75, shown as 75%.
        assertEquals("75%", text(row, R.id.textView_doneTimePercent));
        assertEquals(context.getString(R.string.format_hour_minute_text_2, 0, 45), text(row, R.id.textView_doneTime));
    }

    /**
     * Gives the y coordinate in the window, which is only comparable between views in the same
     * window.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The phone draws the screen while a pager slides to its page (a slide moves on as it is drawn). */
    private static void drawWhileSliding(View root) {
        // The root must already be laid out, because Bitmap.createBitmap rejects a zero width or
        // height; 50 frames of 20 ms advance the looper by one second in all.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 50; i++) {
            root.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first calendar cell whose data date equals the given
     * integer date; cells without data are skipped, and null means no cell matched.
     */
    private static View cellOf(View view, int date) {
        if (view instanceof CalendarCellView) {
            CalendarCellData data = ((CalendarCellView<?>) view).getData();
            if (data != null && DateUtil.formatToInt(data.getDate()) == date) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cellOf(((ViewGroup) view).getChildAt(i), date);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The summary shown in the day page of the given date. */
    private static SummaryFragment summaryOf(CalendarFragment calendar, int date) {
        // Only visible pages are checked, so a pager's off-screen page for the same date is not
        // returned; each page's own child fragments hold the summary.
        for (Fragment page : calendar.getChildFragmentManager().getFragments()) {
            if (!page.isVisible()) continue;
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof SummaryFragment && ((SummaryFragment) child).date == date) return (SummaryFragment) child;
            }
        }
        return null;
    }

    /** The first fragment of the given class at or below the manager (the calendar sits in the main page's tabs). */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Pre-order depth-first search through every nested child manager; returns null when no
        // fragment of the type exists.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T found = find(fragment.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }
}
