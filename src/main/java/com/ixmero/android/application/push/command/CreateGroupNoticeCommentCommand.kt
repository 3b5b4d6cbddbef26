/*
 * Handles a push about a new comment on a group notice. It first posts a group-fragment refresh
 * event. Then, if the title, content, notice id and comment id are all present, it shows a
 * notification that opens the notice detail screen with the comment id and the "pushAction"
 * action. context is a lateinit field filled at the start of execute, and getIntents and
 * getPandingIntent depend on it being set first. In the foreground only the detail screen is
 * launched; otherwise main, list and detail are stacked.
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
import com.ixmero.android.application.push.pushdata.CreateGroupNoticeCommentPushData
import com.ixmero.android.application.util.IxmeroNotification
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationHelper
import com.ixmero.application.aws.s3.download.ImageFetcher
import com.ixmero.application.mvc.controller.IxmeroApplication

class CreateGroupNoticeCommentCommand(private val data: CreateGroupNoticeCommentPushData, private val notificationData: NotificationData?) : Command() {
    /**
     * This is assigned only in execute; using getIntents before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private fun getIntents(noticeId: Long, commentId: Long): Array<Intent?> {
        val intents: Array<Intent?>
        // In the foreground, CLEAR_TOP plus SINGLE_TOP reuse an already open notice detail screen
        // rather than stacking a second one. The "pushAction" action is set on this branch and on
        // the detail intent of the background branch.
        if (IxmeroApplication.get().isInApp) {
            intents = arrayOfNulls(1)

            val intent = Intent(context, NoticeDetailActivity::class.java)
                    .putExtra("noticeId", noticeId)
                    .putExtra("commentId", commentId)
                    .setAction("pushAction")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)

            intents[0] = intent
        } else {
            // Three intents form one back stack: main at the bottom, the notice list next and the
            // detail on top, so Back walks detail, then list, then main.
            intents = arrayOfNulls(3)
            val intent = Intent(context, MainActivity::class.java).setAction(MainActiviyAction.action_set_main.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intents[0] = intent

            val listIntent = Intent(context, NoticeListActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intents[1] = listIntent

            val detailIntent = Intent(context, NoticeDetailActivity::class.java)
                    .putExtra("noticeId", noticeId)
                    .putExtra("commentId", commentId)
                    .setAction("pushAction").addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intents[2] = detailIntent
        }
        return intents
    }

    /**
     * The fixed request code with FLAG_UPDATE_CURRENT overwrites the extras of an existing
     * matching pending intent, so a newer comment push retargets it.
     */
    private fun getPandingIntent(noticeId: Long, commentId: Long): PendingIntent {
        return PendingIntent.getActivities(context, 100728832, getIntents(noticeId, commentId),
                PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun execute(context: Context) {
//        공지사항 리프레시.
        this.context = context
        // The refresh event is posted even when the notification is skipped.
        OttoUtil.getInstance().postInMainThread(RefreshGroupFragmentEvent())
        // All four values are required; if any one is missing, no notification is shown at all.
        if (notificationData?.title != null && notificationData?.content != null && data.groupNoticeId != null && data.commentId != null) {
            val helper = IxmeroNotificationHelper.getInstance(context)

            val notification = IxmeroNotification().apply {
                setTitle(notificationData?.title?.title)
                setContent(notificationData?.content?.content)
                setFlag(65540)
                // Both ids were null-checked above, so the -1 fallbacks only satisfy the nullable
                // types.
                setPendingIntent(getPandingIntent(data.groupNoticeId ?: -1, data.commentId ?: -1))
                setPicture(ImageFetcher.getInstance(context).fetchImageSync(notificationData!!.icon.directory, notificationData.icon.filename))
                setPictureResId(R.drawable.ic_default_profile)
            }

            helper.notify(303174995, notification, IxmeroNotificationChannelType.CREATE_GROUP_NOTICE_COMMENT)
        }
    }

    companion object {
        const val COMMAND = "CREATE.GROUP_NOTICE_COMMENT"
    }
}
