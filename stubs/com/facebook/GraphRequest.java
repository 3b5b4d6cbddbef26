// Stand-in for the Facebook Android SDK's GraphRequest (Graph API "me" request): answers the
// profile of the local test account that the LoginManager stand-in signs in, with the fields the
// "fields" parameter asks for, and only for that account's valid token. The test account has no
// picture.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    static final String TEST_USER_ID = "100000000000001";
    static final String TEST_USER_NAME = "Facebook Tester";
    static final String TEST_USER_EMAIL = "facebook.tester@example.com";

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the calling thread. */
    public void executeAsync() {
        // No network request is made and no error is set on refusal. The SDK sends the request in
        // the background and reports failures through the response's error.
        JSONObject me = answerMe();
        if (callback != null) callback.onCompleted(me, new GraphResponse(me));
    }

    private JSONObject answerMe() {
        if (accessToken == null || accessToken.isExpired() || accessToken != AccessToken.getCurrentAccessToken()) {
            return null;
        }
        String fields = parameters == null ? null : parameters.getString("fields");
        if (fields == null) fields = "id,name";
        JSONObject me = new JSONObject();
        try {
            me.put("id", TEST_USER_ID);
            for (String field : fields.split(",")) {
                String name = field.trim();
                int modifier = name.indexOf('.');
                if (modifier >= 0) name = name.substring(0, modifier);
                // Only name and email are filled in; the Graph API would also answer other
                // requested fields.
                if ("name".equals(name)) me.put("name", TEST_USER_NAME);
                if ("email".equals(name)) me.put("email", TEST_USER_EMAIL);
            }
        } catch (JSONException e) {
            return null;
        }
        return me;
    }
}
