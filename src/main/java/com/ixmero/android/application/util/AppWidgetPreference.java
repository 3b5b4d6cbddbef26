/*
 * Lazily created singleton that keeps app widget settings as one JSON string in GlobalPrefs_.
 * initialize parses that string into an AppWidgetSettings, or starts empty when nothing is stored.
 * getSettings hands out the live object for edits, and save writes it back as JSON. Call
 * initialize first, because getSettings returns null until a load assigns a settings object.
 */
package com.ixmero.android.application.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import com.ixmero.android.application.preference.GlobalPrefs_;

public class AppWidgetPreference {

    private static AppWidgetPreference instance;

    private boolean init = false;

    private Gson gson;

    AppWidgetSettings settings;

    private AppWidgetPreference() {
        gson = new Gson();
    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static AppWidgetPreference getInstance() {
        if (instance == null) {
            instance = new AppWidgetPreference();
        }
        return instance;
    }

    private boolean load(Context context) {

        GlobalPrefs_ prefs = new GlobalPrefs_(context);

        try {

            // Empty or missing text starts a new settings object whose maps are all null.
            if (TextUtils.isEmpty(prefs.appWidgetSettings().get())) {
                settings = new AppWidgetSettings();
            } else {
                settings = gson.fromJson(prefs.appWidgetSettings().get(),
                        AppWidgetSettings.class);
            }

            // Gson returns null for a stored JSON literal null, and that counts as a failed load.
            if (settings == null) {
                return false;
            }

            init = true;

        } catch (JsonSyntaxException e) {
            return false;
        }

        return true;
    }

    public AppWidgetSettings getSettings() {
        return settings;
    }

    public boolean initialize(Context context) {
        return load(context);
    }

    public boolean isInitialized() {
        // True only after a successful load that left settings non-null.
        return init && settings != null;
    }

    public boolean save(Context context) {

        GlobalPrefs_ prefs = new GlobalPrefs_(context);

        try {

            // If settings is null, Gson writes "null", which a later load treats as failure. A
            // JsonIOException returns false and leaves the old value stored.
            prefs.appWidgetSettings().put(gson.toJson(settings, AppWidgetSettings.class));

        } catch (JsonIOException e) {
            return false;
        }

        return true;
    }

}
