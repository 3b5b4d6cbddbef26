// Stand-in for the Kakao SDK's KakaoAdapter (sign-in service configuration handed to KakaoSDK).
package com.kakao.auth;

public abstract class KakaoAdapter {

    public abstract ISessionConfig getSessionConfig();

    public abstract IApplicationConfig getApplicationConfig();
}
