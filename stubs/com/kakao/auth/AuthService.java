// Stand-in for the Kakao SDK's AuthService (sign-in service): the token check succeeds while the
// current session is open and reports a closed session otherwise.
package com.kakao.auth;

import com.kakao.auth.network.response.AccessTokenInfoResponse;
import com.kakao.network.ErrorResult;
import com.kakao.util.exception.KakaoException;

public class AuthService {

    private static final AuthService instance = new AuthService();

    public static AuthService getInstance() {
        return instance;
    }

    public void requestAccessTokenInfo(ApiResponseCallback<AccessTokenInfoResponse> callback) {
        if (Session.getCurrentSession().getTokenInfo() == null) {
            callback.onSessionClosed(new ErrorResult(new KakaoException("session is closed")));
            return;
        }
        AccessTokenInfoResponse response = new AccessTokenInfoResponse();
        callback.onSuccess(response);
        callback.onSuccessForUiThread(response);
    }
}
