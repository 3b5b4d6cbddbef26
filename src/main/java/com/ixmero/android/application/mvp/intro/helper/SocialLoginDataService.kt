/*
 * Keeps a Context and declares a four-value Provider enum, with no other logic.
 */
package com.ixmero.android.application.mvp.intro.helper

import android.content.Context

class SocialLoginDataService(val context: Context) {

    enum class Provider {
        email,
        naver,
        facebook,
        kakao
    }
}
