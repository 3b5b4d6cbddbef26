/*
 * Drives the stopwatch under Robolectric. Each test signs in a planner, makes a one-hour time
 * task, runs StopwatchService2 either through its screen or directly, and then reads the task's
 * Day back from Realm. The service is built by hand and bound into the shadow application, so the
 * screen's bind call reaches that same instance. Start intents the app sends are fed into
 * onStartCommand by the test, since Robolectric does not run started services itself. Timings use
 * real sleeps because the stopwatch measures elapsed wall-clock time.
 */
package com.ixmero.android.application.mvp.stopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.TimeHistory;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import io.realm.Realm;

/** The stopwatch run on a task from its screen, then saved, adds the studied time to the task's day in Realm. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StopwatchService2Test {

    /**
     * Starts the local StandInServer once for the class, unless a system property already names an
     * endpoint, so the app's network calls have a server to reach.
     */
    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void studiedTimeLandsInTheTasksDay() throws Exception {
        Application app = TestPlanner.application();
        long[] ids = newTimeTask(app, "Reading");
        // The service is created but never started by the framework; the next line maps its binder
        // to the service's component name so the screen's bindService gets this exact instance,
        // and state read from it reflects what the screen did.
        StopwatchService2 service = Robolectric.buildService(StopwatchService2.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StopwatchService2.class), service.onBind(new Intent()));

        // The stopwatch screen opened on the task: its play button starts the run, its save item ends it.
        Intent open = new StopwatchActivity2.InitialData(new StopwatchActivity2.InitialData.ViewMode.Task(ids[0]), false)
                .serializeToIntent(new Intent(app, StopwatchActivity2.class));
        StopwatchActivity2 screen = Robolectric.buildActivity(StopwatchActivity2.class, open).setup().get();
        // Lets queued main-looper work, such as the bind callback, finish before the play button
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView playPause = screen.findViewById(R.id.imageView_playPause);
        // Keeps the constant state of the picture shown before the tap, so a later comparison
        // shows whether the drawable changed without naming either resource.
        Drawable.ConstantState play = playPause.getDrawable().getCurrent().getConstantState();
        Finger.tap(playPause);
        // Every start intent the tap produced is replayed into the bound service, and the loop
        // drains the queue so none is left behind.
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) service.onStartCommand(sent, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The control now shows the other (pause) picture.
        assertNotEquals(play, playPause.getDrawable().getCurrent().getConstantState());
        assertEquals(StopwatchState.RUNNING, service.getStopwatchData().getState());
        assertTrue(StopwatchService2.Companion.isStopwatchRunning(app));

        Thread.sleep(1100); // the app's stopwatch reads the wall clock
        Finger.tap(screen.findViewById(R.id.menuItem_save));

        // The run became a single TimeHistory; the day's done seconds are whole seconds of its
        // millis, so 1134 ms must show as 1 second.
        Realm realm = IxmeroRealm.get().ixmero();
        Day day = Day.Companion.findById(ids[1], realm);
        assertEquals(1, day.getTimeHistories().size());
        long studied = day.getTimeHistories().get(0).getDoneMillis();
        assertTrue(studied >= 1100);
        assertEquals(studied / 1000, day.getDoneSecond());
        // Each save writes one stopwatch log, and its afterSecond carries the same total as the
        // day.
        assertEquals(1, day.getStopwatchLogs().size());
        assertEquals(studied / 1000, day.getStopwatchLogs().get(0).getAfterSecond());
        realm.close();
        // After saving, the service is back in READY and the static running check is false, so a
        // new run can begin.
        assertEquals(StopwatchState.READY, service.getStopwatchData().getState());
        assertFalse(StopwatchService2.Companion.isStopwatchRunning(app));
    }

    /** A pause is left out of the count, and a paused run survives the service being recreated (as after a process restart). */
    @Test
    public void pauseIsLeftOutAndARestoredRunKeepsItsLaps() throws Exception {
        Application app = TestPlanner.application();
        long[] ids = newTimeTask(app, "Grammar");

        // About 1.1 s of running, then a pause held another 1.1 s; destroying the controller ends
        // the service while the run is paused.
        ServiceController<StopwatchService2> first = startedService(app, ids);
        Thread.sleep(1100);
        first.get().pause();
        Thread.sleep(1100);
        first.destroy();

        // restore() must queue a start intent for the paused run; a fresh service, given only that
        // intent, has to come back PAUSED on the same task.
        StopwatchService2.Companion.restore(app);
        Intent restore = shadowOf(app).getNextStartedService();
        assertNotNull("restore() started nothing for a paused run", restore);
        StopwatchService2 service = Robolectric.buildService(StopwatchService2.class, restore).create().startCommand(0, 2).get();
        assertEquals(StopwatchState.PAUSED, service.getStopwatchData().getState());
        assertEquals(ids[0], (long) service.getStopwatchData().getTaskId());

        // Restart resumes timing, stop ends the run right away, and save(null) writes it; idling
        // lets any posted write finish before Realm is read.
        service.restart();
        service.stop();
        service.save(null);
        shadowOf(Looper.getMainLooper()).idle();

        Realm realm = IxmeroRealm.get().ixmero();
        Day day = Day.Companion.findById(ids[1], realm);
        // The restart splits the run, so there are two histories: one before the pause and one
        // after it.
        assertEquals(2, day.getTimeHistories().size());
        TimeHistory beforePause = day.getTimeHistories().get(0);
        TimeHistory afterPause = day.getTimeHistories().get(1);
        // A positive gap between the first history's end and the second's start shows the paused
        // time was kept out of both.
        assertTrue("the pause was counted", afterPause.getStartedAt() - beforePause.getEndedAt() >= 1);
        // Millis are summed before dividing, so for example 1103 ms plus 40 ms gives 1 second, the
        // same rounding the day uses.
        assertEquals((beforePause.getDoneMillis() + afterPause.getDoneMillis()) / 1000, day.getDoneSecond());
        assertTrue(day.getDoneSecond() >= 1);
        realm.close();
    }

    /** The stopwatch screen, left and come back to before its run starts, still shows its task. */
    @Test
    public void screenKeepsItsTaskWhenReturnedToBeforeStarting() throws Exception {
        Application app = TestPlanner.application();
        long[] ids = newTimeTask(app, "Listening");
        StopwatchService2 service = Robolectric.buildService(StopwatchService2.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StopwatchService2.class), service.onBind(new Intent()));
        Intent open = new StopwatchActivity2.InitialData(new StopwatchActivity2.InitialData.ViewMode.Task(ids[0]), false)
                .serializeToIntent(new Intent(app, StopwatchActivity2.class));
        // The screen opens on the task with the service bound, but play is never tapped.
        ActivityController<StopwatchActivity2> screen = Robolectric.buildActivity(StopwatchActivity2.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // Pausing and resuming before any run has started must not make the screen finish itself.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the screen closed itself", screen.get().isFinishing());
    }

    /** A signed-in planner with a new one-hour time task; returns the task id and the id of today's day. */
    private static long[] newTimeTask(Application app, String name) {
        // Signs in, creates a 3600-second time task, and looks up the Day that task has for today,
        // which is where the stopwatch writes.
        TestPlanner.signIn(app);
        long taskId = TestPlanner.createTask(app, new TaskCreateViewData(30).setName(name)
                .setTypeIndex(TaskCreateViewData.TYPE_TIME).setTimeSecond(3600));
        Realm realm = IxmeroRealm.get().ixmero();
        long dayId = Task.Companion.findById(taskId, realm).getToday().getId();
        realm.close();
        // Index 0 is the task id and index 1 today's day id; callers read them in this order.
        return new long[] {taskId, dayId};
    }

    /** Starts the stopwatch on the task the way the stopwatch screen does and runs the service it asks for. */
    private static ServiceController<StopwatchService2> startedService(Application app, long[] ids) {
        // The same static entry the screen uses; it only queues a start intent, which is checked
        // to target the service and then run through create and onStartCommand.
        StopwatchService2.Companion.startAsTaskMode(app, "task " + ids[0], ids[0], ids[1]);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(StopwatchService2.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(StopwatchService2.class, start).create().startCommand(0, 1);
    }
}
