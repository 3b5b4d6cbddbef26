/*
 * Stores one boolean flag, whether test data was generated, through the shared preference base
 * class, reached with the caller's context.
 */
package com.ixmero.application.test;

import android.content.Context;

import com.ixnovik.framework.util.SharedPreferenceManager;

/**
 * Remembers whether test data was generated in a debug build, in the preference file
 * "test_preference".
 */
public class TestPreferenceManager extends SharedPreferenceManager {
    private static final String KEY_IS_TEST_DATA_GENERATED = "key_is_test_data_generated";

    private static TestPreferenceManager instance;

    private TestPreferenceManager() {
        super("test_preference");
    }

    public static TestPreferenceManager getInstance() {
        // The instance is created on the first call and reused afterwards.
        if (instance == null) {
            instance = new TestPreferenceManager();
        }
        return instance;
    }

    public boolean isTestDataGenerated(Context context) {
        // Reads false until the flag has been written.
        return getSharedPreferences(context).getBoolean(KEY_IS_TEST_DATA_GENERATED, false);
    }

    public void setTestDataGenerated(Context context, boolean generated) {
        // commit writes synchronously, so the flag is stored when this returns.
        getEditor(context).putBoolean(KEY_IS_TEST_DATA_GENERATED, generated).commit();
    }
}
