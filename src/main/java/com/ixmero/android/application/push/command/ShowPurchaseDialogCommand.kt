/*
 * Posts a notification whose tap opens MainActivity with the purchase action. It does this only
 * for a signed-in user and only when the push has both a title and content. execute fills an
 * IxmeroNotification with text from NotificationData, a PendingIntent from getPendingIntent and an
 * icon fetched synchronously through ImageFetcher, then hands it to IxmeroNotificationHelper. The
 * intent helpers use the context passed to them as a parameter.
 */
package com.ixmero.android.application.push.command

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.draradex.proto.R
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvc.helper.push.NotificationData
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.mvp.main.view.MainActiviyAction
import com.ixmero.android.application.util.IxmeroNotification
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationHelper
import com.ixmero.application.aws.s3.download.ImageFetcher

/**
 * ShowPurchaseDialogCommand.
 * 구매 화면으로 이동하는 알림을 띄운다.
 */
class ShowPurchaseDialogCommand(private val notificationData: NotificationData?) : Command() {


    override fun execute(context: Context?) {
        this.context = context
        val accountHelper = AccountHelper.from(context)
        if (accountHelper.isSignedIn) {
            // A null payload, title or content ends execute silently with no notification, and
            // this check is what lets the !! below hold.
            if (notificationData == null || notificationData.title == null || notificationData.content == null) {
                return
            }
            val helper = IxmeroNotificationHelper.getInstance(context)
            val notification: IxmeroNotification
            notification = IxmeroNotification()
            notification.title = notificationData.title!!.title
            notification.content = notificationData.content!!.content
            notification.flag = 65540
            notification.pendingIntent = getPendingIntent(context!!)
            notification.picture = ImageFetcher.getInstance(context).fetchImageSync(notificationData.icon.directory, notificationData.icon.filename)
            notification.pictureResId = R.drawable.ic_default_profile

            helper.notify( 303174995, notification, IxmeroNotificationChannelType.SHOW_GROUP_INFO_VIEW)
        }
    }

    private fun getPendingIntent(context: Context): PendingIntent {
        // getActivities shows the last Intent of the array, here the only one. Android matches an
        // existing PendingIntent by request code and Intent, and FLAG_UPDATE_CURRENT then keeps
        // that one but replaces its extras.
        return PendingIntent.getActivities(context, 100728832, getIntents(context), PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun getIntents(context: Context): Array<Intent> {
        return arrayOf(Intent(context, MainActivity::class.java)
                .setAction(MainActiviyAction.purchase.name)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
    }


    private var context : Context? = null

    companion object {
        const val COMMAND = "SHOW.PURCHASE_DIALOG"
    }
}
