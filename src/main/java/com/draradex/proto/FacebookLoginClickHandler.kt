/*
 * Starts Facebook login behind the policy dialog. When offline it shows a network toast; otherwise
 * it requests email and public_profile permissions if Facebook reports itself available.
 */
package com.draradex.proto

import android.view.View
import com.ixmero.android.application.isConnectNetwork
import com.ixmero.android.application.util.Facebook
import java.util.Arrays

class FacebookLoginClickHandler(private val activity: SplashActivity)
    : (View) -> Unit
{
    override fun invoke(view: View) {
        activity.showPolicyDialog {
            if (!isConnectNetwork()) {
                activity.showToast(R.string.message_connect_network)
            } else if (Facebook.isAvailable()) {
                activity.facebook.loginManager.logInWithReadPermissions(activity, Arrays.asList("email", "public_profile"))
            }

            // The click event is logged in every branch, including when offline.
            activity.eventTracker.event(R.string.event_intro_click_login_facebook)
        }
    }
}
