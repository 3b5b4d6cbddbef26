/*
 * Tests the main screen's task list and its sync. Each test starts its own application, signs in
 * through plannerWithTask, and builds MainActivity into the screen field, which leaveMainScreen
 * tears down after each test. The first test drives a task row: tap, long press, play icon, then a
 * check made through StopwatchService2. The second makes a conflicting change as another device,
 * using raw OkHttp calls with the same account's headers, and expects the sync dialog to name that
 * device. waitFor runs the main looper while it polls, which lets the posted UI work progress.
 */
package com.ixmero.android.application.mvp.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity_;
import com.ixmero.android.application.mvp.stopwatch.StopwatchActivity2;
import com.ixmero.android.application.mvp.stopwatch.StopwatchService2;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.server.StandInServer;
import com.ixnovik.framework.widget.chart.PieChartView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import io.realm.Realm;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MainActivityTest {

    /** The main screen the test opened. */
    private ActivityController<MainActivity> screen;

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    /**
     * As a user does, waits for the main list's sync to end, then leaves the main screen. Its list takes the refreshes
     * that the process sends to every list: left open, it would sync again with the next test's list, in turns.
     */
    @After
    public void leaveMainScreen() throws InterruptedException {
        // JUnit makes a new instance for every test, so the field is null when a test failed
        // before building the screen.
        if (screen == null) return;
        SwipeRefreshLayout refresh = screen.get().findViewById(R.id.swipeRefreshLayout);
        if (refresh != null) waitFor(() -> !refresh.isRefreshing());
        // Runs the lifecycle down in order (pause, stop, destroy), as leaving the screen does.
        screen.pause().stop().destroy();
    }

    /**
     * Today's task is listed, several rows to a screen; a tap on its row opens its detail, a long press offers
     * to delete it, a tap on its play icon opens the stopwatch, and its check, once done, is stored and shown on the row.
     */
    @Test
    public void todaysTaskOpensAndShowsItsCheck() throws Exception {
        Application app = TestPlanner.application();
        long taskId = plannerWithTask(app, "Vocabulary");
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        waitFor(() -> main.findViewById(R.id.recyclerView) != null); // the tabs are built after the first migration
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Waits until the list holds exactly the one task row.
        waitFor(() -> list.getChildCount() == 1);
        while (shadowOf(main).getNextStartedActivity() != null) { } // what the first resume opened (onboarding)

        View row = list.getChildAt(0);
        View container = row.findViewById(R.id.linearLayout_container);
        assertEquals("Vocabulary", ((TextView) row.findViewById(R.id.textView_leftAmount)).getText().toString());
        // A new task starts with an empty pie (progress 0) and the in-progress background.
        assertEquals(0f, ((PieChartView) row.findViewById(R.id.pieChartView)).getProgress(), 0f);
        assertEquals(0xFFFFFFFF, backgroundColour(container)); // in progress
        // Needs the list to be at least five rows tall; with rows of 100 px, the list must be 500
        // px or more.
        assertTrue("several rows fit", list.getHeight() >= 5 * row.getHeight());

        Finger.tap(row);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the task's local id under TASK_ID_EXTRA, and -1 is the
        // default when the extra is missing.
        assertEquals(taskId, detail.getLongExtra(TaskDetailActivity_.TASK_ID_EXTRA, -1));

        Finger.longPress(row);
        // the list's own delete dialog (a dialog the first start opens may come later)
        Dialog delete = ((DialogFragment) main.getMainFragment().getCurrentFragment().getChildFragmentManager()
                .findFragmentByTag("DeleteItemDialog")).getDialog();
        Finger.text(delete.getWindow().getDecorView(), main.getString(R.string.message_delete_task, "Vocabulary"));
        // Dismissed so that it stays out of the way of the later dialog and row checks.
        delete.dismiss();

        // The row's play icon opens the stopwatch on the task, whose completion dialog checks the day through the service.
        Finger.tap(row.findViewById(R.id.playIconView));
        Intent stopwatch = shadowOf(main).getNextStartedActivity();
        assertEquals(StopwatchActivity2.class.getName(), stopwatch.getComponent().getClassName());
        long dayId;
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            // The id is read inside the Realm block, and only the long leaves the closed Realm.
            dayId = Task.Companion.findById(taskId, realm).getToday().getId();
        }
        // The check is made directly through the service, as the stopwatch's completion dialog
        // would make it, with true marking the day done.
        Robolectric.buildService(StopwatchService2.class).create().get().updateCheckDay(dayId, true, null);

        // The row is redrawn after the change, so the test waits for a full pie (progress 1)
        // before reading the colour.
        waitFor(() -> list.getChildCount() == 1
                && ((PieChartView) list.getChildAt(0).findViewById(R.id.pieChartView)).getProgress() == 1f);
        assertEquals(0xFF43A047, backgroundColour(list.getChildAt(0).findViewById(R.id.linearLayout_container))); // done
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            assertTrue(Day.Companion.findById(dayId, realm).getDone());
        }
    }

    /** The colour the row's background shows in its present state. */
    private static int backgroundColour(View view) {
        // getCurrent picks the drawable for the view's present state, which is expected to be a
        // GradientDrawable; its ColorStateList default gives one ARGB int.
        return ((GradientDrawable) view.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /**
     * Sync on the main screen: today's check, done here while the planner's tablet made the day off, asks whose
     * copy to keep and names the tablet, the device that synced last.
     */
    @Test
    public void conflictingCheckNamesTheOtherDevice() throws Exception {
        Application app = TestPlanner.application();
        long taskId = plannerWithTask(app, "Vocabulary");
        // Syncs first so that today's day gets a server id, which the other device's request must
        // name.
        new SyncDataService().sync(ConflictParam.None).blockingAwait(); // the new task goes up
        long dayId, dayServerId;
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            Day today = Task.Companion.findById(taskId, realm).getToday();
            dayId = today.getId();
            dayServerId = today.getServerId();
        }
        // The tablet registers under its name and syncs its change, as the app sends them.
        asOtherDevice(app, "POST", "register_device", "{\"user\": {\"uuid\": \"tablet-0001\", \"device_name\": \"Tablet\", \"platform\": \"android\"}}");
        // The other device marks the same day as not expected to be checked, so checking it here
        // conflicts at the next sync.
        asOtherDevice(app, "PATCH", "sync", "{\"device_uuid\": \"tablet-0001\", \"days\": [{\"id\": " + dayServerId + ", \"expect_check\": false}]}");

        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        waitFor(() -> main.findViewById(R.id.recyclerView) != null); // the tabs are built after the first migration
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        // Checking the day on this device after the tablet's change is what makes the sync open
        // the conflict dialog.
        Robolectric.buildService(StopwatchService2.class).create().get().updateCheckDay(dayId, true, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The positive button carries the name of the device that synced last.
        assertEquals("Tablet", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    /** A request of the signed-in planner's other device to the backend stand-in. */
    private static void asOtherDevice(Application app, String method, String path, String json) throws Exception {
        // Sends the signed-in account's email and token headers, so the server sees the same user,
        // told apart only by the device uuid in the body.
        AccountHelper account = AccountHelper.from(app);
        Request request = new Request.Builder().url(StandInServer.getUrl() + path)
                .header("X-User-Email", account.getEmail()).header("X-User-Token", account.getAuthenticationToken())
                .method(method, RequestBody.create(MediaType.parse("application/json"), json)).build();
        // The response is closed by try-with-resources. isSuccessful accepts only status codes 200
        // to 299.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    /** A signed-in planner (after the sign-in's first sync) with a check task for today; returns its id. */
    static long plannerWithTask(Application app, String name) {
        // Syncs after signing in and before creating the task, so the sign-in's first sync runs
        // before the new task exists.
        SignedIn.user(app, "Mina");
        new SyncDataService().sync(ConflictParam.None).blockingAwait();
        // Package-private, so other tests in this package can call it. It returns the id given by
        // TestPlanner.createTask.
        return TestPlanner.createTask(app, new TaskCreateViewData(1).setName(name));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 500 rounds of 20 ms, about 10 s, idling the main looper each round so
        // that posted UI work runs.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks the condition once more so that a timeout fails with this message.
        assertTrue("not reached within 10 s", condition.getAsBoolean());
    }
}
