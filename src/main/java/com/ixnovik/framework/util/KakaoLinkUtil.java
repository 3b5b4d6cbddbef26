/*
 * Keeps one lazily created KakaoLink in a static field and sends link messages through it; the
 * private constructor prevents instances.
 */
package com.ixnovik.framework.util;

import android.content.Context;

import com.kakao.kakaolink.KakaoLink;
import com.kakao.util.KakaoParameterException;

public class KakaoLinkUtil {

    private KakaoLinkUtil() {
    }

    private static KakaoLink kakaoLink;

    public static KakaoLink getKakaoLink(Context context) throws KakaoParameterException {
        // Built from the first Context passed. If creation throws, the field stays null and the
        // next call tries again.
        if (kakaoLink == null) {
            kakaoLink = KakaoLink.getKakaoLink(context);
        }

        return kakaoLink;
    }

    public static void sendMessage(String linkMessage, Context context) throws KakaoParameterException {
        getKakaoLink(context).sendMessage(linkMessage, context);
    }
}
