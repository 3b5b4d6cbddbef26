// Stand-in for the Kakao SDK's Session (sign-in service): opening it signs in the local test
// account at once (token "local-kakao-access-token") and tells every added callback, as the
// Kakao login screen would. addCallback, removeCallback and handleActivityResult are for the
// launcher screen, which the tree lacks.
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;

import com.kakao.auth.authorization.accesstoken.AccessToken;
import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Session {

    static final String TEST_ACCESS_TOKEN = "local-kakao-access-token";

    private static final Session currentSession = new Session();

    private final List<ISessionCallback> callbacks = new ArrayList<>();
    private AccessToken tokenInfo;

    private Session() {
    }

    public static Session getCurrentSession() {
        return currentSession;
    }

    public synchronized void addCallback(ISessionCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public synchronized void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public void open(AuthType authType, Activity callerActivity) {
        KakaoAdapter adapter = KakaoSDK.getAdapter();
        KakaoException failure = null;
        if (adapter == null) {
            failure = new KakaoException("KakaoSDK is not initialized");
        } else if (!Arrays.asList(adapter.getSessionConfig().getAuthTypes()).contains(authType)) {
            failure = new KakaoException("auth type not allowed: " + authType);
        } else {
            synchronized (this) {
                tokenInfo = new AccessToken(TEST_ACCESS_TOKEN);
            }
        }
        List<ISessionCallback> toCall;
        synchronized (this) {
            toCall = new ArrayList<>(callbacks);
        }
        for (ISessionCallback callback : toCall) {
            if (failure == null) callback.onSessionOpened();
            else callback.onSessionOpenFailed(failure);
        }
    }

    /** No Kakao login screen is started here, so no result is ever this session's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Null while the session is closed. */
    public synchronized AccessToken getTokenInfo() {
        return tokenInfo;
    }
}
