// Stand-in for the Facebook Android SDK's FacebookCallback (result of a sign-in or a share).
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
