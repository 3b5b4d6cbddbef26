/*
 * Launches the same OnboardingActivity as OnResumeOnboardingLambda, with no extras, from the
 * activity held by the parent OnResumeLambda.
 */
package com.ixmero.android.application.mvp.main.view

import android.content.Intent
import com.ixmero.android.application.mvp.onboarding.view.OnboardingActivity

internal class OnResumeOnboardingSecondLambda(
        val parent: OnResumeLambda) : (com.ixmero.android.application.mvp.main.view.MainActivity)->Unit {
    override fun invoke(activity: MainActivity) {
        parent.activity.startActivity(Intent(parent.activity, OnboardingActivity::class.java))
    }
}
