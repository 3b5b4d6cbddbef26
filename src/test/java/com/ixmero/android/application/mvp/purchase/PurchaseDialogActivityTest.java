/*
 * Checks that the purchase dialog renders the content the server holds, and that a free-trial
 * purchase left unpaid changes nothing. The test signs in and stores dialog content on the
 * StandInServer whose free-trial button refers to the certification product. It opens the dialog
 * through the same helper the app uses and builds the activity from the recorded intent. It then
 * taps through the list's buttons, reading started intents from the dialog's shadow. The
 * certification preference and the user's payment flag in Realm must both stay unset.
 */
package com.ixmero.android.application.mvp.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference;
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
 * Job: buying premium. The purchase dialog shows what the server describes; its free-trial button
 * starts the store purchase, which the store stand-in leaves unpaid, so nothing unlocks and the
 * dialog stays until it is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseDialogActivityTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void unpaidPurchaseUnlocksNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Buyer");
        // Must be stored before the dialog opens, since the dialog reads it from the server; the
        // free-trial button names CertificationPreference.PRODUCT_ID as an in-app product.
        StandInServer.addContent("purchase_dialogs", "{\"title\": \"Go premium\", \"title_text_color\": \"222222\","
                + " \"background_gradient_colors\": [\"ff8800\", \"ffaa00\"], \"original_free_trial_button\": {\"title\": \"Free week\","
                + " \"purchase_type\": \"in-app\", \"in_app_product_id\": \"" + CertificationPreference.PRODUCT_ID + "\"},"
                + " \"purchase_buttons\": [], \"description_boxes\": []}");

        // As the my-page's plan-start button opens it for a member without premium.
        PurchaseDialogActivity.Companion.showPurchaseDialog(context, null, PurchaseDialogContext.PLAN_START_BUTTON_DID_CLICK);
        // Called with the application context, so the intent is recorded on the application's
        // shadow rather than an activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PurchaseDialogActivity dialog = Robolectric.buildActivity(PurchaseDialogActivity.class, intent).setup().get();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        // A dialog that got no content from the server finishes, which this assertion reports.
        assertFalse("the dialog closed: no dialog from the server", dialog.isFinishing());
        assertEquals("Go premium", ((TextView) list.getChildAt(0).findViewById(R.id.textView_title)).getText().toString());

        Finger.tap(Finger.text(list, "Free week"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isFinishing());
        // Neither the certification preference nor the Realm user's payment flag may change
        // without payment.
        assertFalse(CertificationPreference.getInstance().isCertificated(context));
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            assertFalse(AccountHelper.from(context).getSignedUser(realm).isPresentPayment());
        }

        // Drains every intent started so far, including any from the purchase tap, so the next
        // read returns the inquiry button's intent.
        while (shadowOf(dialog).getNextStartedActivity() != null) { }
        // The footer's button asks the team one-on-one in the messenger.
        assertFalse("the button reads the address", Finger.shows(list, context.getString(R.string.label_one_on_one_faq)));
        Finger.tap(Finger.text(list, context.getString(R.string.label_inquiry)));
        // The inquiry intent targets the messenger app's package.
        assertEquals("com.kakao.talk", shadowOf(dialog).getNextStartedActivity().getPackage());

        // The header's cancel icon closes the dialog.
        Finger.tap(list.getChildAt(0).findViewById(R.id.imageView_cancel));
        assertTrue(dialog.isFinishing());
    }

    /**
     * Up to 400 rounds of idle, each followed by a 25 ms sleep while the condition is still false,
     * capping the wait at about 10 seconds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
