// Stand-in for Firebase's FirebaseCrashlytics (crash-reporting service): logs the exception and
// keeps nothing.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recorded exception", throwable);
    }

    /**
     * The id is dropped here, while Firebase tags later crash reports with it.
     */
    public void setUserId(String identifier) {
    }
}
