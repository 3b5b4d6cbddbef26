/*
 * Builds the Naver OAuth handler for the splash screen. On success it reads the access token,
 * shows a loading dialog and fetches the user profile on a background thread. Back on the UI
 * thread it hides the dialog and hands the token, email, nickname and profile image to the
 * presenter. A profile without an email gets its own toast, and a false result does nothing.
 */
package com.draradex.proto

import com.nhn.android.naverlogin.OAuthLogin
import com.nhn.android.naverlogin.OAuthLoginHandler
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject

class NaverLoginCallbackProvider(
        private val activity: SplashActivity
) : () -> OAuthLoginHandler {
    override fun invoke(): OAuthLoginHandler {
        return object : OAuthLoginHandler() {
            override fun run(success: Boolean) {
                if (success) {

                    try {
                        // Reading the token and starting the background work share one try, so a
                        // failure here is printed and reported with the generic toast.
                        val accessToken = activity.mOAuthLoginInstance!!.getAccessToken(activity.applicationContext)

                        activity.showLoadingDialog(true)

                        //now get profile info
                        doAsync {
                            // The network call and JSON parsing run inside doAsync, off the UI
                            // thread, and only the nested response object is kept.
                            val userJson = OAuthLogin.getInstance().requestApi(activity.applicationContext, accessToken, "https://openapi.naver.com/v1/nid/me")
                            val userObject = JSONObject(userJson).getJSONObject("response")

                            uiThread {
                                activity.showLoadingDialog(false)

                                try {
                                    // Email is required: without it the user is asked to check
                                    // their email and the presenter is not called.
                                    if (!userObject.has("email")) {
                                        activity.showToast(R.string.message_check_email)
                                        return@uiThread
                                    }

                                    val email = userObject.getString("email")
                                    // Nickname and profile image are optional and become null when
                                    // absent.
                                    val name = if (userObject.has("nickname")) userObject.getString("nickname") else null
                                    val picture = if (userObject.has("profile_image")) userObject.getString("profile_image") else null

                                    activity.presenter.onSuccessNaverLogin(accessToken, email, name, picture)

                                } catch (e: Throwable) {
                                    // Failures on the UI side are logged through fabric as well as
                                    // shown as a toast.
                                    activity.fabric.logException(e)
                                    activity.showToast(R.string.message_unexpected_error_has_occurred)
                                }
                            }
                        }

                    } catch (e: Throwable) {
                        e.printStackTrace()
                        activity.showToast(R.string.message_unexpected_error_has_occurred)
                    }
                }
            }
        }
    }
}
