/*
 * On a background thread, loads the signed-in user's main image through ImageCaptureUtil_. If a
 * file comes back, it queues DoShareUiLambda with that file and a hashtag caption onto the UI
 * thread; otherwise it shows a failure toast. It then closes the Realm, dismisses the loading
 * dialog and records a share event.
 */
package com.ixmero.android.application.mvp.main.view

import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.helper.global.ImageCaptureUtil_
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import org.jetbrains.anko.AsyncContext
import org.jetbrains.anko.uiThread

internal class DoShareLambda(
        val activity: MainActivity) : (AsyncContext<MainActivity>)->Unit {
    override fun invoke(ctx: AsyncContext<MainActivity>) {
        val realm = IxmeroRealm.get().ixmero()

        val user = AccountHelper.from(activity).getSignedUser(realm)
        val instance = ImageCaptureUtil_.getInstance_(activity)
        val file = instance.loadMainImage(realm, user)
        val caption = activity.getString(R.string.label_main_hashtag_caption)
        if (file != null) {
            ctx.uiThread(DoShareUiLambda(this, file, caption))
        } else {

            (activity as BaseActivity).toaster?.show(R.string.message_fail_to_share)
        }
        // These cleanup steps run whether or not an image file was found.
        realm.close()
        (activity as BaseActivity).loadingDialog?.dismiss()
        (activity as BaseActivity).eventTracker?.event(R.string.event_custom_sort_share)
    }
}
