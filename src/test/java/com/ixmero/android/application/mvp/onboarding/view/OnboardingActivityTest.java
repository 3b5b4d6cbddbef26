/*
 * Walks first-run onboarding to its end and checks what it stores. signIn registers or reuses an
 * account and logs the API client in. waitFor pumps the looper until the pager has an adapter. The
 * start page's buttons fade in as frames are drawn, so the test draws frames between taps, with
 * frames forcing the drawing time forward. After the finish-time page's next button, the activity
 * finishes. The signed-in user read from Realm must then have a goal ship, a preference and a
 * finish time.
 */
package com.ixmero.android.application.mvp.onboarding.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** First-run onboarding: outside Korea the start page leads to the finish-time page, whose next button stores the user's goal ship and finish time. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void finishTimeIsStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        signIn(context);
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Pager and adapter appear only after setup's asynchronous work, so both are required
        // before any page is touched.
        waitFor(() -> onboarding.findViewById(R.id.viewPager) != null
                && ((androidx.viewpager.widget.ViewPager) onboarding.findViewById(R.id.viewPager)).getAdapter() != null);

        // The start page: its first button, once faded in, shows what the app does; its second starts.
        View root = onboarding.getWindow().getDecorView();
        // About three seconds of frames lets the first button fade in before it is tapped.
        frames(root, 3000);
        Finger.tap(Finger.text(root, onboarding.getString(R.string.label_onboarding_first_button)));
        frames(root, 3000);
        Finger.text(root, onboarding.getString(R.string.message_onboarding_discription1));
        Finger.tap(Finger.text(root, onboarding.getString(R.string.label_onboarding_second_button)));
        frames(root, 1000);
        // The finish-time page.
        Finger.text(root, onboarding.getString(R.string.message_onboarding_main_title6));
        Finger.text(root, onboarding.getString(R.string.message_onboarding_sub_title6));
        Finger.tap(Finger.text(root, onboarding.getString(R.string.label_next)));
        waitFor(onboarding::isFinishing);
        assertTrue("onboarding did not finish", onboarding.isFinishing());

        // Closed in the finally block even when an assertion fails.
        Realm realm = IxmeroRealm.get().ixmero();
        try {
            User user = AccountHelper.from(context).getSignedUser(realm);
            assertNotNull(user.getGoalShip());
            assertNotNull(user.getPreference());
            assertNotNull(user.getPreference().getFinishTime());
        } finally {
            realm.close();
        }
    }

    /**
     * Draws the screen's frames for that long, as the phone does: a fade moves on as it is drawn, by the frame's
     * drawing time (which the phone's view root sets each frame, and Robolectric leaves at 0).
     */
    private static void frames(View root, int millis) {
        // One bitmap sized to the root is reused as the canvas target for every frame.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws millis / 16 frames of 16 ms each; for example 3000 gives 187 frames, covering 2992
        // ms of looper time.
        for (int i = 0; i < millis / 16; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Writes the current uptime into the root's private attach info, so a fade timed by
            // drawing time advances with each drawn frame.
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(new Canvas(frame));
        }
    }

    /** Signs in as the app's email sign-in does: account first, then the user into the account's Realm. */
    static void signIn(Context context) {
        // Every device has an Android id; Robolectric's is unset.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c1a2b9d8e7f60");
        AccountHelper account = AccountHelper.from(context);
        // Registers only when no account exists yet, so repeated calls reuse the first account.
        if (!account.isSignedIn()) {
            // nanoTime makes the email unique per call, so registration does not collide with an
            // address the server already holds.
            String email = "t4-" + System.nanoTime() + "@example.com";
            UserDTO user = APIManager.Companion.getV1Client()
                    .register(email, "secret123", "Reader", null, "", new PreferenceDTO()).blockingGet();
            account.addAccount(user);
            account.updateRealm(user);
        }
        // Runs on every call, so the API client carries this account's token even when the account
        // was added earlier.
        APIManager.Companion.login(account.getEmail(), account.getAuthenticationToken());
    }

    /**
     * Runs up to 400 rounds. Each advances the looper clock 10 ms and sleeps 25 ms only if the
     * condition is still false, capping the wait at about 14 seconds. The final idle runs anything
     * that is still due.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
