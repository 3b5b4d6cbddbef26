/*
 * Handles a join-to-group push by refreshing group screens and, when text is present, showing a
 * notification that opens the group view. execute stores the context and posts a
 * RefreshGroupFragmentEvent on the main thread. If notification data with both a title and content
 * exists, it builds an IxmeroNotification and hands it to IxmeroNotificationHelper on the
 * JOIN_TO_GROUP channel. getPandingIntentAccordingTo reads the stored context field, so execute
 * must assign that field first.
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
import com.ixmero.android.application.push.pushdata.JoinToGroupPushData
import com.ixmero.android.application.util.IxmeroNotification
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationHelper
import com.ixmero.application.aws.s3.download.ImageFetcher

class JoinToGroupCommand(private val data: JoinToGroupPushData, private val notificationData: NotificationData?) : Command() {

    /**
     * Null until execute assigns it; the pending-intent builder depends on this field being set.
     */
    private var context: Context? = null

    /**
     * One MainActivity intent with action_set_group, so a tap lands on the group view rather than
     * the main view that ExpelFromGroupCommand targets.
     */
    private fun getPandingIntentAccordingTo(): PendingIntent {
        val intents = arrayOf(Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .setAction(MainActiviyAction.action_set_group.name))
        // FLAG_UPDATE_CURRENT lets an existing matching pending intent under this shared request
        // code take the new extras.
        return PendingIntent.getActivities(context, 100728832, intents, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun execute(context: Context?) {
        this.context = context

        // Sent unconditionally, so group screens refresh even when the push has no notification
        // data.
        OttoUtil.getInstance().postInMainThread(RefreshGroupFragmentEvent())

        if (notificationData != null) {
            val title = notificationData.title
            val content = notificationData.content
            val icon = notificationData.icon

            // Without both a title and content no notification is built; the refresh has already
            // been posted.
            if (title == null || content == null) {
                return
            }

            val productExpireResendCommand = IxmeroNotificationHelper.getInstance(context)
            val ixmeroNotification = IxmeroNotification()
            ixmeroNotification.setTitle(title.title)
            ixmeroNotification.setContent(content.content)
            ixmeroNotification.setFlag(65540)
            ixmeroNotification.setPendingIntent(getPandingIntentAccordingTo())
            // The icon image is fetched by directory and filename before notify is called.
            ixmeroNotification.setPicture(ImageFetcher.getInstance(context)
                    .fetchImageSync(icon.directory, icon.filename))
            ixmeroNotification.setPictureResId(R.drawable.ic_default_profile)
            // The channel type JOIN_TO_GROUP routes this notification; the id value matches the
            // one the other commands pass.
            productExpireResendCommand.notify(303174995, ixmeroNotification, IxmeroNotificationChannelType.JOIN_TO_GROUP)
        }

    }

    companion object {
        const val COMMAND = "JOIN.TO_GROUP"
    }
}
