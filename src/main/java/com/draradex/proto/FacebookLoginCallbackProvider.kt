/*
 * Builds the Facebook login callback for the splash screen. On a successful login it takes the
 * current access token, shows a loading dialog and asks the Graph me request for name, email and a
 * large picture. The reply becomes nullable fields, which go to the presenter with the token. An
 * absent or expired token, or a login error, only shows a generic error toast, and a cancelled
 * login does nothing.
 */
package com.draradex.proto

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import org.json.JSONObject

class FacebookLoginCallbackProvider(
        private val activity: SplashActivity
) : () -> FacebookCallback<LoginResult> {
    override fun invoke(): FacebookCallback<LoginResult> {
        return object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult?) {
                val accessToken = AccessToken.getCurrentAccessToken()
                // The token is read from the SDK's current state rather than from loginResult, so
                // a null or expired one is treated as an unexpected failure.
                if (accessToken == null || accessToken.isExpired())
                    activity.showToast(R.string.message_unexpected_error_has_occurred)
                else {
                    activity.showLoadingDialog(true)
                    val request = GraphRequest.newMeRequest(accessToken, object : GraphRequest.GraphJSONObjectCallback {
                        override fun onCompleted(`object`: JSONObject?, response: GraphResponse?) {
                            // The loading dialog shown before the request is dismissed first,
                            // whatever the reply holds.
                            activity.showLoadingDialog(false)

                            var email: String? = null
                            var name: String? = null
                            var picture: String? = null

                            // Each field is read in its own try, so a missing key or a null
                            // response leaves only that value null. For example, a user without an
                            // email still passes name and picture.
                            try {
                                email = response!!.jsonObject.getString("email")
                            } catch (e: Exception) {
                            }

                            try {
                                name = response!!.jsonObject.getString("name")
                            } catch (e: Exception) {
                            }

                            try {
                                // The picture URL is nested under picture, then data, then url in
                                // the reply.
                                picture = response!!.jsonObject.getJSONObject("picture").getJSONObject("data").getString("url")
                            } catch (e: Exception) {
                            }

                            activity.presenter.onSuccessFacebookLogin(accessToken.token,
                                    email, name, picture)
                        }
                    })

                    val parameters = Bundle()
                    // These are the fields the me request asks for; picture.type(large) selects
                    // the large picture variant.
                    parameters.putString("fields", "name,email,picture.type(large)")
                    request.parameters = parameters
                    request.executeAsync()

                }
            }

            /**
             * A cancelled login leaves the screen unchanged and shows no toast.
             */
            override fun onCancel() {

            }

            override fun onError(error: FacebookException?) {
                activity.showToast(R.string.message_unexpected_error_has_occurred)
            }
        }
    }
}
