/*
 * Handles a leave-from-group push by refreshing group screens and, when text is present, notifying
 * the user with a tap target on the group view. execute stores the context and posts a
 * RefreshGroupFragmentEvent on the main thread. If notification data has both a title and content,
 * it builds an IxmeroNotification and hands it to IxmeroNotificationHelper on the LEAVE_FROM_GROUP
 * channel. getPandingIntentAccordingTo reads the context field, so execute has to assign that
 * field before building the notification.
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
import com.ixmero.android.application.push.pushdata.LeaveFromGroupPushData
import com.ixmero.android.application.util.IxmeroNotification
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationHelper
import com.ixmero.application.aws.s3.download.ImageFetcher

class LeaveFromGroupCommand(private val data: LeaveFromGroupPushData, private val notificationData: NotificationData?) : Command() {

    /**
     * Written only by execute; it stays null until the first call.
     */
    private var context: Context? = null

    /**
     * Wraps a single MainActivity intent carrying action_set_group, so a tap opens the group view
     * without animation.
     */
    private fun getPandingIntentAccordingTo(): PendingIntent {
        val intents = arrayOf(Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .setAction(MainActiviyAction.action_set_group.name))
        // The shared request code with FLAG_UPDATE_CURRENT means a matching existing pending
        // intent is updated with these extras rather than duplicated.
        return PendingIntent.getActivities(context, 100728832, intents, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun execute(context: Context?) {
        this.context = context

        // Posted before checking the notification data, so the refresh happens even for pushes
        // without text.
        OttoUtil.getInstance().postInMainThread(RefreshGroupFragmentEvent())

        if (notificationData != null) {
            val title = notificationData.title
            val content = notificationData.content
            val icon = notificationData.icon

            // A missing title or content returns early and leaves only the refresh event in
            // effect.
            if (title == null || content == null) {
                return
            }

            val productExpireResendCommand = IxmeroNotificationHelper.getInstance(context)
            val ixmeroNotification = IxmeroNotification()
            ixmeroNotification.setTitle(title.title)
            ixmeroNotification.setContent(content.content)
            ixmeroNotification.setFlag(65540)
            ixmeroNotification.setPendingIntent(getPandingIntentAccordingTo())
            // The picture is fetched by the icon's directory and filename, and the default profile
            // drawable is set alongside it.
            ixmeroNotification.setPicture(ImageFetcher.getInstance(context)
                    .fetchImageSync(icon.directory, icon.filename))
            ixmeroNotification.setPictureResId(R.drawable.ic_default_profile)
            // LEAVE_FROM_GROUP selects the channel; the id matches the value used by the other
            // group commands.
            productExpireResendCommand.notify(303174995, ixmeroNotification, IxmeroNotificationChannelType.LEAVE_FROM_GROUP)
        }
    }

    companion object {
        const val COMMAND = "LEAVE.FROM_GROUP"
    }
}
