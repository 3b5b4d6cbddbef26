// Stand-in for the Amplitude SDK's AmplitudeClient (analytics service): accepts the calls, logs
// them and keeps nothing.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AmplitudeClient {

    private static final String TAG = "Amplitude";

    AmplitudeClient() {
    }

    public AmplitudeClient initialize(Context context, String apiKey) {
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application application) {
        return this;
    }

    /**
     * Only writes to logcat; the Amplitude SDK queues the event and uploads it to its servers.
     */
    public void logEvent(String eventType) {
        Log.d(TAG, "event " + eventType);
    }

    public AmplitudeClient setUserId(String userId) {
        Log.d(TAG, "user id " + userId);
        return this;
    }

    public void setUserProperties(JSONObject userProperties) {
        Log.d(TAG, "user properties " + userProperties);
    }

    public void clearUserProperties() {
    }
}
