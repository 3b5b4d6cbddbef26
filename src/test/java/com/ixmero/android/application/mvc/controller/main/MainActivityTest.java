/*
 * Signs a user in, syncs, and starts the main screen from the intent the purchase screen builds,
 * then checks that the toolbar's spinner and sort item are filled. Its new-task label starts the
 * create screen, which is built from that intent, given a title and saved. The drawer is then
 * opened, drawn while it slides, and its sync entry tapped, after which the main list must show
 * the saved title. Every wait pumps the main looper, because the sync and the reload post their
 * results there.
 */
package com.ixmero.android.application.mvc.controller.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.mvc.controller.stopwatch.StopwatchService_;
import com.ixmero.android.application.mvp.taskcreate.base.NewTaskCreateActivity_;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The older main screen, as the purchase screen reopens it after a purchase. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MainActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    /** Its new button opens the create screen; the saved task is listed after a sync from the drawer. */
    @Test
    public void newButtonCreatesATaskThatIsListed() throws Exception {
        Application app = TestPlanner.application();
        SignedIn.user(app, "Mina");
        // Syncs once before the screen exists and blocks until done, so the screen starts from the
        // server's data.
        new SyncDataService().sync(ConflictParam.None).blockingAwait();
        // The host runs the stopwatch service for the screen's bind.
        StopwatchService_ stopwatch = Robolectric.buildService(StopwatchService_.class).create().get();
        // Without this registration the screen's bindService would find no service; the binder
        // handed over is the one the built service returns from onBind.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StopwatchService_.class), stopwatch.onBind(null));
        Intent intent = MainActivity.intent(app).get(); // as ProPurchaseActivity2.restartMainActivity builds it
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, intent).setup().get();
        // The loop body is empty on purpose: each call removes one started intent, so the next
        // getNextStartedActivity returns the create screen and nothing older.
        while (shadowOf(main).getNextStartedActivity() != null) { } // what the first resume opened (onboarding)
        View root = main.getWindow().getDecorView();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(((Spinner) main.findViewById(R.id.spinner_toolbar)).getAdapter().getCount() > 0);
        assertNotNull(toolbar.getMenu().findItem(R.id.menuItem_defaultSort));

        Finger.tap(Finger.text(root, main.getString(R.string.label_new_task)));
        Intent create = shadowOf(main).getNextStartedActivity();
        assertEquals(NewTaskCreateActivity_.class.getName(), create.getComponent().getClassName());
        NewTaskCreateActivity_ form = Robolectric.buildActivity(NewTaskCreateActivity_.class, create).setup().get();
        // The title field belongs to the form's fragment, so it can be set only once that fragment
        // is in its container.
        waitFor(() -> form.getSupportFragmentManager().findFragmentById(R.id.frameLayout_container) != null);
        ((EditText) form.findViewById(R.id.editText_taskTitle)).setText("Vocabulary");
        Finger.tap(form.findViewById(R.id.onClickSave));
        // Saving finishes the create screen at once, before the main list knows of the task.
        assertTrue(form.isFinishing());

        // The drawer's sync reloads the list.
        ArrayList<View> menuButton = new ArrayList<>();
        // The drawer toggle has no id to look up, so it is found by its content description.
        toolbar.findViewsWithText(menuButton, main.getString(R.string.drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Finger.tap(menuButton.get(0));
        // The drawer's entries become reachable only once the slide has advanced, and it advances
        // only as the screen is drawn.
        drawWhileSliding(root);
        // Tapping sync is what reloads the list; the wait below then polls until the new title is
        // shown.
        Finger.tap(Finger.text(root, main.getString(R.string.navigation_sync)));
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> Finger.shows(list, "Vocabulary"));
    }

    /** The phone draws the screen while the drawer slides open (a slide moves on as it is drawn). */
    private static void drawWhileSliding(View root) {
        // Each of the 50 rounds draws the whole tree into one reused offscreen bitmap the size of
        // the root and moves the looper clock by 20 ms, 1 s in all.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 50; i++) {
            root.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Pumps the main looper and sleeps 20 ms up to 500 times, about 10 s, stopping as soon as the
     * condition holds; the final assert fails the test when it never does.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("not reached within 10 s", condition.getAsBoolean());
    }
}
