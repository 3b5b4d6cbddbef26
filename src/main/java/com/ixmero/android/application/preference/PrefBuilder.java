/*
 * Static factories that open the GlobalPrefs and TaskIndexPrefs helpers, building a new helper
 * object on every call.
 */
package com.ixmero.android.application.preference;

import android.content.Context;

public class PrefBuilder {
    public static GlobalPrefs_ GlobalPrefs_build(Context context) {
        return new GlobalPrefs_(context);
    }

    public static TaskIndexPrefs_ TaskIndexPrefs_build(Context context) {
        return new TaskIndexPrefs_(context);
    }
}
