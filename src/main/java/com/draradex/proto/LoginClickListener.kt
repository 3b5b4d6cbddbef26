package com.draradex.proto

import android.view.View

/**
 * 로그인 버튼을 누르면 약관동의 Dialog가 나타나는 것을 정의함
 */
internal class LoginClickListener(val activity: SplashActivity): (View) -> Unit {

    override fun invoke(v: View) {

        // The dialog receives a follow-up that runs only after the user agrees, so the login
        // itself starts inside LoginAfterPolicy rather than here.
        activity.showPolicyDialog(LoginAfterPolicy(this))
        activity.eventTracker.event(R.string.event_intro_click_login_naver)
    }
}
