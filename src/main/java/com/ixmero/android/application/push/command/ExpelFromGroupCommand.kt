/*
 * Handles an expel-from-group push by refreshing group screens and, when the push carries text,
 * posting a notification. execute first stores the context, then posts a RefreshGroupFragmentEvent
 * on the main thread. If notification data has both a title and content, it builds an
 * IxmeroNotification and passes it to IxmeroNotificationHelper on the EXPEL_FROM_GROUP channel.
 * getPandingIntentAccordingTo reads the stored context field, so execute has to set that field
 * before the notification is built.
 */
package com.ixmero.android.application.push.command

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.event.RefreshGroupFragmentEvent
import com.ixmero.android.application.mvc.helper.push.NotificationData
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.mvp.main.view.MainActiviyAction
import com.ixmero.android.application.push.pushdata.ExpelFromGroupPushData
import com.ixmero.android.application.util.IxmeroNotification
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationHelper
import com.ixmero.application.aws.s3.download.ImageFetcher

class ExpelFromGroupCommand(private val data: ExpelFromGroupPushData, private val notificationData: NotificationData?) : Command() {

    /**
     * Assigned only in execute and null before that; getPandingIntentAccordingTo passes whatever
     * it holds to Intent and PendingIntent.
     */
    private var context: Context? = null

    /**
     * Wraps a single MainActivity intent carrying the action_set_main action name, so a tap opens
     * the main screen without a transition animation.
     */
    private fun getPandingIntentAccordingTo(): PendingIntent {
        val intents = arrayOf(Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .setAction(MainActiviyAction.action_set_main.name))
        // With FLAG_UPDATE_CURRENT, an existing matching pending intent under this request code is
        // kept and takes the new intents' extras instead of being replaced.
        return PendingIntent.getActivities(context, 100728832, intents, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun execute(context: Context?) {
        this.context = context

        // Posted before any null check, so group screens refresh even when the push carries no
        // notification data.
        OttoUtil.getInstance().postInMainThread(RefreshGroupFragmentEvent())

        if (notificationData != null) {
            val title = notificationData.title
            val content = notificationData.content
            val icon = notificationData.icon

            // A missing title or content ends execute without a notification, although the refresh
            // event has already gone out.
            if (title == null || content == null) {
                return
            }

            val productExpireResendCommand = IxmeroNotificationHelper.getInstance(context)
            val ixmeroNotification = IxmeroNotification()
            ixmeroNotification.setTitle(title.title)
            ixmeroNotification.setContent(content.content)
            ixmeroNotification.setFlag(65540)
            ixmeroNotification.setPendingIntent(getPandingIntentAccordingTo())
            // The picture is fetched by the icon's directory and filename before notify is called,
            // and pictureResId sets a drawable alongside it.
            ixmeroNotification.setPicture(ImageFetcher.getInstance(context)
                    .fetchImageSync(icon.directory, icon.filename))
            ixmeroNotification.setPictureResId(R.drawable.ic_default_profile)
            // The channel type selects EXPEL_FROM_GROUP; the id argument has the same value that
            // the sibling group commands pass.
            productExpireResendCommand.notify(303174995, ixmeroNotification, IxmeroNotificationChannelType.EXPEL_FROM_GROUP)
        }
    }

    companion object {
        /**
         * Command string that identifies this push type.
         */
        const val COMMAND = "EXPEL.FROM_GROUP"
    }
}
