package com.ixmero.android.application.mvp.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity_;
import com.ixmero.android.application.mvp.stopwatch.StopwatchActivity2;
import com.ixmero.android.application.mvp.stopwatch.StopwatchService2;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.server.StandInServer;
import com.ixnovik.framework.widget.chart.PieChartView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    /** Job 3: today's task is listed; a tap opens its detail, and its check, once done, is stored and shown on the row. */
    @Test
    public void todaysTaskOpensAndShowsItsCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long taskId = plannerWithTask(app, "Vocabulary");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        while (shadowOf(main).getNextStartedActivity() != null) { } // what the first resume opened (onboarding)

        View row = list.getChildAt(0);
        assertEquals("Vocabulary", ((TextView) row.findViewById(R.id.textView_leftAmount)).getText().toString());
        assertEquals(0f, ((PieChartView) row.findViewById(R.id.pieChartView)).getProgress(), 0f);

        row.findViewById(R.id.linearLayout_container).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(taskId, detail.getLongExtra(TaskDetailActivity_.TASK_ID_EXTRA, -1));

        // The row's check opens the stopwatch on the task, whose completion dialog checks the day through the service.
        row.findViewById(R.id.frameLayout_startStopwatch).performClick();
        Intent stopwatch = shadowOf(main).getNextStartedActivity();
        assertEquals(StopwatchActivity2.class.getName(), stopwatch.getComponent().getClassName());
        long dayId;
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            dayId = Task.Companion.findById(taskId, realm).getToday().getId();
        }
        Robolectric.buildService(StopwatchService2.class).create().get().updateCheckDay(dayId, true, null);

        waitFor(() -> list.getChildCount() == 1
                && ((PieChartView) list.getChildAt(0).findViewById(R.id.pieChartView)).getProgress() == 1f);
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            assertTrue(Day.Companion.findById(dayId, realm).getDone());
        }
    }

    /** A signed-in planner (after the sign-in's first sync) with a check task for today; returns its id. */
    static long plannerWithTask(Application app, String name) {
        SignedIn.user(app, "Mina");
        new SyncDataService().sync(ConflictParam.None).blockingAwait();
        return TestPlanner.createTask(app, new TaskCreateViewData(1).setName(name));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not reached within 10 s", condition.getAsBoolean());
    }
}
