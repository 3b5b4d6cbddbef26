/*
 * Runs an account round trip through the v1 API client. A fresh email is registered and then
 * signed in with. Then a wrong password and a second registration of the same email must both fail
 * with the app's own error types. Each call is made blocking with blockingGet, so results and
 * errors come back on the test thread in order.
 */
package com.ixmero.android.application.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.provider.Settings;

import com.ixmero.android.application.mvc.helper.global.exception.EmailError;
import com.ixmero.android.application.mvc.helper.global.exception.SignInError;
import com.ixmero.android.application.server.ctrls.v1.SessionsCtrl;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Email sign-up and sign-in through the app's own server client, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void registerThenSignIn() {
        // the device's id, which every device has and Robolectric leaves unset
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        APIv1ClientType client = APIManager.Companion.getV1Client();
        // The nanoTime suffix makes the email differ on each run, so the first registration does
        // not hit the duplicate-email case against a server that keeps earlier accounts.
        String email = "reader" + System.nanoTime() + "@example.com";

        UserDTO user = client.register(email, "secret123", "Reader", null, "", new PreferenceDTO()).blockingGet();
        assertEquals(email, user.getEmail());

        SessionsCtrl.SignIn.Data session = client.signIn(email, "secret123").blockingGet();
        assertEquals("Reader", session.name);
        // Only a non-null, non-empty token is required; its value is not checked.
        assertFalse(session.authToken == null || session.authToken.isEmpty());

        // The typed error is expected as the cause of the RuntimeException that blockingGet
        // throws. The assertion message prints the exception when something else comes back.
        try {
            client.signIn(email, "wrong-password").blockingGet();
            fail("a wrong password signs in");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), e.getCause() instanceof SignInError);
        }
        // Registering the email used above again, even under another name, must fail as
        // EmailError.AlreadyExist.
        try {
            client.register(email, "secret123", "Twice", null, "", new PreferenceDTO()).blockingGet();
            fail("the same email registers twice");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), e.getCause() instanceof EmailError.AlreadyExist);
        }
    }
}
