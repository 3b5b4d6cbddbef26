/*
 * Checks the study-mate payment screen. Opened with a URL extra, it must load that URL in its
 * WebView with the signed-in user's email and token as extra headers. Pressing back must sync and
 * then finish with RESULT_OK and a payment flag of false.
 */
package com.ixmero.android.application.mvp.studymate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.draradex.proto.R;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/**
 * Job: the study-mate payment page. It opens the payment site signed in as the user; leaving it,
 * the app syncs and reports whether a payment is now present (the stand-in takes no payment).
 */
@RunWith(RobolectricTestRunner.class)
public class StudyMatePaymentActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void paymentPageOpensSignedInAndReportsUnpaid() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // SignedIn.user supplies the account whose email and auth token the page has to send.
        User user = SignedIn.user(context, "Payer");
        String email = user.getEmail(), token = user.getAuthToken();

        // As the purchase dialog's web purchase button opens it.
        Intent intent = new Intent(context, StudyMatePaymentActivity.class).putExtra(StudyMatePaymentActivity.Companion.getEXTRA_URL(), "https://pay.example/studymate");
        StudyMatePaymentActivity page = Robolectric.buildActivity(StudyMatePaymentActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
        assertEquals("https://pay.example/studymate", web.getLastLoadedUrl());
        // ShadowWebView keeps the headers passed to the last loadUrl call, so these checks see
        // exactly what the page sent.
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals(email, headers.get("X-User-Email"));
        assertEquals(token, headers.get("X-User-Token"));

        // Back starts a sync before the page finishes, so the loop polls up to 400 times with 25
        // ms sleeps, about 10 s, idling the main looper each pass so the sync callback can run.
        page.onBackPressed();
        for (int i = 0; i < 400 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("the page stayed open", page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The default of true makes the check fail if the extra is missing; only an explicit false
        // passes.
        assertFalse(shadowOf(page).getResultIntent().getBooleanExtra("payment", true));
    }
}
