/*
 * Handles a mention in a group notice by refreshing group screens and posting a notification that
 * opens that notice. execute stores the context and posts a RefreshGroupFragmentEvent. It then
 * requires a title, content and groupNoticeId before building an IxmeroNotification. getIntents
 * decides the back stack from whether the app is currently in use: inside the app only
 * NoticeDetailActivity is launched, otherwise MainActivity and NoticeListActivity are stacked
 * beneath it. The notification is sent on the MENTION_GROUP_NOTICE channel.
 */
package com.ixmero.android.application.push.command

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.event.RefreshGroupFragmentEvent
import com.ixmero.android.application.mvc.helper.push.NotificationData
import com.ixmero.android.application.mvp.group.notice.detail.NoticeDetailActivity
import com.ixmero.android.application.mvp.group.notice.list.NoticeListActivity
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.mvp.main.view.MainActiviyAction
import com.ixmero.android.application.push.pushdata.MentionGroupNoticePushData
import com.ixmero.android.application.util.IxmeroNotification
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationHelper
import com.ixmero.application.aws.s3.download.ImageFetcher
import com.ixmero.application.mvc.controller.IxmeroApplication

class MentionGroupNoticeCommand(private val data: MentionGroupNoticePushData, private val notificationData: NotificationData?) : Command() {
    /**
     * Set by execute before getPandingIntent runs; getIntents passes it to every Intent it builds.
     */
    private var context: Context? = null

    /**
     * The result is chosen when the notification is built, not when it is tapped, so a later
     * change in isInApp does not alter the stack.
     */
    private fun getIntents(groupNoticeId: Long): Array<Intent> {
        // Inside the app, the existing task already provides a back stack, so only the detail
        // screen is added.
        return if (IxmeroApplication.get().isInApp) {
            arrayOf(Intent(context, NoticeDetailActivity::class.java)
                    .putExtra("noticeId", groupNoticeId)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
        } else {
            // From outside the app, getActivities launches the last intent, NoticeDetailActivity,
            // and places NoticeListActivity and then MainActivity with action_set_main beneath it,
            // so Back walks from notice to list to main.
            arrayOf(Intent(context, MainActivity::class.java)
                    .setAction(MainActiviyAction.action_set_main.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION),
                    Intent(context, NoticeListActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION),
                    Intent(context, NoticeDetailActivity::class.java)
                            .putExtra("noticeId", groupNoticeId)
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
        }
    }

    /**
     * Every mention reuses one request code with FLAG_UPDATE_CURRENT, so a second mention's
     * pending intent replaces the noticeId extra of an earlier matching one.
     */
    private fun getPandingIntent(groupNoticeId: Long): PendingIntent {
        val intents = getIntents(groupNoticeId)
        return PendingIntent.getActivities(context, 100728832, intents, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun execute(context: Context?) {
        this.context = context
        // Posted before any checks, so the refresh happens even when no notification is shown.
        OttoUtil.getInstance().postInMainThread(RefreshGroupFragmentEvent())

        if (notificationData != null) {
            val title = notificationData.title
            val content = notificationData.content
            val icon = notificationData.icon

            // Unlike the other group commands, this one also needs a notice id, because the detail
            // screen would have no notice to open without it.
            if (title == null || content == null || data.groupNoticeId == null) {
                return
            }

            val command = IxmeroNotificationHelper.getInstance(context)
            val ixmeroNotification = IxmeroNotification()
            ixmeroNotification.title = title.title
            ixmeroNotification.content = content.content
            ixmeroNotification.flag = 65540
            // The null check above has already returned when the id is null; the -1 exists only to
            // satisfy the non-null Long parameter.
            ixmeroNotification.pendingIntent = getPandingIntent(data.groupNoticeId ?: -1)
            ixmeroNotification.picture = ImageFetcher.getInstance(context).fetchImageSync(icon.directory, icon.filename)
            ixmeroNotification.pictureResId = R.drawable.ic_default_profile
            // MENTION_GROUP_NOTICE selects the channel; the id value matches the one used by the
            // other commands.
            command.notify(303174995, ixmeroNotification, IxmeroNotificationChannelType.MENTION_GROUP_NOTICE)
        }
    }

    companion object {
        const val COMMAND = "MENTION.GROUP_NOTICE"
    }
}
