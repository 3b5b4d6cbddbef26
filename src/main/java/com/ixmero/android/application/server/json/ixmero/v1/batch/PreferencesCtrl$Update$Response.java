package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.model.PreferenceJson;

/**
 * Reply to a preference update; it only carries the parsed preference.
 */
public class PreferencesCtrl$Update$Response {

    public PreferenceJson preference;
}
