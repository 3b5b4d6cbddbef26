package com.ixmero.android.application.mvp.setting.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Switch;

import com.draradex.proto.R;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.android.application.widget.SettingItem;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import io.realm.Realm;

/** Job 13 (settings), app settings page: after a sign-up, turning the study reminder off is stored in the user's preference. */
@RunWith(RobolectricTestRunner.class)
public class SettingSettingFragmentTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void reminderSwitchIsStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A plain sign-up: the preference sent with the registration comes back with the first sync.
        SignedIn.user(context, "Sleeper");
        new SyncDataService().sync(ConflictParam.None).blockingAwait();
        assertTrue(preference().getNotificationMode());
        NewSettingActivity_ settings = Robolectric.buildActivity(NewSettingActivity_.class,
                NewSettingActivity_.intent(context).get()).setup().get();
        settings.findViewById(R.id.settingItem_setting).performClick();
        waitFor(() -> settings.findViewById(R.id.settingItem_appAlarm) != null);
        SettingItem reminder = settings.findViewById(R.id.settingItem_appAlarm);
        Switch toggle = reminder.findViewById(reminder.getSwitchId());
        waitFor(toggle::isChecked);

        toggle.performClick();
        waitFor(() -> !preference().getNotificationMode());
        assertFalse("the reminder stays on", preference().getNotificationMode());
        assertTrue("the change is not marked for sync", preference().getDirty());
    }

    private static Preference preference() {
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            return realm.copyFromRealm(AccountHelper.from(RuntimeEnvironment.getApplication()).getSignedUser(realm).getPreference());
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
