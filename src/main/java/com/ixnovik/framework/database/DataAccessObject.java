/*
 * Gives all data access objects one static context, which init must set before getContext is used.
 */
package com.ixnovik.framework.database;

import android.content.Context;

/**
 * Base of the data access objects: each keeps rows of its table in memory caches and reaches the
 * database through the application context.
 */
public abstract class DataAccessObject<T> {
    private static Context context;

    public static void init(Context context) {
        // Keeping the application context rather than the given one holds no activity alive.
        DataAccessObject.context = context.getApplicationContext();
    }

    protected Context getContext() {
        return context;
    }

    public abstract void clearMemoryCache();
}
