/*
 * On a background thread, reads the signed-in user's current paid approval and decides which
 * onboarding page to open: welcome, pledge or planning training. A step counts as done if the
 * approval record says so, or if a local preference records completion that has not been synced
 * yet. Each page that is chosen is queued onto the UI thread, and a matching flag is set on
 * MainActivity.
 */
package com.ixmero.android.application.mvp.main.view

import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import org.jetbrains.anko.AsyncContext
import org.jetbrains.anko.uiThread

internal class OnNewIntentLambda(
        val activity: MainActivity) : (AsyncContext<MainActivity>)->Unit {
    override fun invoke(ctx: AsyncContext<MainActivity>) {
        // use closes the Realm when the block ends, including when it ends by an exception.
        IxmeroRealm.get().ixmero().use { realm ->
            val approval = AccountHelper.from(activity).getSignedUser(realm).presentPaymentedStudymateApproval
            if (approval != null) {
                // 1.Welcome page
                var isWelcomeCompleted = approval!!.isWelcomeCompleted != null && approval!!.isWelcomeCompleted ?: false
                // The local preference is consulted only when the approval record says the step is
                // not done, and a null preference counts as false.
                if (!isWelcomeCompleted) {
                    isWelcomeCompleted = activity.globalPrefs.isWelcomeCompletedButNotSync().get() ?: false
                }

                // 2.Pledge page
                var isWelcomeStep2Completed = approval!!.isWelcomeStep2Completed
                if (!isWelcomeStep2Completed) {
                    isWelcomeStep2Completed = activity.globalPrefs.isWelcomeStep2CompletedButNotSync().get() ?: false
                }

                // 3.Planning training page
                var isWelcomeStep3Completed = approval!!.isWelcomeStep3Completed
                if (!isWelcomeStep3Completed) {
                    isWelcomeStep3Completed = activity.globalPrefs.isWelcomeStep3CompletedButNotSync().get() ?: false
                }

                // These are three separate ifs. With welcome and step 2 done but step 3 not done,
                // only the training page is queued, because each later check needs the step before
                // it to be done.
                if (!isWelcomeCompleted) {
                    //open welcome
                    ctx.uiThread(OnNewIntentWelcomeLambda(this, ctx))
                    activity.isOpenWelcomePage = true
                }

                if (isWelcomeCompleted && !isWelcomeStep2Completed) {
                    //open pledge page
                    ctx.uiThread(OnNewIntentPledgeLambda(this, ctx))
                    activity.isOpenPledgePage = true
                }

                if (isWelcomeStep2Completed && !isWelcomeStep3Completed) {
                    //open training page
                    ctx.uiThread(OnNewIntentPlanningTrainingLambda(this, ctx))
                    activity.isOpenPlanningTrainingPage = true
                }
            }
        }
    }
}
