/*
 * Starts PledgeActivity from the activity held by the parent OnNewIntentLambda, with
 * isShowPledgeProgressDialog set to true. OnNewIntentLambda queues it onto the UI thread once the
 * welcome step is done and step 2 is not.
 */
package com.ixmero.android.application.mvp.main.view

import android.app.Activity
import android.content.Intent
import com.ixmero.android.application.mvp.welcome.pledge.PledgeActivity
import org.jetbrains.anko.AsyncContext

internal class OnNewIntentPledgeLambda(
        val parent: OnNewIntentLambda,
        val asyncContext: AsyncContext<MainActivity>
) : (com.ixmero.android.application.mvp.main.view.MainActivity)->Unit {
    override fun invoke(activity: MainActivity) {
        val mainActivity : Activity = parent.activity
        val intent = Intent(parent.activity, PledgeActivity::class.java)
        intent.putExtra("isShowPledgeProgressDialog", true)
        mainActivity.startActivity(intent)
    }
}
