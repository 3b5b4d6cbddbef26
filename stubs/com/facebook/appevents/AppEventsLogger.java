// Stand-in for the Facebook Android SDK's AppEventsLogger (analytics service): accepts the calls,
// logs them and keeps nothing.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.GraphRequest;

public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Application application) {
    }

    public static void setUserID(String userID) {
        Log.d(TAG, "user id " + userID);
    }

    public static void clearUserID() {
    }

    public static void updateUserProperties(Bundle properties, GraphRequest.Callback callback) {
        Log.d(TAG, "user properties " + properties);
    }

    /**
     * Only writes to logcat; the SDK queues events and sends them to Facebook.
     */
    public void logEvent(String eventName, Bundle parameters) {
        Log.d(TAG, "event " + eventName);
    }
}
