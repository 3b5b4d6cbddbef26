/*
 * Opens a Kakao session with AuthType.KAKAO_LOGIN_ALL behind the policy dialog, or shows a network
 * toast when offline.
 */
package com.draradex.proto

import android.view.View
import com.kakao.auth.AuthType
import com.kakao.auth.Session
import com.ixmero.android.application.isConnectNetwork

class KakaoLoginClickHandler(
        private val activity: SplashActivity
) : (View) -> Unit
{
    override fun invoke(view: View) {
        activity.showPolicyDialog {
            if (!isConnectNetwork()) {
                activity.showToast(R.string.message_connect_network)
            } else {
                Session.getCurrentSession().open(AuthType.KAKAO_LOGIN_ALL, activity)
            }
        }

        // This is outside the dialog callback, so the event is logged on each click even before
        // the dialog calls back.
        activity.eventTracker.event(R.string.event_intro_click_login_kakao)
    }
}
