/*
 * Checks the morning wake-up flow. The test first moves the JVM's default time zone so that the
 * local time is six in the morning, then restores it. A study mate opens MainActivity, which must
 * eventually start WakeUpConfirmationNavigateActivity_. That screen's texts are checked, and its
 * button must start the create screen. The stamp is then confirmed through
 * WakeUpConfirmationCreateInteractorImpl_ using a default ViewModel, and a positive feed id is
 * expected.
 */
package com.ixmero.android.application.mvp.group.wake.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.mvp.group.wake.navigate.WakeUpConfirmationNavigateActivity_;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.push.Pushes;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Morning wake-up confirmation: in the morning the main screen leads a study mate to the wake-up screen, which
 * shows its choices and whose button opens the create screen; the create screen's interactor stores the stamp, syncs it
 * and opens its feed.
 */
@RunWith(RobolectricTestRunner.class)
public class WakeUpConfirmationCreateInteractorImplTest {

    /**
     * Starts the server once per class, unless its endpoint property is already set.
     */
    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void confirmsWakeUpAsAFeed() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The phone's clock in a zone where it is six in the morning now, inside the wake-up hours.
        int offset = Math.floorMod(6 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY), 24);
        // Offsets above 14 are turned negative, so 15 to 23 become −9 to −1. "%+03d" always writes
        // a sign and two digits: 3 gives "GMT+03:00" and −9 gives "GMT-09:00".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 14 ? offset - 24 : offset)));
        // The finally block restores the zone even when the flow fails, so later tests in the same
        // JVM keep the real zone.
        try {
            confirmsWakeUpInTheMorning();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void confirmsWakeUpInTheMorning() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Signs in a study mate named "Riser".
        Pushes.studyMate(context, "Riser");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent opened = null;
        // Polls for up to 600 rounds of 25 ms, about 15 s. Each round drains every started intent
        // and keeps the one for the wake-up screen.
        for (int i = 0; i < 600 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
                if (WakeUpConfirmationNavigateActivity_.class.getName().equals(next.getComponent().getClassName())) opened = next;
            }
            // Back on the main screen from whatever it opened first (onboarding, the first task).
            if (opened == null && i % 40 == 39) main.pause().resume();
            Thread.sleep(25);
        }
        assertNotNull("the main screen did not lead to the wake-up screen", opened);
        // Built from the intent the main screen started, so that screen's extras reach the wake-up
        // screen.
        WakeUpConfirmationNavigateActivity_ wake = Robolectric.buildActivity(WakeUpConfirmationNavigateActivity_.class, opened).setup().get();
        assertShows(wake, R.id.textView_wakeUpConfirmationButton, R.string.label_wake_up_confirmation);
        assertShows(wake, R.id.textView_todayIsOffDay, R.string.message_today_is_off_day);
        assertShows(wake, R.id.textView_todayOffDay, R.string.label_off_day);
        wake.findViewById(R.id.textView_wakeUpConfirmationButton).performClick();
        assertEquals(WakeUpConfirmationCreateActivity_.class.getName(), shadowOf(wake).getNextStartedActivity().getComponent().getClassName());

        // The ViewModel is obtained from the context, and it is confirmed without being filled in.
        WakeUpConfirmationCreatePresenterImpl.ViewModel viewModel = WakeUpConfirmationCreatePresenterImpl_.ViewModel_.getInstance_(context);

        AtomicReference<Object> result = new AtomicReference<>();
        WakeUpConfirmationCreateInteractorImpl_.getInstance_(context).confirmWakeUpConfirmation(viewModel,
                new WakeUpConfirmationCreatePresenterImpl.OnResopnseWakeUpConfirmationListener() {
                    @Override
                    public void onSuccess(long id) {
                        result.set(id);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        result.set(throwable);
                    }
                });
        Object feedId = SignedIn.await(result);
        // Any non-Long result is the Throwable from onFailed, and it is rethrown as the
        // assertion's cause.
        if (!(feedId instanceof Long)) throw new AssertionError("wake-up confirmation failed", (Throwable) feedId);
        assertTrue("no feed for the stamp: " + feedId, (Long) feedId > 0);
    }

    /**
     * Requires the text to equal the string resource, and the view to be shown with a non-zero
     * width and height, so a view that is laid out but invisible fails.
     */
    private static void assertShows(Activity screen, int id, int text) {
        TextView view = screen.findViewById(id);
        assertEquals(screen.getString(text), view.getText().toString());
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }
}
