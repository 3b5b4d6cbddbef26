// Stand-in for the Kakao SDK's KakaoLinkService (KakaoLink v2 share service): there is no
// KakaoTalk here, so a message is logged and reported as sent.
package com.kakao.kakaolink.v2;

import android.content.Context;
import android.util.Log;

import com.kakao.message.template.TextTemplate;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.util.exception.KakaoException;

public class KakaoLinkService {

    private static final KakaoLinkService instance = new KakaoLinkService();

    public static KakaoLinkService getInstance() {
        return instance;
    }

    public void sendDefault(Context context, TextTemplate templateParams, ResponseCallback<KakaoLinkResponse> callback) {
        if (context == null || templateParams == null) {
            ErrorResult error = new ErrorResult(new KakaoException("no context or template"));
            callback.onFailure(error);
            callback.onFailureForUiThread(error);
            return;
        }
        Log.i("KakaoLinkService", "sent " + templateParams);
        KakaoLinkResponse response = new KakaoLinkResponse();
        callback.onSuccess(response);
        callback.onSuccessForUiThread(response);
    }
}
