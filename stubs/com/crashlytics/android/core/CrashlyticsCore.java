// Stand-in for Fabric Crashlytics' CrashlyticsCore (crash-reporting service): logs the exception
// and keeps nothing.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {

    /**
     * Only writes to logcat; Crashlytics records it as a non-fatal for upload.
     */
    public void logException(Throwable throwable) {
        Log.w("Crashlytics", "logged exception", throwable);
    }
}
