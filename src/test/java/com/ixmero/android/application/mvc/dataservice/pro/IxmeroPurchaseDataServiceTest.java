package com.ixmero.android.application.mvc.dataservice.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.purchase.PurchaseDialogActivity;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Buy premium: an unpaid account stays locked after the purchase check, and an unpaid purchase unlocks nothing. */
@RunWith(RobolectricTestRunner.class)
public class IxmeroPurchaseDataServiceTest {

    @BeforeClass
    public static void server() {
        // The server is started only when no endpoint property is set, so an endpoint given from
        // outside is used as it is.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void unpaidAccountStaysLocked() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        signIn(context);

        // The check the sign-in screens run after signing in.
        Object[] answer = new Object[1];
        // The listener writes either the Boolean verdict or a "failed" string into answer, so a
        // failure shows up as a mismatch in the assert below rather than as a wait that never
        // ends.
        IxmeroPurchaseDataService_.getInstance_(context).validatePro(new IxmeroPurchaseDataService.OnCompleteAuthenticationListener() {
            @Override
            public void onCompleteAuth(boolean isVerified) {
                answer[0] = isVerified;
            }

            @Override
            public void onFailAuth(int failReason) {
                answer[0] = "failed " + failReason;
            }
        });
        // waitFor gives up without failing; if no answer arrived, answer[0] stays null and the
        // assertEquals below fails.
        waitFor(() -> answer[0] != null);
        assertEquals(Boolean.FALSE, answer[0]);
        assertFalse("an unpaid account unlocks premium", CertificationPreference.getInstance().isCertificated(context));

        // The purchase dialog's billing flow: the store answers unpaid, so nothing is verified or unlocked.
        PurchaseDialogActivity dialog = Robolectric.buildActivity(PurchaseDialogActivity.class).setup().get();
        boolean[] purchased = new boolean[1];
        // The callback only records that it ran, and it returns kotlin Unit because the flow takes
        // a Kotlin function.
        dialog.launchPurchaseFlow(CertificationPreference.PRODUCT_ID, (result, purchase) -> {
            purchased[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        // Runs the queued main-thread work, so any billing answer would already have reached the
        // callback before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(purchased[0]);
        assertFalse(CertificationPreference.getInstance().isCertificated(context));
    }

    /** Signs in as the app's email sign-in does: account first, then the user into the account's Realm. */
    static void signIn(Context context) {
        // Every device has an Android id; Robolectric's is unset.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c1a2b9d8e7f60");
        // If an account is already signed in, registration is skipped and that account's email and
        // token are reused for the login below.
        AccountHelper account = AccountHelper.from(context);
        if (!account.isSignedIn()) {
            // The nanoTime suffix keeps each registration unique on a server shared by the tests.
            String email = "t4-" + System.nanoTime() + "@example.com";
            UserDTO user = APIManager.Companion.getV1Client()
                    .register(email, "secret123", "Reader", null, "", new PreferenceDTO()).blockingGet();
            // The account has to exist before updateRealm puts the user into that account's Realm.
            account.addAccount(user);
            account.updateRealm(user);
        }
        // The login runs in both branches, so the API client always carries this account's token
        // afterwards.
        APIManager.Companion.login(account.getEmail(), account.getAuthenticationToken());
    }

    /**
     * Each of up to 400 rounds advances the main looper by 10 ms of fake time and, if the
     * condition still fails, sleeps 25 ms of real time so that background work can deliver, which
     * makes about 14 s at most. It never fails on timeout: the last idle flushes what is left, and
     * the caller's asserts decide.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
