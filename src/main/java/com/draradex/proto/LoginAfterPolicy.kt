/*
 * Runs once the policy dialog is accepted: offline it shows the connect-network toast, online it
 * launches the OAuth login activity with the activity's handler.
 */
package com.draradex.proto

import com.ixmero.android.application.isConnectNetwork

/**
 * 약관 동의 후 네트워크 연결을 확인하고 네이버 로그인을 시작함
 */
internal class LoginAfterPolicy(private val listener: LoginClickListener): () -> Unit {

    override fun invoke() {
        if (!isConnectNetwork()) {
            listener.activity.showToast(R.string.message_connect_network)
        } else {
            // Nothing starts when the activity's OAuth login instance is null.
            listener.activity.mOAuthLoginInstance?.startOauthLoginActivity(listener.activity, listener.activity.naverLoginHandler)
        }
    }
}
