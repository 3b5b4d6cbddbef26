/*
 * Checks SignInActivity_'s refusals against StandInServer. An account is registered through the
 * API first, so the email exists; a too-short password then gets an error on its field straight
 * from the click, and a wrong password comes back from the server as a snackbar message. Both
 * leave the app signed out and the screen open.
 */
package com.ixmero.android.application.mvc.controller.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.proto.R;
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

/** Email sign-in refusals: a short password is marked on its field, a wrong one is refused by the server; both stay signed out. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @BeforeClass
    public static void server() {
        // The server is shared by test classes in one JVM: it starts only if no earlier class has
        // set the endpoint property.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the device's id, which every device has and Robolectric leaves unset
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        String email = "owner" + System.nanoTime() + "@example.com";
        // With the email registered, the later refusal comes from the password alone.
        APIManager.Companion.getV1Client().register(email, "secret123", "Owner", null, "", new PreferenceDTO()).blockingGet();
        SignInActivity_ activity = Robolectric.buildActivity(SignInActivity_.class, SignInActivity.intent(context).get()).setup().get();
        EditText password = activity.findViewById(R.id.editText_password);
        ((EditText) activity.findViewById(R.id.editText_email)).setText(email);

        password.setText("short");
        activity.findViewById(R.id.button_signIn).performClick();
        // Read right after the click with no looper idle, so this error is set within the click
        // handler itself.
        assertEquals(activity.getString(R.string.message_input_valid_password), String.valueOf(password.getError()));

        password.setText("wrong-password");
        activity.findViewById(R.id.button_signIn).performClick();
        TextView snack = null;
        // Up to 400 rounds of an idle and a 25 ms sleep, about 10 s, until the snackbar's message
        // view appears in the decor; snack stays null on time-out, which the assertion after the
        // loop reports.
        for (int i = 0; i < 400 && snack == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View found = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
            if (found == null) Thread.sleep(25);
            else snack = (TextView) found;
        }
        assertNotNull("no message shown", snack);
        assertEquals(activity.getString(R.string.message_invalid_email_or_password), snack.getText().toString());
        // The refusal leaves no account signed in and the screen open for another try.
        assertFalse(AccountHelper.from(context).isSignedIn());
        assertFalse(activity.isFinishing());
    }
}
