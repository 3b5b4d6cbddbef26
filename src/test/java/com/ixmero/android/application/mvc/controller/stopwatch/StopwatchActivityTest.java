/*
 * Robolectric tests of the stopwatch screen and the service behind it, including lock mode, where
 * a curtain view is laid over the screen while the stopwatch runs. The shadow application only
 * records started-service intents. boundService therefore builds the service and registers its
 * binder for the screen's bind, and deliverCommands replays the recorded command intents into
 * onStartCommand. Every test must call deliverCommands after any action that sends commands and
 * before reading service.getState(). Saved time is read from today's Day in the realm by
 * doneSecond. waitFor and shows poll the main looper until background saves and screen updates
 * appear. curtainOver finds the curtain among the views added to the window manager.
 */
package com.ixmero.android.application.mvc.controller.stopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.curtain.Acceptables;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.event.WindowChangedEvent;
import com.ixmero.android.application.mvc.controller.curtain.IxmeroAccessibilityService;
import com.ixmero.android.application.mvc.controller.main.MainActivity_;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState;
import com.ixmero.android.application.mvc.view.curtain.CurtainView;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.preference.LockPrefs_;
import com.ixmero.server.StandInServer;
import com.ixnovik.framework.otto.OttoUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** The older stopwatch: a task row's stopwatch button opens the screen, which starts at once; stop saves the studied seconds to the day and shows them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StopwatchActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void stopSavesTheStudiedSecondsOfTheDay() throws Exception {
        Application app = TestPlanner.application();
        TestPlanner.signIn(app);
        // A one-hour time task is created, so the stopwatch has a task to record against.
        long taskId = TestPlanner.createTask(app, new TaskCreateViewData(30).setName("Vocabulary")
                .setTypeIndex(TaskCreateViewData.TYPE_TIME).setTimeSecond(3600));
        // The service is bound before any screen opens, so the screen's bind receives this same
        // instance.
        StopwatchService service = boundService(app);

        // The stopwatch button of the task's row in the (older) main screen's task list.
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class).setup();
        // The main list fills in asynchronously, so the test waits for the row's stopwatch button
        // to exist before clicking it.
        waitFor(() -> main.get().findViewById(R.id.frameLayout_startStopwatch) != null);
        main.get().findViewById(R.id.frameLayout_startStopwatch).performClick();
        // Under Robolectric the click only records the start intent. The test checks the intent's
        // target and then builds the stopwatch screen from that same intent.
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(StopwatchActivity_.class.getName(), open.getComponent().getClassName());
        // The main screen is paused and stopped first, as it would be when the stopwatch screen
        // covers it.
        main.pause().stop();
        StopwatchActivity activity = Robolectric.buildActivity(StopwatchActivity_.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Delivers the commands the screen sent on opening, such as the immediate start, before
        // the state is checked.
        deliverCommands(app, service);
        // The first run asks once about the lock screen and pauses the stopwatch meanwhile.
        assertEquals(StopwatchState.PAUSED, service.getState());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        activity.findViewById(R.id.playPause).performClick();
        assertEquals(StopwatchState.RUNNING, service.getState());

        Thread.sleep(1100); // the app's stopwatch reads the wall clock
        activity.findViewById(R.id.stop).performClick();
        // After the 1.1-second sleep at least one whole second must reach today's Day. The wait
        // covers a save that finishes off the main thread.
        waitFor(() -> doneSecond(taskId) >= 1);
        // After saving, the service returns to READY, ready for the next session.
        assertEquals(StopwatchState.READY, service.getState());
        // The day's total is formatted as h:mm:ss, so 1 second becomes "0:00:01". This expected
        // text holds only for totals under a minute.
        String shown = String.format("0:00:%02d", doneSecond(taskId));
        View screen = activity.findViewById(R.id.view);
        waitFor(() -> shows(screen, shown) && shows(screen, "0:00:00")); // the day's total, and the session cleared
    }

    /** Lock mode: the running stopwatch puts the curtain over the screen and silences the phone; its save button lifts it and the stopwatch screen saves the time. */
    @Test
    public void lockModeCurtainCoversTheScreenUntilSaved() throws Exception {
        Application app = TestPlanner.application();
        long taskId = lockModeEssay(app);
        grantLockPermissions(app);
        StopwatchService service = boundService(app);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The ringer is set to normal first, so the switch to silent while running can be
        // observed, as well as the switch back after saving.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        // Opened as the task row's stopwatch button opens it.
        ActivityController<StopwatchActivity_> first = Robolectric.buildActivity(StopwatchActivity_.class,
                StopwatchActivity.intent(app).taskId(taskId).startImmediately(true).get()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        deliverCommands(app, service);
        // The service's reaction to the start command posts work to the main thread, so the looper
        // is idled a second time before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StopwatchState.RUNNING, service.getState());
        // The curtain is looked up among the views added to the service's window manager. Its
        // title bar shows the task's name.
        CurtainView curtain = curtainOver(service);
        assertNotNull("no curtain over the screen", curtain);
        assertEquals("Essay", ((TextView) curtain.findViewById(R.id.textView_curtain_actionbar_title)).getText().toString());
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

        Thread.sleep(1100); // the app's stopwatch reads the wall clock
        Finger.tap(curtain.findViewById(R.id.view_curtain_actionbar_save));
        // The curtain's save button only stops the stopwatch. The seconds are written once the
        // stopwatch screen, started by that button, handles the save, so the state is STOPPED here
        // and READY afterwards.
        assertEquals(StopwatchState.STOPPED, service.getState());
        assertNull("the curtain stayed up", curtainOver(service));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        // The start is read from the application's shadow because the curtain starts the screen
        // outside any activity.
        Intent save = shadowOf(app).getNextStartedActivity();
        assertEquals(StopwatchActivity_.class.getName(), save.getComponent().getClassName());
        // The first screen is paused and stopped before the save screen is built from the recorded
        // intent.
        first.pause().stop();
        Robolectric.buildActivity(StopwatchActivity_.class, save).setup();
        waitFor(() -> doneSecond(taskId) >= 1);
        assertEquals(StopwatchState.READY, service.getState());
    }

    /** Lock mode: switching to an allowed app lifts the curtain, any other app puts it back, also after a pause and restart from the notification. */
    @Test
    public void lockModeCurtainReturnsWhenLeavingAnAllowedApp() throws Exception {
        Application app = TestPlanner.application();
        long taskId = lockModeEssay(app);
        grantLockPermissions(app);
        // Writes an allowed package into the curtain realm. The realm is closed by
        // try-with-resources before the service reads it.
        try (Realm curtainRealm = IxmeroRealm.get().curtain()) {
            Acceptables dictionary = new Acceptables();
            dictionary.setPackageName("com.example.dictionary");
            Acceptables.toRealmObject(curtainRealm, dictionary, true);
        }
        StopwatchService service = boundService(app);
        Robolectric.buildActivity(StopwatchActivity_.class,
                StopwatchActivity.intent(app).taskId(taskId).startImmediately(true).get()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        deliverCommands(app, service);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no curtain over the screen", curtainOver(service));

        // Simulates the foreground window changing to the given package. For the allowed package
        // the curtain is removed, and for any other package it is added again.
        OttoUtil.getInstance().post(new WindowChangedEvent("com.example.dictionary"));
        assertNull("the curtain stayed over the allowed app", curtainOver(service));
        OttoUtil.getInstance().post(new WindowChangedEvent("com.example.game"));
        assertNotNull("the curtain did not come back", curtainOver(service));

        OttoUtil.getInstance().post(new WindowChangedEvent("com.example.dictionary"));
        // pause and restart only queue intents. They take effect when deliverCommands hands them
        // to the service.
        StopwatchService.commandFrom(app).pause();
        StopwatchService.commandFrom(app).restart();
        deliverCommands(app, service);
        assertEquals(StopwatchState.RUNNING, service.getState());
        // The curtain returns after the restart even though the last window event named the
        // allowed package.
        assertNotNull("the curtain did not come back", curtainOver(service));

        // Stopping and discarding the session lifts it for good.
        StopwatchService.commandFrom(app).stop();
        // stop followed by reset ends the session. After these, no curtain may remain.
        StopwatchService.commandFrom(app).reset();
        deliverCommands(app, service);
        assertNull("the curtain stayed up", curtainOver(service));
    }

    /** Lock mode without the overlay permission: the screen opens its setting, and once it is granted goes on to the accessibility setting, keeping lock mode on. */
    @Test
    public void lockModeGoesOnToAccessibilityOnceOverlayIsGranted() throws Exception {
        Application app = TestPlanner.application();
        long taskId = lockModeEssay(app);
        // The overlay permission is denied, so opening the screen with lock mode on must request
        // it.
        ShadowSettings.setCanDrawOverlays(false);
        // The returned service is not needed here; binding only lets the screen's bind succeed.
        boundService(app);
        StopwatchActivity activity = Robolectric.buildActivity(StopwatchActivity_.class,
                StopwatchActivity.intent(app).taskId(taskId).get()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The overlay setting is started for a result. The test then grants the permission and
        // returns RESULT_OK to the same request.
        ShadowActivity.IntentForResult overlay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(overlay.intent, Activity.RESULT_OK, null);
        // Once the overlay is granted, the screen opens the accessibility settings next, with a
        // plain start rather than a start for a result.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // The lock preference is still 1 after the permission round trip.
        assertEquals(1, (int) new LockPrefs_(app).useLockScreen().get());
    }

    /** A signed-in user's one-hour time task "Essay", with lock mode on. */
    private static long lockModeEssay(Application app) {
        TestPlanner.signIn(app);
        long taskId = TestPlanner.createTask(app, new TaskCreateViewData(30).setName("Essay")
                .setTypeIndex(TaskCreateViewData.TYPE_TIME).setTimeSecond(3600));
        // Setting the lock preference to 1 turns lock mode on for the screen and the service.
        new LockPrefs_(app).useLockScreen().put(1);
        return taskId;
    }

    /** The overlay and accessibility permissions that lock mode checks for. */
    private static void grantLockPermissions(Application app) {
        // Grants the overlay permission, turns accessibility on, and lists the app's accessibility
        // service in the "package/class" form that the enabled-services setting uses.
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + IxmeroAccessibilityService.class.getName());
    }

    /**
     * Scans the views added to the service context's window manager and returns the first
     * CurtainView, or null when no curtain is shown.
     */
    private static CurtainView curtainOver(StopwatchService service) {
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (window instanceof CurtainView) return (CurtainView) window;
        }
        return null;
    }

    /** Hands the service the commands the app sent it, in order, as the host does. */
    private static void deliverCommands(Application app, StopwatchService service) {
        // Drains every recorded started-service intent in order. Intents for other services, or
        // without a command extra, are dropped. Each delivered intent goes to onStartCommand with
        // flags 0 and start id 1.
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            if (StopwatchService_.class.getName().equals(sent.getComponent().getClassName()) && sent.hasExtra(StopwatchService.KEY_COMMAND)) {
                service.onStartCommand(sent, 0, 1);
            }
        }
    }

    /** The stopwatch service as the host runs it for the screen's bind. */
    private static StopwatchService boundService(Application app) {
        // create() runs the service's onCreate. The binder that onBind returns is then registered
        // for the service's component, so a bindService call for that component connects to this
        // instance.
        StopwatchService service = Robolectric.buildService(StopwatchService_.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StopwatchService_.class), service.onBind(null));
        return service;
    }

    /**
     * Opens a new Realm on every call and reads today's done seconds of the task.
     */
    private static int doneSecond(long taskId) {
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            Day today = Task.Companion.findById(taskId, realm).getToday();
            return today.getDoneSecond();
        }
    }

    /**
     * Searches the view tree depth-first and returns true as soon as any TextView's text equals
     * the given string exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Tries up to 400 times, idling the main looper each time and sleeping 25 ms while the
     * condition is still false, so it gives up after about ten seconds. The final assert fails
     * with "timed out" if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
