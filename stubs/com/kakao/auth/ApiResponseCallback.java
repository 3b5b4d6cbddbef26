// Stand-in for the Kakao SDK's ApiResponseCallback (answer of a request that needs an open
// session).
package com.kakao.auth;

import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

public abstract class ApiResponseCallback<T> extends ResponseCallback<T> {

    public abstract void onSessionClosed(ErrorResult errorResult);

    public void onNotSignedUp() {
    }
}
