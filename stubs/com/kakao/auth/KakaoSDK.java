// Stand-in for the Kakao SDK's KakaoSDK (sign-in service): keeps the adapter; a session opens only
// after init, with one of the adapter's login types.
package com.kakao.auth;

public final class KakaoSDK {

    private static KakaoAdapter adapter;

    private KakaoSDK() {
    }

    public static synchronized void init(KakaoAdapter kakaoAdapter) {
        adapter = kakaoAdapter;
    }

    static synchronized KakaoAdapter getAdapter() {
        return adapter;
    }
}
