// Stand-in for the Facebook Android SDK's LoginManager (sign-in service): a login signs in the
// local test account at once (token "local-facebook-access-token", valid for 60 days) and hands
// the result to the callback registered last, as the host would through the screen's
// onActivityResult.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.Date;

public class LoginManager {

    static final String TEST_ACCESS_TOKEN = "local-facebook-access-token";
    private static final int LOGIN_REQUEST_CODE = 0xface;
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    private static LoginManager instance;

    private CallbackManager lastCallbackManager;

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                AccessToken token = AccessToken.getCurrentAccessToken();
                if (resultCode == Activity.RESULT_OK && token != null) callback.onSuccess(new LoginResult(token));
                else callback.onCancel();
                return true;
            }
        });
        lastCallbackManager = callbackManager;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Signs in at once, with no screen, and ignores the permissions. The SDK opens a login
        // activity, and the callback runs only when the host passes that activity's result to
        // onActivityResult.
        AccessToken.setCurrentAccessToken(new AccessToken(TEST_ACCESS_TOKEN, new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS)));
        if (lastCallbackManager != null) {
            lastCallbackManager.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_OK, null);
        }
    }
}
