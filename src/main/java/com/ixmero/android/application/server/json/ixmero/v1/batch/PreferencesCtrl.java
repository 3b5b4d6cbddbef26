/*
 * Defines the preference update as a batch operation with its reply. The path names a single
 * preference resource. So build adds no id and sends only the PreferenceJson.
 */
package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.model.PreferenceJson;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.util.Api;

public class PreferencesCtrl {

    public static class Update {

        public static class Request extends Batch.Operation {

            public Request() {
                super(Api.V1, "patch", "/preference");
            }

            public static Request build(final PreferenceJson preferenceJson) {
                final Request request = new Request();
                request.params.put("preference", preferenceJson);
                return request;
            }
        }

        public static class Response {

            public PreferenceJson preference;
        }
    }
}
