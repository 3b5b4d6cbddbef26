/*
 * Tests the D-day settings page, opened directly through an intent flag. A tap on its show-in-main
 * switch flips the stored preference. The create dialog then stores a D-day 90 days ahead, the
 * edit dialog renames it and keeps its id, and the neutral button plus a confirmation archive it.
 * Each step acts through a DDayCreateAndEditDialogFragment found by tag in the page's child
 * fragment manager, and reads the result back from Realm through showInMain and find. waitFor
 * never fails by itself, so the assertions after each wait carry the failure.
 */
package com.ixmero.android.application.mvp.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.DDay;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.setting.helper.DDayCreateAndEditDialogFragment;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.android.application.widget.SettingItem;
import com.ixmero.application.util.DateUtil;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** Settings: on the D-day page a tapped switch is stored; the page creates, renames and deletes a D-day in the signed user's Realm. */
@RunWith(RobolectricTestRunner.class)
public class SettingDDayFragmentTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void dDayIsCreatedEditedAndDeleted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        signIn(context);
        // The flag opens the activity on the D-day page instead of the settings menu.
        Intent open = NewSettingActivity_.intent(context).isShowDDaySettingFragment(true).get();
        NewSettingActivity_ settings = Robolectric.buildActivity(NewSettingActivity_.class, open).setup().get();
        waitFor(() -> settings.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SettingDDayFragment);
        SettingDDayFragment page = (SettingDDayFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The nanoTime suffix keeps the name unique, so find matches only this run's D-day even
        // when older ones are synced in.
        String name = "Exam " + System.nanoTime();
        Finger.text(settings.findViewById(R.id.toolbar), settings.getString(R.string.label_d_day));

        // The page's own switch first: a tap at its drawn centre is stored, and the writes below still go through.
        View row = Finger.text(settings.getWindow().getDecorView(), settings.getString(R.string.label_setting_d_day_show_in_main_list));
        while (!(row instanceof SettingItem)) row = (View) row.getParent();
        // The starting value is read first, so the test passes whichever way the switch starts.
        boolean shown = showInMain();
        // The switch is found by the id its SettingItem row reports, and it is tapped at its drawn
        // place.
        Finger.tap(row.findViewById(((SettingItem) row).getSwitchId()));
        waitFor(() -> showInMain() != shown);
        assertEquals("the switch was not stored", !shown, showInMain());

        page.showCreateNewDDayDialog();
        // With null as the previous dialog, any D-day dialog that is showing counts.
        DDayCreateAndEditDialogFragment create = dialogOf(page, null);
        assertEquals(settings.getString(R.string.hint_d_day_name), create.getTextInputEditText_createDDayName().getHint().toString());
        create.getTextInputEditText_createDDayName().setText(name);
        Finger.tap(((AlertDialog) create.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> find(name) != null);
        DDay made = find(name);
        assertNotNull("the D-day was not stored", made);
        // Only the name was entered, so the stored date is the dialog's default: DateUtil.addTime
        // of today and 90.
        assertEquals(DateUtil.addTime(DateUtil.getIntTodayDate(), 90), made.getDate());

        // The edit dialog uses the same tag as the create dialog, so the create fragment is passed
        // on to tell the new one apart.
        page.showEditDDayDialog(made.getId(), name, made.getDate());
        DDayCreateAndEditDialogFragment edit = dialogOf(page, create);
        edit.getTextInputEditText_createDDayName().setText(name + " final");
        Finger.tap(((AlertDialog) edit.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> find(name + " final") != null);
        // The same id shows the D-day was renamed, not replaced by a new one.
        assertEquals(made.getId(), find(name + " final").getId());

        page.showEditDDayDialog(made.getId(), name + " final", made.getDate());
        DDayCreateAndEditDialogFragment delete = dialogOf(page, edit);
        // The neutral button asks for deletion; the latest dialog after it is the confirmation,
        // and its positive button is tapped.
        Finger.tap(((AlertDialog) delete.getDialog()).getButton(AlertDialog.BUTTON_NEUTRAL));
        Finger.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Deletion archives the D-day instead of removing it, so find still returns it, with
        // getArchived true.
        waitFor(() -> find(name + " final").getArchived());
        assertTrue("a deleted D-day stays listed", find(name + " final").getArchived());

        // The bar's way back leads to the settings menu.
        Finger.tap(SettingSettingFragmentTest.upOf(settings.findViewById(R.id.toolbar)));
        // The menu's D-day row appearing shows the up button left the D-day page.
        waitFor(() -> settings.findViewById(R.id.settingItem_dDay) != null);
        Finger.text(settings.findViewById(R.id.toolbar), settings.getString(R.string.label_settings));
    }

    /** The D-day dialog the page shows, once it is on screen (not the one shown before it). */
    private static DDayCreateAndEditDialogFragment dialogOf(Fragment page, Fragment before) throws InterruptedException {
        BooleanSupplier shown = () -> {
            Fragment dialog = page.getChildFragmentManager().findFragmentByTag("DDayCreateAndEditDialogFragment");
            // The dialog must differ from the previous one and have a showing Dialog; otherwise
            // the fragment from the last step, still under the same tag, could be returned.
            return dialog != null && dialog != before && ((DDayCreateAndEditDialogFragment) dialog).getDialog() != null
                    && ((DDayCreateAndEditDialogFragment) dialog).getDialog().isShowing();
        };
        waitFor(shown);
        assertTrue("no D-day dialog", shown.getAsBoolean());
        // Looked up again by tag once the check has passed, and it is the same fragment the check
        // saw.
        return (DDayCreateAndEditDialogFragment) page.getChildFragmentManager().findFragmentByTag("DDayCreateAndEditDialogFragment");
    }

    /** Whether the signed user's preference shows the D-day on the main list. */
    private static boolean showInMain() {
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            // Each call opens its own Realm, and try-with-resources closes it once the flag has
            // been read.
            return AccountHelper.from(RuntimeEnvironment.getApplication()).getSignedUser(realm).getPreference().isDDayShowInMain();
        }
    }

    /** The signed user's D-day of that name, copied out of Realm. */
    private static DDay find(String name) {
        // Closed in finally on every path. A match is copied out with copyFromRealm, so it stays
        // readable after the close.
        Realm realm = IxmeroRealm.get().ixmero();
        try {
            for (DDay dDay : AccountHelper.from(RuntimeEnvironment.getApplication()).getSignedUser(realm).getDDays()) {
                if (name.equals(dDay.getName())) return realm.copyFromRealm(dDay);
            }
            // Returns null when there is no match, which the waits above read as not there yet.
            return null;
        } finally {
            realm.close();
        }
    }

    /** Signs in as the app's email sign-in does: account first, then the user into the account's Realm, then the first sync. */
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
        // Unlike the report test's signIn, this one ends with the first sync, so the user's server
        // data is in Realm before the page opens.
        new SyncDataService().sync(ConflictParam.None).blockingAwait();
    }

    /**
     * Up to 400 rounds of 10 ms of looper time and a 25 ms sleep, then one last idle; a timeout is
     * left to the caller's assertions.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
