/*
 * Reply for the current-version lookup: the current_version key maps onto a CurrentVersionJson,
 * and a failure carries only a message.
 */
package com.ixmero.android.application.server.ctrls.v1;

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
