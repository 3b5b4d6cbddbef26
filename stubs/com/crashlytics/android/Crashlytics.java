// Stand-in for Fabric Crashlytics' Crashlytics (crash-reporting service).
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    private static final Crashlytics instance = new Crashlytics();

    public final CrashlyticsCore core = new CrashlyticsCore();

    /**
     * Needs no prior Fabric.with here, unlike the SDK, which throws.
     */
    public static Crashlytics getInstance() {
        return instance;
    }
}
