/*
 * Routes the splash screen's events to the interactor and back to the view. At start it checks for
 * a signed-in account. Each social login result becomes one signInBySocial call with its provider,
 * which shows a loading dialog and hides it on either outcome. It then either continues to
 * onSignedIn or shows the error as a toast. onSignedIn registers the device, updates the alarms
 * and opens the main screen.
 */
package com.draradex.proto

import com.ixmero.android.application.mvp.intro.helper.SocialLoginDataService
import java.lang.ref.WeakReference

class SplashPresenterImpl(val splashView: SplashPresenter.View) : SplashPresenter {

    override val weakView: WeakReference<out SplashPresenter.View> by lazy { WeakReference(splashView) }
    /**
     * Made on first use from the view's context.
     */
    override val interactor: SplashPresenter.Interactor by lazy { SplashInteractorImpl(splashView.contextInView) }
    override val viewModel: SplashPresenter.ViewModel by lazy { SplashPresenter.ViewModel() }

    /**
     * A signed-in user goes straight on to the main screen; everyone else sees the start buttons.
     */
    override fun onAfterViews() {
        if (interactor.isSignedIn()) {
            onSignedIn()
        } else {
            view?.showIntro()
        }
    }

    override fun onClickEmailStart() {
        view?.goEmailStart()
    }

    override fun onSuccessNaverLogin(accessToken: String, email: String, name: String?, picture: String?) =
            signInBySocial(SocialLoginDataService.Provider.naver, accessToken, email, name, picture)

    override fun onSuccessKakaoLogin(accessToken: String, email: String?, name: String?, picture: String?) =
            signInBySocial(SocialLoginDataService.Provider.kakao, accessToken, email, name, picture)

    override fun onSuccessFacebookLogin(accessToken: String, email: String?, name: String?, picture: String?) =
            signInBySocial(SocialLoginDataService.Provider.facebook, accessToken, email, name, picture)

    private fun signInBySocial(provider: SocialLoginDataService.Provider, accessToken: String,
                               email: String?, name: String?, picture: String?) {
        view?.showLoadingDialog(true)

        interactor.signInBySocial(provider, accessToken, email, name, picture, {
            view?.showLoadingDialog(false)
            onSignedIn()
        }, {
            view?.showLoadingDialog(false)
            // A Throwable that is not an Exception is wrapped, so setErrorTextRes always gets an
            // Exception; what it returns is shown as the toast.
            view?.showToast(viewModel.setErrorTextRes(it as? Exception ?: Exception(it)))
        })
    }

    /**
     * After any sign-in: the device is registered, the alarms are set, and the main screen
     * (which opens onboarding itself when the user has no goal yet) follows.
     */
    override fun onSignedIn() {
        interactor.registerDevice()
        interactor.updateAlarmManager()
        // Every view call goes through view?, so nothing happens on the screen when view is null.
        view?.goMainActivity()
    }
}
