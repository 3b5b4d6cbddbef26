/*
 * Builds the Kakao session callback for the splash screen. Once a session opens, it first checks
 * the access token info and then requests the user's email, nickname and thumbnail image. On the
 * UI thread it passes the session's access token and those values to the presenter. Failures in
 * the token check or the profile request show a generic error toast, while a failed session open
 * only prints its stack trace.
 */
package com.draradex.proto

import com.kakao.auth.ApiResponseCallback
import com.kakao.auth.AuthService
import com.kakao.auth.ISessionCallback
import com.kakao.auth.Session
import com.kakao.auth.network.response.AccessTokenInfoResponse
import com.kakao.network.ErrorResult
import com.kakao.usermgmt.UserManagement
import com.kakao.usermgmt.callback.MeV2ResponseCallback
import com.kakao.usermgmt.response.MeV2Response
import com.kakao.util.exception.KakaoException

class KakaoLoginCallbackProvider(
        private val activity: SplashActivity
) : () -> ISessionCallback {
    override fun invoke(): ISessionCallback {
        return object : ISessionCallback {
            /**
             * Nothing is shown to the user here; the exception is only printed.
             */
            override fun onSessionOpenFailed(exception: KakaoException?) {
                exception?.printStackTrace()
            }

            override fun onSessionOpened() {
                // The profile request is made only from this request's success callback, so it
                // runs after the token info check succeeds.
                AuthService.getInstance().requestAccessTokenInfo(object : ApiResponseCallback<AccessTokenInfoResponse>() {
                    override fun onSuccess(accessTokenInfoResponse: AccessTokenInfoResponse) {
                        val properties = listOf("kaccount_email", "nickname", "thumbnail_image")

                        UserManagement.getInstance().me(properties, object : MeV2ResponseCallback() {
                            // The background and UI-thread failure hooks both let the base class
                            // handle the result first and then show the toast.
                            override fun onFailure(result: ErrorResult?) {
                                super.onFailure(result)
                                activity.showToast(R.string.message_unexpected_error_has_occurred)
                            }

                            override fun onFailureForUiThread(result: ErrorResult?) {
                                super.onFailureForUiThread(result)
                                activity.showToast(R.string.message_unexpected_error_has_occurred)
                            }

                            // A session that closes during the profile request gets the same
                            // generic toast.
                            override fun onSessionClosed(errorResult: ErrorResult?) {
                                activity.showToast(R.string.message_unexpected_error_has_occurred)
                            }

                            // This is left empty because the presenter is called from the
                            // UI-thread variant below.
                            override fun onSuccess(response: MeV2Response?) {
                            }

                            override fun onSuccessForUiThread(response: MeV2Response?) {
                                super.onSuccessForUiThread(response)

                                try {
                                    // The token comes from the current session, not from the
                                    // response. Each profile value is read null-safely, so a
                                    // missing email or nickname passes null.
                                    activity.presenter.onSuccessKakaoLogin(Session.getCurrentSession().tokenInfo.accessToken,
                                            response?.kakaoAccount?.email,
                                            response?.nickname,
                                            response?.thumbnailImagePath)

                                } catch (e: Throwable) {
                                    // Anything thrown here, such as a missing session or token, is
                                    // printed rather than shown to the user.
                                    e.printStackTrace()
                                }
                            }
                        })
                    }

                    override fun onFailure(errorResult: ErrorResult?) {
                        activity.showToast(R.string.message_unexpected_error_has_occurred)
                    }

                    // A closed session or a user who is not signed up during the token check is
                    // ignored silently.
                    override fun onSessionClosed(errorResult: ErrorResult) {

                    }

                    override fun onNotSignedUp() {

                    }
                })
            }
        }
    }
}
