/*
 * Keeps one app-wide instance that turns on Firebase data and analytics collection and reports
 * exceptions to Firebase Crashlytics. DEBUG is the constant false, so RELEASE is true and init's
 * early return is never taken. Sign-in and sign-up tag crash reports with the user's server id.
 */
package com.ixmero.android.application.util;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixmero.android.application.entity.realm.model.User;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean(scope = EBean.Scope.Singleton)
public class Fabric {

    private static final boolean DEBUG = false;
    private static final boolean RELEASE = !DEBUG;
    @RootContext
    Context context;

    private void setUser(User user) {

        // A null user leaves the Crashlytics user id as it was.
        if (null == user) return;

        // The numeric server id is sent as its decimal string.
        FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getServerId()));
    }

    public void forceCrash() {
    }

    public void init() {
        if (!RELEASE) return;

        FirebaseApp.initializeApp(context);
        FirebaseApp.getInstance().setDataCollectionDefaultEnabled(true);
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);
    }

    public void initSignInState() {
    }

    public void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public void signIn(User user) {
        setUser(user);
    }

    public void signUp(User user) {

        setUser(user);
    }
}
