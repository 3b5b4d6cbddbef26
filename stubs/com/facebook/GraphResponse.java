// Stand-in for the Facebook Android SDK's GraphResponse (Graph API answer).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /** Null when the request was refused (no valid token). */
    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
