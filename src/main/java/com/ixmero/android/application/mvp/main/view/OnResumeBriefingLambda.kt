/*
 * Starts BriefingActivity with an explicit intent, launched from the activity held by the parent
 * OnResumeLambda.
 */
package com.ixmero.android.application.mvp.main.view

import android.content.Intent
import com.ixmero.android.application.mvp.brief.view.BriefingActivity

internal class OnResumeBriefingLambda(
        val parent: OnResumeLambda) : (com.ixmero.android.application.mvp.main.view.MainActivity)->Unit {
    override fun invoke(activity: MainActivity) {
        parent.activity.startActivity(Intent(parent.activity, BriefingActivity::class.java))
    }
}
