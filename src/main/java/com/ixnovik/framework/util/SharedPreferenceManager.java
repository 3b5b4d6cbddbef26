/*
 * Holds one process-wide application context, set by init, and opens the subclass's named
 * preference file in private mode through either the caller's context or that stored one.
 */
package com.ixnovik.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the app's preference stores: each subclass keeps its values in the private preference
 * file it names.
 */
public class SharedPreferenceManager {
    private static Context context;

    private final String name;

    protected SharedPreferenceManager(String name) {
        this.name = name;
    }

    public static void init(Context context) {
        SharedPreferenceManager.context = context.getApplicationContext();
    }

    protected SharedPreferences getSharedPreferences(Context context) {
        // Passing null before init has run leaves no context to fall back on.
        return (context != null ? context : SharedPreferenceManager.context).getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }
}
