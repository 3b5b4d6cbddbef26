/*
 * Shows the policy dialog on a click and notifies the presenter only from that dialog's callback.
 */
package com.draradex.proto

import android.view.View

class EmailStartClickHandler(private val activity: SplashActivity)
    : (View) -> Unit
{
    override fun invoke(view: View) {
        activity.showPolicyDialog {
            activity.presenter.onClickEmailStart()
        }
    }
}
