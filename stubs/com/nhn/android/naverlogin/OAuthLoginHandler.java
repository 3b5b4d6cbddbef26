// Stand-in for the Naver Login SDK's OAuthLoginHandler (sign-in service: login result).
package com.nhn.android.naverlogin;

public abstract class OAuthLoginHandler {

    public abstract void run(boolean success);
}
