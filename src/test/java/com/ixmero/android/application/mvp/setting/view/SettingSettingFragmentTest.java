/*
 * Starts from the launcher intent in SplashActivity, taps the Kakao start button and accepts the
 * terms dialog, which signs up and starts the next screen. It then reads the server's preference,
 * opens the app settings page and checks that the reminder and wise-saying switches match it. It
 * turns both off and checks that the local Preference changes, is marked dirty, and that a sync
 * carries false to the server. Last, it goes up through the toolbar to the D-day page and checks
 * that its alarm switch still stores. upOf is also used by the D-day page test.
 */
package com.ixmero.android.application.mvp.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import com.draradex.proto.R;
import com.draradex.proto.SplashActivity;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.android.application.widget.SettingItem;
import com.ixmero.android.application.widget.dialog.TitleAndMessageDialogFragment;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import io.realm.Realm;

/**
 * Settings, app settings page: right after a Kakao sign-up from the launcher, the reminder and wise-saying
 * switches show the server's values; tapped off, they are stored, reach the server on the next sync, and the D-day
 * page's switch still stores.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingSettingFragmentTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void switchesAfterKakaoSignUpAreStoredAndSynced() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // The Android id is set before the splash screen starts, because the sign-up runs from
        // there.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Finger.tap(splash.findViewById(R.id.button_kakaoStart));
        TitleAndMessageDialogFragment terms =
                (TitleAndMessageDialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PolicyDialog");
        // android.R.id.button1 is the positive button of an AlertDialog layout; here it accepts
        // the terms.
        Finger.tap(terms.getDialog().findViewById(android.R.id.button1));
        // peek leaves the intent in place, so the assertion that follows can consume it with get.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertNotNull("nothing started after the sign-up", shadowOf(splash).getNextStartedActivity());
        assertNotNull("no preference after the social sign-up", preference());
        // The server's preference is fetched now, to be compared with what the switches show.
        PreferenceDTO server = APIManager.Companion.getV1Client().getUser().blockingGet().getPreference();

        NewSettingActivity_ settings = Robolectric.buildActivity(NewSettingActivity_.class,
                NewSettingActivity_.intent(context).get()).setup().get();
        View root = settings.getWindow().getDecorView();
        View toolbar = settings.findViewById(R.id.toolbar);
        Finger.text(toolbar, settings.getString(R.string.label_settings));
        Finger.tap(Finger.text(settings.findViewById(R.id.fragmentContainer), settings.getString(R.string.text_setting_category)));
        waitFor(() -> settings.findViewById(R.id.settingItem_appAlarm) != null);
        Switch reminder = switchOf(Finger.text(root, settings.getString(R.string.setting_item_notification_title)));
        Switch wiseSaying = switchOf(Finger.text(root, settings.getString(R.string.label_setting_best_word)));
        // If the server's notification mode were false, this wait would time out before the
        // comparison.
        waitFor(reminder::isChecked);
        assertEquals(server.getNotificationMode(), reminder.isChecked());
        // A null wise-saying mode on the server counts as on.
        assertEquals(server.getWiseSayingNotificationMode() == null || server.getWiseSayingNotificationMode(), wiseSaying.isChecked());

        Finger.tap(reminder);
        Finger.tap(wiseSaying);
        // The wait ends only when both stored flags are false.
        waitFor(() -> !preference().getNotificationMode() && !preference().getWiseSayingNotificationMode());
        assertFalse("the reminder stays on", preference().getNotificationMode());
        assertFalse("the wise saying stays on", preference().getWiseSayingNotificationMode());
        // The dirty flag marks the preference for upload, and the sync below is checked on the
        // server.
        assertTrue("the change is not marked for sync", preference().getDirty());
        new SyncDataService().sync(ConflictParam.None).blockingAwait();
        server = APIManager.Companion.getV1Client().getUser().blockingGet().getPreference();
        // Compares a boxed Boolean from the server with false.
        assertEquals(false, server.getNotificationMode());
        assertEquals(false, server.getWiseSayingNotificationMode());

        // The up button leaves the app settings page for the menu, where the D-day row is found.
        Finger.tap(upOf((Toolbar) toolbar));
        waitFor(() -> settings.findViewById(R.id.settingItem_dDay) != null);
        Finger.tap(Finger.text(settings.findViewById(R.id.fragmentContainer), settings.getString(R.string.label_d_day)));
        waitFor(() -> settings.findViewById(R.id.settingItem_dDayAlarm) != null);
        Finger.text(toolbar, settings.getString(R.string.label_d_day));
        Switch dDayAlarm = switchOf(Finger.text(root, settings.getString(R.string.label_setting_d_day_alarm)));
        // The starting value is captured so the tap is checked as a flip, whichever way it starts.
        boolean before = preference().getDDayNotificationMode();
        Finger.tap(dDayAlarm);
        waitFor(() -> preference().getDDayNotificationMode() != before);
        assertEquals("the D-day alarm was not stored", !before, preference().getDDayNotificationMode());
    }

    /** The bar's way back, as drawn. */
    static View upOf(Toolbar toolbar) {
        // Returns the Toolbar's first ImageButton child, taken as its navigation button. A bar
        // without one fails the test with an AssertionError.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("the bar has no way back");
    }

    /** The switch of the settings row that shows this title. */
    private static Switch switchOf(View title) {
        // Walks up the parents from the title to the enclosing SettingItem row.
        View row = title;
        while (!(row instanceof SettingItem)) row = (View) row.getParent();
        // The row reports the id of its own switch, which is looked up inside that row.
        return row.findViewById(((SettingItem) row).getSwitchId());
    }

    private static Preference preference() {
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            Preference preference = AccountHelper.from(RuntimeEnvironment.getApplication()).getSignedUser(realm).getPreference();
            // A missing preference comes back as null; otherwise a detached copy is returned,
            // which stays readable after the Realm closes.
            return preference == null ? null : realm.copyFromRealm(preference);
        }
    }

    /**
     * Up to 400 rounds of idling the looper and sleeping 25 ms. It asserts, so a timeout fails the
     * test here.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
