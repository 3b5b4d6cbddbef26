/*
 * Starts WelcomePageActivity from the activity held by the parent OnNewIntentLambda. The page type
 * is passed as the name of the enum constant WelcomePageType.welcome_page under the extra
 * extra_welcome_page_type. OnNewIntentLambda queues it onto the UI thread while the welcome step
 * is not done.
 */
package com.ixmero.android.application.mvp.main.view

import android.app.Activity
import android.content.Intent
import com.ixmero.android.application.mvp.welcome.WelcomePageActivity
import com.ixmero.android.application.mvp.welcome.WelcomePageType
import org.jetbrains.anko.AsyncContext

internal class OnNewIntentWelcomeLambda(
        val parent: OnNewIntentLambda,
        val asyncContext: AsyncContext<MainActivity>
) : (com.ixmero.android.application.mvp.main.view.MainActivity)->Unit {
    override fun invoke(activity: MainActivity) {
        val mainActivity : Activity = parent.activity
        val intent = Intent(parent.activity, WelcomePageActivity::class.java)
        intent.putExtra("extra_welcome_page_type", WelcomePageType.welcome_page.name)
        mainActivity.startActivity(intent)
    }
}
