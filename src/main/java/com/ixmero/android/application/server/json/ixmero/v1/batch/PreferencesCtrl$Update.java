package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Empty holder for the preference update types.
 */
public class PreferencesCtrl$Update {
}
