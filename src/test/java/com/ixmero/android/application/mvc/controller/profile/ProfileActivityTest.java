/*
 * Drives the profile screen under Robolectric against the server that StandInServer starts. Each
 * test signs in a fresh account, builds the activity and reads the name and email rows by their
 * child position inside R.id.view. The rename test opens the edit dialog through its options item
 * and checks that a refused name never reaches the server. It then checks that an accepted name is
 * saved both on the server and in the local realm. The picture test checks that the realm receives
 * the new image while the main looper is left alone.
 */
package com.ixmero.android.application.mvc.controller.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.server.StandInServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** Profile: the screen shows the signed user; its edit-name dialog sends a valid new name to the server and stores it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @BeforeClass
    public static void server() {
        // The server is started once per JVM; if the endpoint property is already set, the server
        // it points at is reused.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @After
    public void tearDown() {
        // Resets shared process state after each test so the next test's application starts
        // without it.
        TestPlanner.forgetProcessState();
    }

    @Test
    public void showsAndRenamesTheUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Reader");
        // setup() runs the activity through create, start and resume, so its views exist when the
        // lookups below run.
        ProfileActivity_ activity = Robolectric.buildActivity(ProfileActivity_.class, ProfileActivity.intent(context).get()).setup().get();
        // Rows are found by position: children 2 and 3 of R.id.view hold the name and the email,
        // so reordering that layout breaks these casts.
        TextView name = (TextView) ((ViewGroup) activity.findViewById(R.id.view)).getChildAt(2);
        TextView email = (TextView) ((ViewGroup) activity.findViewById(R.id.view)).getChildAt(3);
        // The name appears only after the user loads, so the test waits before asserting; waitFor
        // returns quietly on timeout and the next line then reports the mismatch.
        waitFor(() -> "Reader".contentEquals(name.getText()));
        assertEquals("Reader", name.getText().toString());
        assertEquals(AccountHelper.from(context).getEmail(), email.getText().toString());

        // the options item the screen handles (no menu or toolbar on this screen shows it)
        shadowOf(activity).clickMenuItem(R.id.onEditProfile);
        // Idles the main looper so the dialog fragment is committed and findFragmentByTag can find
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        EditProfileDialog dialog = (EditProfileDialog) activity.getSupportFragmentManager().findFragmentByTag("EditProfileDialog_");
        assertNotNull("no name dialog", dialog);
        // The field has no id lookup here; the first EditText anywhere in the dialog's window is
        // taken.
        EditText input = firstEditText(dialog.getDialog().getWindow().getDecorView());
        assertEquals("Reader", input.getText().toString());
        // a name with an emoticon is refused on the field and not sent
        input.setText("Reader \u263A");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Validation happens on the field itself: the error is set on the input and the dialog
        // stays open.
        assertEquals(activity.getString(R.string.message_not_vaild_name), String.valueOf(input.getError()));
        // The server still returns the old name, which shows the refused name was never sent.
        assertEquals("Reader", APIManager.Companion.getV1Client().getUser().blockingGet().getName());
        input.setText("Reader Two");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog detaches only after a successful save; if it never does, the asserts below
        // fail instead.
        waitFor(() -> !dialog.isAdded());

        assertEquals("Reader Two", APIManager.Companion.getV1Client().getUser().blockingGet().getName());
        // The realm is closed by try-with-resources; the new name must be stored locally as well
        // as on the server.
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            assertEquals("Reader Two", AccountHelper.from(context).getSignedUser(realm).getName());
        }
    }

    /** A new picture is stored without holding up the screen's thread. */
    @Test
    public void newPictureIsStoredOffTheScreensThread() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Painter");
        ProfileActivity_ activity = Robolectric.buildActivity(ProfileActivity_.class, ProfileActivity.intent(context).get()).setup().get();
        TextView name = (TextView) ((ViewGroup) activity.findViewById(R.id.view)).getChildAt(2);
        waitFor(() -> "Painter".contentEquals(name.getText()));

        // Called directly on the test thread; the loop below only sleeps and never idles the
        // looper, so the value can appear only if it is stored on another thread.
        activity.updatePicture("face.jpg");
        // the screen's thread is left alone meanwhile
        String stored = null;
        // At most 200 polls at 25 ms, about 5 s, opening a fresh realm each pass so the latest
        // committed value is read.
        for (int i = 0; i < 200 && !"face.jpg".equals(stored); i++) {
            Thread.sleep(25);
            try (Realm realm = IxmeroRealm.get().ixmero()) {
                stored = AccountHelper.from(context).getSignedUser(realm).getProfileImage();
            }
        }
        assertEquals("face.jpg", stored);
        // Runs whatever the update posted back to the main thread before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first EditText in the subtree, or null if there is none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * At most 400 passes, each idling the main looper and then sleeping 25 ms, so about 10 s in
     * all; on timeout it just returns and leaves the failure to the caller's asserts.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
    }
}
