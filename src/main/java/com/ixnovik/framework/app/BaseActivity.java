/*
 * Gives every activity built on it the analytics calls, each of which only writes a debug log line
 * under the "Localytics" tag.
 */
package com.ixnovik.framework.app;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovik.framework.util.ILocalytics;

import java.util.List;
import java.util.Map;

/**
 * Base of the framework's activities; the screens and events its fragments report are written to
 * the log.
 */
public class BaseActivity extends AppCompatActivity implements ILocalytics {
    private static final String TAG = "Localytics";

    @Override
    public void tagEvent(String eventName) {
        Log.d(TAG, "event " + eventName);
    }

    @Override
    public void tagScreen(String screenName) {
        Log.d(TAG, "screen " + screenName);
    }

    @Override
    public void tagEvent(String eventName, Map<String, String> attributes) {
        // The attribute map is printed through its own toString.
        Log.d(TAG, "event " + eventName + " " + attributes);
    }

    @Override
    public void tagEvent(String eventName, Map<String, String> attributes, List<String> tags) {
        Log.d(TAG, "event " + eventName + " " + attributes + " " + tags);
    }

    @Override
    public void tagEvent(String eventName, Map<String, String> attributes, List<String> tags, long interval) {
        // The interval is appended last, after the attributes and tags.
        Log.d(TAG, "event " + eventName + " " + attributes + " " + tags + " " + interval);
    }
}
