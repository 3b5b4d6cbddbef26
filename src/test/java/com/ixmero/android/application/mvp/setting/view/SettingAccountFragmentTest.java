package com.ixmero.android.application.mvp.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.draradex.proto.SplashActivity;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Job 13 (settings), account page: signing out removes the account and goes back to the start. */
@RunWith(RobolectricTestRunner.class)
public class SettingAccountFragmentTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void signOutRemovesTheAccountAndOpensTheStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Leaver");
        NewSettingActivity_ settings = Robolectric.buildActivity(NewSettingActivity_.class,
                NewSettingActivity_.intent(context).get()).setup().get();
        settings.findViewById(R.id.settingItem_account).performClick();
        waitFor(() -> settings.findViewById(R.id.settingItem_signOut) != null);
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.frameLayout_container) instanceof SettingAccountFragment);

        settings.findViewById(R.id.settingItem_signOut).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(settings::isFinishing);

        assertFalse("the account stays", AccountHelper.from(context).isSignedIn());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
