package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.model.PreferenceJson;
import com.ixmero.android.application.server.json.ixmero.Batch$Operation;
import com.ixmero.android.application.server.util.Api;

/**
 * Batch operation that patches the singular preference path, so no id is appended to it.
 */
public class PreferencesCtrl$Update$Request extends Batch$Operation {

    public PreferencesCtrl$Update$Request() {
        super(Api.V1, "patch", "/preference");
    }

    /**
     * The preference JSON is sent under the key preference.
     */
    public static PreferencesCtrl$Update$Request build(final PreferenceJson preferenceJson) {
        final PreferencesCtrl$Update$Request request = new PreferencesCtrl$Update$Request();
        request.params.put("preference", preferenceJson);
        return request;
    }
}
