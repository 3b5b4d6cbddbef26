package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Holder class for the preference batch types.
 */
public class PreferencesCtrl {
}
