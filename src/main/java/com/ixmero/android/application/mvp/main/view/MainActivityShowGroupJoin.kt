/*
 * Handles a deep-link group join for the signed user. It clears the application's deep-link flag,
 * then posts one of two screens to the UI thread through the Anko async context.
 */
package com.ixmero.android.application.mvp.main.view

import android.content.Intent
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.mvp.group.info.GroupInfoActivity
import com.ixmero.android.application.mvp.purchase.PurchaseDialogActivity
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext
import com.ixmero.application.mvc.controller.IxmeroApplication
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class MainActivityShowGroupJoin(
    private val activity: MainActivity,
    private val user: User,
    private val asyncTask: AnkoAsyncContext<MainActivity>,
    private val joinCode: String
) : () -> Boolean {

    override fun invoke(): Boolean {
        val position = user.position
        // Cleared before anything is posted, so OnResumeLambda's isGetDeepLink check fails on
        // later resumes.
        IxmeroApplication.get().isGetDeepLink = false
        // If user.isOnceFreeJoin is true, the purchase dialog opens with the group-join context.
        // Otherwise GroupInfoActivity starts with the join code in the "joinCode" extra. The
        // returned Boolean is uiThread's result for the branch that ran.
        return if (user.isOnceFreeJoin) {
            asyncTask.uiThread {
                PurchaseDialogActivity.showPurchaseDialog(
                    activity,
                    position,
                    PurchaseDialogContext.GROUP_JOIN_BUTTON_DID_CLICK
                )
            }
        } else {
            asyncTask.uiThread {
                activity.startActivity(Intent(activity, GroupInfoActivity::class.java).putExtra("joinCode", joinCode))
            }
        }
    }
}
