/*
 * Reacts to a new group-notice push by first posting a group-fragment refresh event. Then, when
 * the title, content and notice id are all present, it shows a notification that opens the notice
 * detail screen. execute must store the context before the pending intent is built, because
 * getIntents and getPandingIntent read the lateinit field. The launch stack depends on whether the
 * app is in the foreground: just the detail screen, or main, list and detail in that order.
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
import com.ixmero.android.application.push.pushdata.CreateGroupNoticePushData
import com.ixmero.android.application.util.IxmeroNotification
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationHelper
import com.ixmero.application.aws.s3.download.ImageFetcher
import com.ixmero.application.mvc.controller.IxmeroApplication

class CreateGroupNoticeCommand(private val data: CreateGroupNoticePushData, private val notificationData: NotificationData?) : Command() {
    /**
     * This is assigned only at the start of execute; reaching getIntents before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private fun getIntents(noticeId: Long): Array<Intent?> {
        val intents: Array<Intent?>
        // In the foreground, a single detail intent opens on top of whatever screen is current.
        if (IxmeroApplication.get().isInApp) {
            intents = arrayOfNulls(1)
            val intent = Intent(context, NoticeDetailActivity::class.java)
                    .putExtra("noticeId", noticeId)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

            intents[0] = intent
        } else {
            // Three intents are launched together as one back stack, with main at the bottom, the
            // list next and the detail on top, so Back walks detail, then list, then main.
            intents = arrayOfNulls(3)

            val intent = Intent(context, MainActivity::class.java).setAction(MainActiviyAction.action_set_main.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intents[0] = intent

            val listIntent = Intent(context, NoticeListActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intents[1] = listIntent

            val detailIntent = Intent(context, NoticeDetailActivity::class.java)
                    .putExtra("noticeId", noticeId)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intents[2] = detailIntent
        }
        return intents
    }

    private fun getPandingIntent(noticeId: Long): PendingIntent {
        // getActivities starts the array in order, so the last intent becomes the visible screen;
        // the fixed request code with UPDATE_CURRENT replaces extras of an existing matching
        // pending intent.
        return PendingIntent.getActivities(context, 100728832, getIntents(noticeId),
                PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun execute(context: Context) {
//        공지사항 리프레시
        this.context = context
        // The refresh event is posted even when no notification follows.
        OttoUtil.getInstance().postInMainThread(RefreshGroupFragmentEvent())
        if (notificationData?.title != null && notificationData?.content != null && data.groupNoticeId != null) {
            val helper = IxmeroNotificationHelper.getInstance(context)

            val notification = IxmeroNotification().apply {
                setTitle(notificationData?.title?.title)
                setContent(notificationData?.content?.content)
                setFlag(65540)
                // groupNoticeId was null-checked in the condition above, so the -1 fallback only
                // satisfies the nullable type.
                setPendingIntent(getPandingIntent(data.groupNoticeId ?: -1))
                // The !! holds because notificationData was null-checked in the enclosing if.
                setPicture(ImageFetcher.getInstance(context).fetchImageSync(notificationData!!.icon.directory, notificationData.icon.filename))
                setPictureResId(R.drawable.ic_default_profile)
            }

            helper.notify(303174995, notification, IxmeroNotificationChannelType.CREATE_GROUP_NOTICE)
        }
    }

    companion object {
        const val COMMAND = "CREATE.GROUP_NOTICE"
    }
}
