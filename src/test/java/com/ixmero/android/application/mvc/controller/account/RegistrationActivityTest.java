/*
 * Drives email sign-up on RegistrationActivity_ against StandInServer. An address already
 * registered through the API is refused with an error on the email field and the pager stays on
 * its first page; a new address moves the pager to the name page, and completing it finishes the
 * screen with the account signed in and the name stored. waitFor runs the main looper while the
 * server's replies arrive from other threads.
 */
package com.ixmero.android.application.mvc.controller.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** Email sign-up (the launcher's email button): email and password, then the name; the new account is signed in; a taken email is refused. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    @BeforeClass
    public static void server() {
        // The server is shared by test classes in one JVM: it starts only if no earlier class has
        // set the endpoint property.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void registersAndSignsIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the device's id, which every device has and Robolectric leaves unset
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // The intent builder's get() yields the intent, and setup() takes the activity through to
        // resumed and visible.
        RegistrationActivity_ activity = Robolectric.buildActivity(RegistrationActivity_.class,
                RegistrationActivity.intent(context).get()).setup().get();
        // Nano-time suffixes keep both addresses unique among tests that use the same backend
        // process.
        String taken = "taken" + System.nanoTime() + "@example.com";
        // Registering this address ahead through the API makes it taken before the screen tries
        // it.
        APIManager.Companion.getV1Client().register(taken, "secret123", "Earlier", null, "", new PreferenceDTO()).blockingGet();
        String email = "newcomer" + System.nanoTime() + "@example.com";
        EditText emailField = activity.findViewById(R.id.editText_email);
        ViewPager pages = activity.findViewById(R.id.lockableViewPager);

        // a taken email is marked on its field and the first page stays
        emailField.setText(taken);
        ((EditText) activity.findViewById(R.id.editText_password)).setText("secret123");
        // performClick calls the click listener directly, without a touch; the server's answer is
        // handled on the main looper, which waitFor runs.
        activity.findViewById(R.id.button_register).performClick();
        waitFor(() -> emailField.getError() != null);
        assertEquals(activity.getString(R.string.message_already_exist_email), String.valueOf(emailField.getError()));
        // Page 0 is the email and password page.
        assertEquals(0, pages.getCurrentItem());

        emailField.setText(email);
        activity.findViewById(R.id.button_register).performClick();
        // Page 1 is the name page.
        waitFor(() -> pages.getCurrentItem() == 1);
        ((EditText) activity.findViewById(R.id.editText_name)).setText("Newcomer");
        activity.findViewById(R.id.button_completeRegister).performClick();
        // Finishing the activity is the screen's sign that the registration completed.
        waitFor(activity::isFinishing);

        assertTrue("the screen stays open", activity.isFinishing());
        assertEquals(email, AccountHelper.from(context).getEmail());
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            assertEquals("Newcomer", AccountHelper.from(context).getSignedUser(realm).getName());
        }
    }

    /**
     * At most 400 rounds of an idle and a 25 ms sleep, about 10 s; it returns without failing on
     * time-out, leaving the assertions that follow to report it.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
    }
}
