package com.ixmero.android.application.mvp.onboarding.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.draradex.proto.R;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** Job 2 (first-run onboarding): outside Korea the start page leads to the finish-time page, whose next button stores the user's goal ship and finish time. */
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
        waitFor(() -> onboarding.findViewById(R.id.viewPager) != null
                && ((androidx.viewpager.widget.ViewPager) onboarding.findViewById(R.id.viewPager)).getAdapter() != null);

        onboarding.onClickStartButton();
        shadowOf(Looper.getMainLooper()).idle();
        onboarding.findViewById(R.id.button_next).performClick();
        waitFor(onboarding::isFinishing);
        assertTrue("onboarding did not finish", onboarding.isFinishing());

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

    /** Signs in as the app's email sign-in does: account first, then the user into the account's Realm. */
    static void signIn(Context context) {
        // Every device has an Android id; Robolectric's is unset.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c1a2b9d8e7f60");
        AccountHelper account = AccountHelper.from(context);
        if (!account.isSignedIn()) {
            String email = "t4-" + System.nanoTime() + "@example.com";
            UserDTO user = APIManager.Companion.getV1Client()
                    .register(email, "secret123", "Reader", null, "", new PreferenceDTO()).blockingGet();
            account.addAccount(user);
            account.updateRealm(user);
        }
        APIManager.Companion.login(account.getEmail(), account.getAuthenticationToken());
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
