// Stand-in for the Flurry SDK's FlurryAgent (analytics service): accepts the calls and keeps
// nothing.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }

    /**
     * Drops the event; Flurry would queue it for upload.
     */
    public static void logEvent(String eventId, java.util.Map<String, String> parameters) {
    }
}
