// Stand-in for the Naver Login SDK's OAuthLogin (sign-in service): a login signs in the local test
// account at once (token "local-naver-access-token") after init, and the profile API
// (https://openapi.naver.com/v1/nid/me) answers that account for its token; the test account has
// no profile image. init is for the launcher screen, which the tree lacks.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuthLogin {

    private static final String TEST_ACCESS_TOKEN = "local-naver-access-token";
    private static final String PROFILE_API_URL = "https://openapi.naver.com/v1/nid/me";

    private static final OAuthLogin instance = new OAuthLogin();

    private String clientId;
    private String accessToken;

    public static OAuthLogin getInstance() {
        return instance;
    }

    /**
     * clientSecret and clientName are ignored here, whereas the Naver SDK uses them to sign in.
     */
    public synchronized void init(Context context, String clientId, String clientSecret, String clientName) {
        this.clientId = clientId;
    }

    /**
     * The handler runs at once on the caller's thread with no login screen, unlike the Naver SDK's
     * login activity.
     */
    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        boolean success;
        synchronized (this) {
            success = clientId != null;
            if (success) accessToken = TEST_ACCESS_TOKEN;
        }
        if (handler != null) handler.run(success);
    }

    public synchronized String getAccessToken(Context context) {
        return accessToken;
    }

    /**
     * The answer is built locally, whereas the Naver SDK sends this request over the network.
     */
    public String requestApi(Context context, String accessToken, String url) {
        try {
            JSONObject answer = new JSONObject();
            if (!PROFILE_API_URL.equals(url)) {
                answer.put("resultcode", "404").put("message", "unknown api");
            } else if (accessToken == null || !accessToken.equals(getAccessToken(context))) {
                answer.put("resultcode", "024").put("message", "Authentication failed");
            } else {
                JSONObject profile = new JSONObject()
                        .put("id", "naver-tester-1")
                        .put("email", "naver.tester@example.com")
                        .put("nickname", "Naver Tester");
                answer.put("resultcode", "00").put("message", "success").put("response", profile);
            }
            return answer.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
