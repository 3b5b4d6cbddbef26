package com.draradex.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.widget.dialog.TitleAndMessageDialogFragment;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The launcher shows the sign-in choices; a Kakao sign-in of a new account goes on to the main screen, whose first start
 * keeps the purchase dialog the server describes, with no error left uncaught in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void kakaoSignInReachesMainScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // the device's id, which every device has and Robolectric leaves unset
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        for (int id : new int[] {R.id.button_naverStart, R.id.button_kakaoStart, R.id.button_facebookStart, R.id.button_emailStart}) {
            TextView button = splash.findViewById(id);
            assertTrue(button.getText().length() > 0);
        }

        splash.findViewById(R.id.button_kakaoStart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TitleAndMessageDialogFragment terms =
                (TitleAndMessageDialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PolicyDialog");
        assertNotNull("the terms come first", terms);
        terms.getOnClickPositiveButton().invoke();

        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        assertNotNull("nothing started after the sign-in", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The first start migrates; the migration asks the server for the purchase dialog on a background thread.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (e instanceof OnErrorNotImplementedException) uncaught.add(e); // an Rx error no one handles
            else e.printStackTrace();
        });
        GlobalPrefs_ prefs = new GlobalPrefs_(application);
        try {
            Robolectric.buildActivity(MainActivity.class, next).setup();
            for (int i = 0; i < 100 && uncaught.isEmpty() && prefs.purchaseDialogDTO().get().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals("unhandled background errors", List.of(), uncaught);
        assertFalse("the purchase dialog was not kept", prefs.purchaseDialogDTO().get().isEmpty());
    }
}
