// Stand-in for the Kakao SDK's KakaoLink (KakaoLink v1 share service): there is no KakaoTalk
// here, so a sent message is logged and counts as sent.
package com.kakao.kakaolink;

import android.content.Context;
import android.util.Log;

import com.kakao.util.KakaoParameterException;

public class KakaoLink {

    private KakaoLink() {
    }

    public static KakaoLink getKakaoLink(Context context) throws KakaoParameterException {
        if (context == null) throw new KakaoParameterException("context is null");
        return new KakaoLink();
    }

    public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
        return new KakaoTalkLinkMessageBuilder();
    }

    public void sendMessage(String linkMessage, Context context) throws KakaoParameterException {
        if (linkMessage == null || context == null) throw new KakaoParameterException("no message or context");
        Log.i("KakaoLink", "sent " + linkMessage);
    }

    public void sendMessage(KakaoTalkLinkMessageBuilder builder, Context context) throws KakaoParameterException {
        sendMessage(builder.build(), context);
    }
}
