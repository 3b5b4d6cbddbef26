// Stand-in for the Kakao SDK's AuthType (sign-in service: which login methods a session may use).
package com.kakao.auth;

public enum AuthType {
    KAKAO_LOGIN_ALL
}
