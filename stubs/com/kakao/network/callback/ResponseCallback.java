// Stand-in for the Kakao SDK's ResponseCallback (answer of a sign-in or link request). The
// stand-ins answer on the calling thread and then call the ...ForUiThread variant.
package com.kakao.network.callback;

import com.kakao.network.ErrorResult;

public abstract class ResponseCallback<T> {

    public abstract void onFailure(ErrorResult errorResult);

    public abstract void onSuccess(T result);

    public void onFailureForUiThread(ErrorResult errorResult) {
    }

    public void onSuccessForUiThread(T result) {
    }
}
