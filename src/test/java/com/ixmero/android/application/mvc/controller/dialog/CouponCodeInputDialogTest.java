/*
 * Checks the coupon input on the purchase screen against the server. The test signs in, registers
 * one available coupon as server content, opens the purchase screen and taps the coupon title to
 * get the latest dialog. It enters an unknown code and then the known one into that same dialog,
 * checking the toast, whether the dialog is still showing and the stored preference after each
 * entry.
 */
package com.ixmero.android.application.mvc.controller.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.draradex.proto.R;
import com.ixmero.android.application.Finger;
import com.ixmero.android.application.SignedIn;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.viper.pro.view.ProPurchaseActivity2;
import com.ixmero.android.application.viper.pro.view.ProPurchaseActivity2_;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: the coupon code input of the premium purchase screen. The server checks the code; one it
 * does not know is refused, nothing is stored and the input stays open; a known one is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponCodeInputDialogTest {

    @BeforeClass
    public static void server() {
        // The server is started only when no endpoint property is already set.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.user(context, "Holder");
        // The only known coupon is FREE-WEEK, and its product is named Pro; these two values make
        // up the stored preference that is checked later.
        StandInServer.addContent("pro_coupons", "{\"code\": \"FREE-WEEK\", \"available\": true, \"in_app_product\": {\"name\": \"Pro\"}}");
        ProPurchaseActivity2_ screen = Robolectric.buildActivity(ProPurchaseActivity2_.class, ProPurchaseActivity2.intent(context).get()).setup().get();
        Finger.tap(Finger.text(screen.getWindow().getDecorView(), context.getString(R.string.label_coupon_input_title)));
        Dialog input = ShadowDialog.getLatestDialog();

        enter(input, "NOT-A-COUPON");
        waitFor(() -> context.getString(R.string.message_invalid_coupon).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("a refused code closed the input", input.isShowing());
        // A refused code must leave the coupon preference unset, not just empty.
        assertFalse(new GlobalPrefs_(context).couponCode().exists());

        enter(input, "FREE-WEEK");
        waitFor(() -> !input.isShowing());
        // Stored as the product name, a colon, then the code.
        assertEquals("Pro:FREE-WEEK", new GlobalPrefs_(context).couponCode().get());
    }

    /**
     * Replaces the field's text and taps the positive button; the cast requires the dialog to be
     * an androidx AlertDialog.
     */
    private static void enter(Dialog input, String code) {
        ((EditText) input.findViewById(R.id.editText_inputCode)).setText(code);
        Finger.tap(((androidx.appcompat.app.AlertDialog) input).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Polls for up to 400 rounds of 25 ms, idling the main looper each round, and fails with
     * "timed out" when the condition still does not hold.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
