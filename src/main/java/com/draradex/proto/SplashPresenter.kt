/*
 * Declares the splash screen's contract: the View performs navigation, the Interactor does the
 * account and server work, and the presenter takes the screen's start clicks and the social login
 * results. Every successful login route ends in onSignedIn.
 */
package com.draradex.proto

import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.mvp.intro.helper.SocialLoginDataService

interface SplashPresenter : BasePresenter<SplashPresenter.View, SplashPresenter.Interactor, SplashPresenter.ViewModel> {
    // action
    interface View : BaseView<SplashPresenter> {
        /**
         * Shows the start buttons when no one is signed in.
         */
        fun showIntro()
        fun goEmailStart()
        fun goMainActivity()
    }

    // data
    class ViewModel : BaseViewModel

    interface Interactor : BaseInteractor {
        fun isSignedIn(): Boolean
        /**
         * Registers the social account when the server still allows it, else signs it in; either
         * way the user is stored and becomes the signed-in account before onSuccess runs.
         */
        fun signInBySocial(provider: SocialLoginDataService.Provider, token: String,
                           email: String?, name: String?, picture: String?,
                           onSuccess: () -> Unit, onFailure: (Throwable) -> Unit)
        fun registerDevice()
        fun updateAlarmManager()
    }

    fun onClickEmailStart()
    /**
     * Only the Naver result carries a non-null email; Kakao and Facebook may deliver none.
     */
    fun onSuccessNaverLogin(accessToken: String, email: String, name: String?, picture: String?)
    fun onSuccessKakaoLogin(accessToken: String, email: String?, name: String?, picture: String?)
    fun onSuccessFacebookLogin(accessToken: String, email: String?, name: String?, picture: String?)
    /**
     * Shared end point of every successful sign-in, also reached at start when an account is
     * already signed in.
     */
    fun onSignedIn()
}
