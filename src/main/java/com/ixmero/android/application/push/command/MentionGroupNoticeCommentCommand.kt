/*
 * Turns a push about a mention in a group-notice comment into a refresh event and a system
 * notification that opens the notice detail at that comment. execute stores the context, posts
 * RefreshGroupFragmentEvent, checks the payload and builds the notification. getPandingIntent
 * wraps the intent array from getIntents, and both read the context field, so execute must run
 * before either of them. The shape of the intent array depends on whether the app reports isInApp.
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
import com.ixmero.android.application.push.pushdata.MentionGroupNoticeCommentPushData
import com.ixmero.android.application.util.IxmeroNotification
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationHelper
import com.ixmero.application.aws.s3.download.ImageFetcher
import com.ixmero.application.mvc.controller.IxmeroApplication

class MentionGroupNoticeCommentCommand(private val data: MentionGroupNoticeCommentPushData, private val notificationData: NotificationData?): Command() {
    companion object {
        const val COMMAND = "MENTION.GROUP_NOTICE_COMMENT"
    }

    /**
     * Held only so the private intent builders can reach it; it stays null until execute assigns
     * it.
     */
    private var context: Context? = null

    private fun getIntents(noticeId: Long, commentId: Long): Array<Intent?> {
        val intents: Array<Intent?>

        // When isInApp is true, one intent is enough. CLEAR_TOP with SINGLE_TOP means an existing
        // NoticeDetailActivity in the task has the activities above it finished and receives the
        // new extras, rather than a second copy being stacked.
        if (IxmeroApplication.get().isInApp) {
            intents = arrayOfNulls(1)
            intents[0] = Intent(context, NoticeDetailActivity::class.java)
                    .putExtra("noticeId", noticeId)
                    .putExtra("commentId", commentId)
                    .setAction("pushAction")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        } else {
            // App not running: rebuild the back stack main -> notice list -> notice detail
            intents = arrayOfNulls(3)
            // Order matters: getActivities shows the last intent, and the earlier ones become the
            // screens behind it. So back from the detail leads to the notice list and then to
            // main.
            intents[0] = Intent(context, MainActivity::class.java)
                    .setAction(MainActiviyAction.action_set_main.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intents[1] = Intent(context, NoticeListActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intents[2] = Intent(context, NoticeDetailActivity::class.java)
                    .putExtra("noticeId", noticeId)
                    .putExtra("commentId", commentId)
                    .setAction("pushAction")
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }

        return intents
    }

    private fun getPandingIntent(noticeId: Long, commentId: Long): PendingIntent {
        // FLAG_UPDATE_CURRENT keeps a matching existing PendingIntent but replaces its extras, so
        // a newer push points it at the newest noticeId and commentId. The other commands shown
        // here pass the same request code.
        return PendingIntent.getActivities(context, 100728832, getIntents(noticeId, commentId), PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun execute(context: Context) {
        this.context = context
        // Posted before any check, so the group screen refreshes even when the payload is
        // incomplete and no notification follows.
        OttoUtil.getInstance().postInMainThread(RefreshGroupFragmentEvent())
        // All of notificationData, title, content, groupNoticeId and commentId must be non-null.
        // If any is missing, nothing more happens and nothing is reported.
        if (notificationData != null && notificationData.title != null && notificationData.content != null && data.groupNoticeId != null && data.commentId !=null) {
            val helper = IxmeroNotificationHelper.getInstance(context)
            val notification = IxmeroNotification()
            notification.title = notificationData.title.title
            notification.content = notificationData.content.content
            notification.flag = 65540
            notification.setPendingIntent(getPandingIntent(data.groupNoticeId ?: -1L, data.commentId ?: -1L))
            // icon is read without a null check, so notificationData must carry one whenever title
            // and content are present. The picture is fetched in this call, before notify is
            // reached.
            notification.picture = ImageFetcher.getInstance(context).fetchImageSync(notificationData.icon.directory, notificationData.icon.filename)
            notification.pictureResId = R.drawable.ic_default_profile
            helper.notify(303174995, notification, IxmeroNotificationChannelType.MENTION_GROUP_NOTICE_COMMENT)
        }
    }
}
