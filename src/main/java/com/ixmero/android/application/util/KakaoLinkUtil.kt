/*
 * Wraps one KakaoLink, built lazily from the application context on first use, to hand out message
 * builders and send them from a given activity.
 */
package com.ixmero.android.application.util

import android.app.Activity
import com.kakao.kakaolink.KakaoLink
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder
import com.ixmero.application.mvc.controller.IxmeroApplication

object KakaoLinkUtil {

    /**
     * Each read returns a new builder.
     */
    val kakaoLinkBuilder: KakaoTalkLinkMessageBuilder
        get() = kakaoLink.createKakaoTalkLinkMessageBuilder()

    fun sendMessage(builder: KakaoTalkLinkMessageBuilder, activity: Activity) {
        kakaoLink.sendMessage(builder, activity)
    }

    private val kakaoLink: KakaoLink by lazy {
        KakaoLink.getKakaoLink(IxmeroApplication.get().getApplicationContext())
    }
}
