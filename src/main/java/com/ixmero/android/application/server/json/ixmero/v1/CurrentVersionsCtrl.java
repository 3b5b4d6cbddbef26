/*
 * Reads a CurrentVersionJson from the "current_version" key, with a separate error shape that
 * holds only a message.
 */
package com.ixmero.android.application.server.json.ixmero.v1;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.server.json.model.CurrentVersionJson;

public class CurrentVersionsCtrl {
    public static class Get {
        public static class Response {
            @SerializedName("current_version")
            public CurrentVersionJson currentVersion;
        }

        public static class Error {
            public String message;
        }
    }
}
