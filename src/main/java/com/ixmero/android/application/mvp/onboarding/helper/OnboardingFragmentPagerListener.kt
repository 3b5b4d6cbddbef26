package com.ixmero.android.application.mvp.onboarding.helper

import java.io.Serializable

/**
 * 설명 : 온보딩 액티비티에서 프래그먼트로 이벤트 전달하기 위한 인터페이스
 */
interface OnboardingFragmentPagerListener : Serializable {
    // 시작하기 버튼 클릭
    fun onClickStartButton()
}
