/*
 * Robolectric tests for the task detail screen, each of which signs in, creates a task, and builds
 * TaskDetailActivity_ from an intent carrying the task id. Most checks act on the page at the
 * bottom pager's current item and then verify both its text and the Realm day record for today.
 * The first test chains four flows in order on the same page: range entry, study-time wheels, the
 * stopwatch entry, and the summary dialog. Helpers find shown dialog fragments, search for a
 * visible calendar cell, tap a number wheel through its window and poll the main looper until a
 * condition holds.
 */
package com.ixmero.android.application.mvc.controller.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvc.controller.dialog.RangeInputDialog;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.view.detail.TaskDetailView;
import com.ixmero.android.application.mvp.stopwatch.StopwatchActivity2;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.mvp.taskcreate.base.TaskCreateHelperUtil;
import com.ixmero.android.application.mvp.taskcreate.dialog.summary.TaskSummaryDailogFragment;
import com.ixmero.application.mvc.controller.dialog.StudyTimeEditingDialogFragment;
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;
import com.ixnovik.framework.widget.LockableViewPager;
import com.ixnovik.framework.widget.calendar.view.CalendarCellView;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** Task detail: the range recorded for today on a task's calendar is stored on the day and its page shows it, as does a study time edited on the wheels and saved by OK; the edit and save buttons show their words, today's stopwatch entry opens the stopwatch, and the edit button shows the task's summary with the daily plan. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class TaskDetailActivityTest {

    @BeforeClass
    public static void server() {
        // The server is started only when no endpoint property is set, and once for the whole
        // class.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void recordedRangeIsStoredAndShown() throws Exception {
        Application app = TestPlanner.application();
        TestPlanner.signIn(app);
        long taskId;
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            // A range task over pages 1 to 100; it is created directly through
            // AutoSchedulingService, and its id is read inside the Realm block, before the Realm
            // closes.
            TaskCreateViewData form = new TaskCreateViewData(30).setName("Textbook").setUnit("pages")
                    .setTypeIndex(TaskCreateViewData.TYPE_RANGE_BY_AMOUNT).setStartPoint(1).setEndpoint(100).setSupplementDayOfWeek(-1);
            taskId = new AutoSchedulingService(app).create(TaskCreateHelperUtil.Companion.getTaskFromViewData(form, realm),
                    AccountHelper.from(app).getSignedUser(realm), realm).getId();
        }

        TaskDetailActivity_ activity = Robolectric.buildActivity(TaskDetailActivity_.class,
                TaskDetailActivity.intent(app).taskId(taskId).get()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LockableViewPager pager = activity.findViewById(R.id.bottomDetailViewPager);
        // The adapter's view at the pager's current item is treated as today's page by every check
        // that follows.
        TaskDetailView today = ((TaskDetailCalendarFragment.BottomDetailViewPageradapter) pager.getAdapter()).getViewAt(pager.getCurrentItem());
        TextView done = today.findViewById(R.id.textView_doneAmount);
        assertEquals("0 / 100 pages", done.getText().toString());

        TextView edit = today.findViewById(R.id.textView_editDoneAmount);
        assertEquals(app.getString(R.string.label_edit), edit.getText().toString());
        edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RangeInputDialog dialog = null;
        // Keeps the last RangeInputDialog among the top-level fragments; if none is shown, dialog
        // stays null and the next use fails.
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof RangeInputDialog) dialog = (RangeInputDialog) shown;
        }
        // Pages 1 to 8 read today.
        ((NumberPicker) dialog.getDialog().findViewById(R.id.numberPicker_endPoint)).setValue(8);
        TextView save = dialog.getDialog().findViewById(R.id.button_save);
        assertEquals("Save", save.getText().toString());
        save.performClick();

        // The saved amount reaches the page asynchronously, so its text is polled rather than read
        // at once.
        waitFor(() -> "8 / 100 pages".equals(done.getText().toString()));
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            Task task = realm.where(Task.class).equalTo("id", taskId).findFirst();
            assertEquals(8, task.getDay(DateUtil.getIntTodayDate()).getDoneAmount());
            // 100 total − 8 done = 92 left.
            assertEquals(92, task.getLeftAmount());
        }

        // Today's study time: its Edit opens the wheels side by side; a tap below the hour wheel's value turns it to 01,
        // and the worded OK saves it to the day and its page.
        Finger.tap(today.findViewById(R.id.textView_editDoneSecond));
        Dialog wheels = shown(activity, StudyTimeEditingDialogFragment.class).getDialog();
        // A tap below the hour wheel's value moves it from 00 to 01, which is 3600 seconds once OK
        // saves it.
        tapBelowValue(wheels.findViewById(R.id.numberPicker_hour));
        Finger.tap(Finger.text(wheels.getWindow().getDecorView(), app.getString(R.string.label_ok)));
        TextView studied = today.findViewById(R.id.textView_doneSecond);
        waitFor(() -> "01h 00min 00s".equals(studied.getText().toString()));
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            assertEquals(3600, realm.where(Task.class).equalTo("id", taskId).findFirst().getDay(DateUtil.getIntTodayDate()).getDoneSecond());
        }

        // Today's stopwatch entry, tapped where its words are drawn, opens the stopwatch.
        Finger.tap(Finger.text(activity.getWindow().getDecorView(), app.getString(R.string.label_start_stopwatch)));
        // Robolectric only records the intent without launching it, so the test checks just the
        // target class name.
        Intent stopwatch = shadowOf(activity).getNextStartedActivity();
        assertEquals(StopwatchActivity2.class.getName(), stopwatch.getComponent().getClassName());

        // The task info names its period, and its edit entry, tapped where its words are drawn, opens the summary,
        // which lists the daily plan.
        Finger.text(activity.findViewById(R.id.taskInfoView), app.getString(R.string.label_period));
        Finger.tap(Finger.text(activity.findViewById(R.id.taskInfoView), app.getString(R.string.label_edit_task)));
        TaskSummaryDailogFragment summary = null;
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof TaskSummaryDailogFragment) summary = (TaskSummaryDailogFragment) shown;
        }
        RecyclerView plan = summary.getDialog().findViewById(R.id.recyclerView_investTime);
        // The plan list must lay out exactly one row, and that row carries the whole range of 100
        // pages.
        assertEquals(1, plan.getChildCount());
        assertEquals("100 pages", ((TextView) plan.getChildAt(0).findViewById(R.id.textView_amount)).getText().toString());
    }

    /** A check task is marked done for today by a tap on its mark, which then reads as done. */
    @Test
    public void checkTaskIsMarkedDoneByItsMark() throws Exception {
        Application app = TestPlanner.application();
        TestPlanner.signIn(app);
        // The task is created with only a name and 30 passed to the view data; this test treats
        // the result as a check task.
        long taskId = TestPlanner.createTask(app, new TaskCreateViewData(30).setName("Vocabulary"));
        TaskDetailActivity_ activity = Robolectric.buildActivity(TaskDetailActivity_.class,
                TaskDetailActivity.intent(app).taskId(taskId).get()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LockableViewPager pager = activity.findViewById(R.id.bottomDetailViewPager);
        TaskDetailView today = ((TaskDetailCalendarFragment.BottomDetailViewPageradapter) pager.getAdapter()).getViewAt(pager.getCurrentItem());
        TextView toggle = today.findViewById(R.id.textView_editCheck);
        // The label reads as complete before the tap; after the tap it must switch to cancel.
        assertEquals(app.getString(R.string.label_complete), toggle.getText().toString());

        Finger.tap(today.findViewById(R.id.imageView_check));
        waitFor(() -> app.getString(R.string.label_cancel).equals(toggle.getText().toString()));
        assertTrue(today.findViewById(R.id.imageView_check).isSelected());
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            // The Realm day for today must store done as well, not only the view.
            assertTrue(realm.where(Task.class).equalTo("id", taskId).findFirst().getDay(DateUtil.getIntTodayDate()).getDone());
        }
    }

    /** The calendar opened, moved two months on by its arrow and folded again shows today's week (the selected day's). */
    @Test
    public void foldedCalendarShowsTodaysWeekAfterAnotherMonth() throws Exception {
        Application app = TestPlanner.application();
        TestPlanner.signIn(app);
        long taskId = TestPlanner.createTask(app, new TaskCreateViewData(30).setName("Vocabulary"));
        TaskDetailActivity_ activity = Robolectric.buildActivity(TaskDetailActivity_.class,
                TaskDetailActivity.intent(app).taskId(taskId).get()).setup().get();
        View calendar = activity.findViewById(R.id.calendarView);
        // The same control opens the calendar and later folds it; the two taps on next move it two
        // months on before it is folded.
        Finger.tap(calendar.findViewById(R.id.view_openAndClose));
        Finger.tap(calendar.findViewById(R.id.imageView_next));
        Finger.tap(calendar.findViewById(R.id.imageView_next));
        Finger.tap(calendar.findViewById(R.id.view_openAndClose));
        assertTrue("today's week is not shown", shownCell(calendar, DateUtil.getIntTodayDate()));
    }

    /**
     * Returns true only when a cell carrying data for the date is shown (isShown also needs its
     * ancestors to be visible); a cell without data is searched as an ordinary ViewGroup.
     */
    private static boolean shownCell(View view, int date) {
        if (view instanceof CalendarCellView && ((CalendarCellView<?>) view).getData() != null) {
            return view.isShown() && DateUtil.formatToInt(((CalendarCellView<?>) view).getData().getDate()) == date;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shownCell(((ViewGroup) view).getChildAt(i), date)) return true;
            }
        }
        return false;
    }

    /**
     * Looks only at the activity's top-level fragments and throws an AssertionError naming the
     * class when none matches.
     */
    private static <T extends Fragment> T shown(TaskDetailActivity_ activity, Class<T> type) {
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(shown)) return type.cast(shown);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A finger's tap on the wheel's row below its value, through the window's root; the wheel turns as it is drawn. */
    private static void tapBelowValue(View wheel) {
        // Idles first so the dialog is laid out before its location and size are read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f;
        // Five sixths down the wheel, below its centred value; for a wheel 300 px tall at y 100
        // the tap lands at 100 + 250 = 350.
        float y = at[1] + wheel.getHeight() * 5 / 6f;
        View root = wheel.getRootView();
        // Down and up share one down time and one point, 50 ms apart, so the wheel sees a tap and
        // not a drag or fling.
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // 30 frames of 20 ms give the wheel 600 ms of looper time to finish turning.
        for (int i = 0; i < 30; i++) {
            root.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Polls for up to 400 rounds with 25 ms sleeps, idling the main looper each time, then fails
     * with "timed out" if the condition is still false.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
