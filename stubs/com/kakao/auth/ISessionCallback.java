// Stand-in for the Kakao SDK's ISessionCallback (sign-in service: session open result).
package com.kakao.auth;

import com.kakao.util.exception.KakaoException;

public interface ISessionCallback {

    void onSessionOpened();

    void onSessionOpenFailed(KakaoException exception);
}
