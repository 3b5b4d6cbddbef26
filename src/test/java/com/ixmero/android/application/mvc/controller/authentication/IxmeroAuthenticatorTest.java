/*
 * Drives the account-adding flow that the phone's settings use. It registers an account with the
 * server, resolves the authenticator service by its action, checks the service's metadata and
 * account type, and binds to it. addAccount answers with an intent to SignInActivity_; the test
 * fills in and submits that screen, then polls until the Response receives the account name and
 * token. A later getAuthToken for the same account must return that token directly, with no
 * sign-in intent. Response collects each answer the authenticator hands back.
 */
package com.ixmero.android.application.mvc.controller.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.account.SignInActivity_;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/**
 * Adding the app's account from the phone's settings: the host binds the authenticator service, which answers with
 * the sign-in screen; signing in there hands the account back, and then a stored token is given out directly.
 */
@RunWith(RobolectricTestRunner.class)
public class IxmeroAuthenticatorTest {

    @BeforeClass
    public static void server() {
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void addAccountSignsInThroughTheSignInScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device's id, which every device has and Robolectric leaves unset
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        String email = "settings" + System.nanoTime() + "@example.com";
        // blockingGet waits for registration to finish, so the sign-in below finds the account on
        // the server.
        APIManager.Companion.getV1Client().register(email, "secret123", "Settler", null, "", new PreferenceDTO()).blockingGet();

        // The host finds the service by its action and binds it; only the account manager may call it.
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        // GET_META_DATA is needed for serviceInfo.metaData to be filled in, since the next lines
        // read it.
        ResolveInfo found = app.getPackageManager().resolveService(bind, PackageManager.GET_META_DATA);
        assertEquals(AuthenticatorService.class.getName(), found.serviceInfo.name);
        assertEquals(R.xml.authenticator, found.serviceInfo.metaData.getInt(AccountManager.AUTHENTICATOR_META_DATA_NAME));
        XmlResourceParser type = app.getResources().getXml(R.xml.authenticator);
        while (type.next() != XmlPullParser.START_TAG) continue;
        assertEquals("com.draradex.proto", type.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType"));
        // Granted before binding, so the calls below pass the service's caller check.
        shadowOf(app).grantPermissions("android.permission.ACCOUNT_MANAGER");
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                Robolectric.buildService(AuthenticatorService.class, bind).create().get().onBind(bind));

        Response added = new Response();
        // Arguments: response, account type, token type, no required features, empty options.
        authenticator.addAccount(added, "com.draradex.proto", "com.draradex.proto", null, new Bundle());
        Intent signIn = added.result.getParcelable(AccountManager.KEY_INTENT);
        assertEquals(SignInActivity_.class.getName(), signIn.getComponent().getClassName());
        SignInActivity_ screen = Robolectric.buildActivity(SignInActivity_.class, signIn).setup().get();
        ((EditText) screen.findViewById(R.id.editText_email)).setText(email);
        ((EditText) screen.findViewById(R.id.editText_password)).setText("secret123");
        // Cleared so the loop below waits for the sign-in's answer rather than seeing the earlier
        // intent bundle.
        added.result = null;
        screen.findViewById(R.id.button_signIn).performClick();
        // Polls up to 400 times, idling the main looper and sleeping 25 ms between tries, so the
        // server sign-in has about 10 seconds to hand the account back.
        for (int i = 0; i < 400 && added.result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (added.result == null) Thread.sleep(25);
        }
        assertNotNull("no account handed back", added.result);
        assertEquals(email, added.result.getString(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals(email, AccountHelper.from(app).getEmail());
        String token = added.result.getString(AccountManager.KEY_AUTHTOKEN);
        assertFalse(token.isEmpty());

        Response asked = new Response();
        // Asks again for the account just added, so the token must now come from storage.
        authenticator.getAuthToken(asked, new Account(email, "com.draradex.proto"), "com.draradex.proto", new Bundle());
        assertEquals(token, asked.result.getString(AccountManager.KEY_AUTHTOKEN));
        // No intent in the answer means the token was given without sending the user to sign in.
        assertFalse(asked.result.containsKey(AccountManager.KEY_INTENT));
    }

    /** The account manager's side of a call to the authenticator. */
    static class Response extends IAccountAuthenticatorResponse.Stub {
        /**
         * Volatile because the answer can be set on another thread while the test's loop reads it.
         */
        volatile Bundle result;

        @Override public void onResult(Bundle value) { result = value; }

        @Override public void onRequestContinued() { }

        /**
         * Throws on whichever thread delivers the error, so an error answer does not pass as a
         * missing result.
         */
        @Override public void onError(int code, String message) { throw new AssertionError(code + " " + message); }
    }
}
