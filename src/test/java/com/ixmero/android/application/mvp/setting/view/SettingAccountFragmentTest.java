/*
 * Covers two flows on the settings account page. Confirming sign-out clears the account and starts
 * the splash screen. A new name entered in the name row's dialog is stored on the signed user in
 * Realm and appears in both the main list's title and the account page's subtitle. The rename test
 * keeps MainActivity alive next to the settings screen, so it can watch a title that is already on
 * screen change. @LazyApplication defers creating the application until it is first used. waitFor
 * takes a message supplier, so a timeout reports the text last seen.
 */
package com.ixmero.android.application.mvp.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.draradex.proto.SplashActivity;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.TestPlanner;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import io.realm.Realm;

/**
 * Settings, account page: signing out removes the account and goes back to the start; a new name, set
 * through the name row, is stored and shows on the main list and the account page.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SettingAccountFragmentTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void signOutRemovesTheAccountAndOpensTheStart() throws Exception {
        Context context = TestPlanner.application();
        SignedIn.user(context, "Leaver");
        NewSettingActivity_ settings = Robolectric.buildActivity(NewSettingActivity_.class,
                NewSettingActivity_.intent(context).get()).setup().get();
        // performClick fires the row's click listener directly, without the touch that Finger.tap
        // uses elsewhere.
        settings.findViewById(R.id.settingItem_account).performClick();
        waitFor(() -> settings.findViewById(R.id.settingItem_signOut) != null);
        // The account row swaps SettingAccountFragment into the shared container.
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SettingAccountFragment);

        settings.findViewById(R.id.settingItem_signOut).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After sign-out the settings activity finishes, which marks the flow as done.
        waitFor(settings::isFinishing);

        assertFalse("the account stays", AccountHelper.from(context).isSignedIn());
        // The start screen's intent is read from the application's shadow, not from the settings
        // activity's.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
    }

    @Test
    public void renameShowsTheNewName() throws Exception {
        Context context = TestPlanner.application();
        SignedIn.user(context, "Minji");
        new SyncDataService().sync(ConflictParam.None).blockingAwait(); // as the sign-in's first sync
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main fragment and its current child are created asynchronously; both must exist
        // before the view is read.
        waitFor(() -> main.getMainFragment() != null && main.getMainFragment().getCurrentFragment() != null);
        View mainList = main.getMainFragment().getCurrentFragment().getView();
        TextView mainTitle = mainList.findViewById(R.id.textView_title);
        // The title must first show the signed-up name, so that the later change is a real change.
        waitFor(() -> "Minji".contentEquals(mainTitle.getText()), () -> "main list: " + mainTitle.getText());

        // The settings' account page: its name row opens the name dialog.
        NewSettingActivity_ settings = Robolectric.buildActivity(NewSettingActivity_.class,
                NewSettingActivity_.intent(context).get()).setup().get();
        Finger.tap(settings.findViewById(R.id.settingItem_account));
        waitFor(() -> settings.findViewById(R.id.settingItem_name) != null);
        Finger.tap(settings.findViewById(R.id.settingItem_name));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's input has no id used here, so the first EditText in its view tree is taken.
        findEditText(dialog.getWindow().getDecorView()).setText("Seo-yeon Lim");
        Finger.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The test waits for the dialog to close before it reads the stored name from Realm.
        waitFor(() -> !dialog.isShowing());
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            assertEquals("Seo-yeon Lim", AccountHelper.from(context).getSignedUser(realm).getName());
        }

        // The main list, the screen that redraws on the dialog's refresh, heads itself with the new name.
        waitFor(() -> "Seo-yeon Lim".contentEquals(mainTitle.getText()), () -> "main list: " + mainTitle.getText());
        // Back on the settings menu and into the account page again, its name row reads the new name.
        settings.onBackPressed();
        // Back pops the account page, so the test waits for the menu's account row to appear
        // again.
        waitFor(() -> settings.findViewById(R.id.settingItem_account) != null);
        Finger.tap(settings.findViewById(R.id.settingItem_account));
        waitFor(() -> settings.findViewById(R.id.settingItem_name) != null);
        // The name row's subtitle is the text that must show the new name.
        TextView accountName = settings.findViewById(R.id.settingItem_name).findViewById(R.id.textView_detailSubTitle);
        waitFor(() -> "Seo-yeon Lim".contentEquals(accountName.getText()), () -> "account page: " + accountName.getText());
    }

    /**
     * Depth-first search in child order: it returns the first EditText found, or null if the tree
     * holds none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, () -> "timed out");
    }

    /**
     * Up to 400 rounds of 25 ms of looper time and a 25 ms sleep, about 20 s. The message is
     * computed after the last check, so it shows the final text.
     */
    private static void waitFor(BooleanSupplier done, Supplier<String> shown) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        assertTrue(shown.get(), done.getAsBoolean());
    }
}
