/*
 * Starts WakeUpConfirmationNavigateActivity_ through its intent builder, launched from the
 * activity held by the parent OnResumeLambda.
 */
package com.ixmero.android.application.mvp.main.view

import com.ixmero.android.application.mvp.group.wake.navigate.WakeUpConfirmationNavigateActivity_

internal class OnResumeWakeUpLambda(
        val parent: OnResumeLambda) : (com.ixmero.android.application.mvp.main.view.MainActivity)->Unit {
    override fun invoke(activity: MainActivity) {
        WakeUpConfirmationNavigateActivity_.intent(parent.activity).start()
    }
}
