// Stand-in for the Intercom SDK's Intercom (customer messaging service): accepts the calls, logs
// them and keeps nothing; there is no messenger screen here.
package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

import java.util.Map;

public class Intercom {

    private static final String TAG = "Intercom";
    private static final Intercom client = new Intercom();

    private Intercom() {
    }

    public static void initialize(Application application, String apiKey, String appId) {
    }

    public static Intercom client() {
        return client;
    }

    public void registerIdentifiedUser(Registration registration) {
        Log.d(TAG, "registered " + registration);
    }

    public void updateUser(Map<String, Object> attributes) {
        Log.d(TAG, "user " + attributes);
    }

    public void handlePushMessage() {
    }

    public void reset() {
    }

    public void displayMessenger() {
        Log.i(TAG, "messenger requested; not available here");
    }
}
