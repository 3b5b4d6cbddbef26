/*
 * Stores the coach mark flag in a private preferences file, reached through the application
 * context so no activity is held.
 */
package com.ixmero.application.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which coach marks the user has already dismissed.
 */
public class CoachMarkPreferenceUtil {
    private static final String SHARED_PREFERENCE_NAME = "coach_mark_preference";
    private static final String KEY_FRAGMENT_EXTRA = "key_fragment_extra";

    private final SharedPreferences preferences;

    private CoachMarkPreferenceUtil(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static CoachMarkPreferenceUtil from(Context context) {
        return new CoachMarkPreferenceUtil(context);
    }

    public void setFragmentExtra(boolean shown) {
        // apply saves in the background and reports no failure; a later read in the same process
        // sees the new value at once.
        preferences.edit().putBoolean(KEY_FRAGMENT_EXTRA, shown).apply();
    }
}
