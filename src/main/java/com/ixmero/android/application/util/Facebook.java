/*
 * Checks that the device is at API level 15 (ICE_CREAM_SANDWICH_MR1) or higher before every
 * Facebook SDK call; below that, each method does nothing or returns null. Each instance keeps its
 * own CallbackManager. registerLogInCallback links it to the login manager and onActivityResult
 * feeds it results, so both must be called on the same instance.
 */
package com.ixmero.android.application.util;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
public class Facebook {

    /**
     * Null on devices below the required level; every use is behind an isAvailable check.
     */
    CallbackManager facebookCallbackManager;

    @RootContext
    Context context;

    public Facebook() {
        if (!isAvailable()) return;


        facebookCallbackManager = CallbackManager.Factory.create();
    }

    public static void init(Context context) {
        if (!isAvailable()) return;

        FacebookSdk.sdkInitialize(context);
    }

    public static boolean isAvailable() {
        return Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 <= android.os.Build.VERSION.SDK_INT;
    }

    public void activateApp(Application application) {
        if (!isAvailable()) return;


        AppEventsLogger.activateApp(application);
    }

    public void deactivateApp() {
        if (!isAvailable()) return;

        // no supported
    }

    public LoginManager getLoginManager() {
        if (!isAvailable()) return null;

        return LoginManager.getInstance();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isAvailable()) return;

        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The callback fires only once this same instance's onActivityResult passes the login result
     * on.
     */
    public void registerLogInCallback(FacebookCallback<LoginResult> callback) {
        if (!isAvailable()) return;

        LoginManager.getInstance().registerCallback(facebookCallbackManager, callback);
    }
}
