/*
 * Handles a comment-mention push by opening Realm and reading the signed-in user. Only for
 * study-mate or pre-study-mate users, and only when the push has both a title and content, it
 * posts a read-status refresh event. If the user's preference also enables comment notifications,
 * it builds and shows a notification. The tap target depends on whether the app is in the
 * foreground: a reused feed detail screen, or MainActivity with the feed detail stacked on top.
 * All work runs inside the Realm use block, so the Realm is closed on every path, including the
 * early exit.
 */
package com.ixmero.android.application.push.command

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.event.AlarmReadStatusViewRefreshEvent
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvc.helper.push.NotificationData
import com.ixmero.android.application.mvp.group.feed.view.GroupFeedDetailActivity_
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.mvp.main.view.MainActiviyAction
import com.ixmero.android.application.push.pushdata.CommentMentionPushData
import com.ixmero.android.application.util.IxmeroNotification
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationHelper
import com.ixmero.application.aws.s3.download.ImageFetcher
import com.ixmero.application.mvc.controller.IxmeroApplication

class CommentMentionCommand(
        private val data: CommentMentionPushData,
        private val notification: NotificationData
) : Command() {

    companion object {
        const val COMMAND = "MENTION.FEED_COMMENT"
    }

    override fun execute(context: Context) {
        IxmeroRealm.get().ixmero().use { realm ->
            val user = AccountHelper.from(context).getSignedUser(realm) ?: return@use
            val preference = user.preference
            val position = user.position

            // This is true when either the title or the content is missing, so the negated check
            // below lets the work run only when both are present.
            val isShowNotification = notification.title == null || notification.content == null

            if ((position.isStudyMate || position.isPreStudyMate) && !isShowNotification) {

                OttoUtil.getInstance().postInMainThread(AlarmReadStatusViewRefreshEvent(true))

                // A null preference is treated the same as comment notifications being turned off.
                if (preference != null && preference.commentNotificationMode) {
                    IxmeroNotification().run {
                        setTitle(notification.title.title)
                        setContent(notification.content.content)
                        setFlag(65540)

                        // Missing ids fall back to -1, so the detail screen still receives both a
                        // feedId and a commentId extra.
                        val feedId = data.feedId ?: -1
                        val commnetId = data.commentId ?: -1

                        // In the foreground, CLEAR_TOP plus SINGLE_TOP reuse an existing detail
                        // activity instead of stacking another one. Otherwise MainActivity goes
                        // beneath the detail screen with the set-feed action, so Back leads to the
                        // main screen.
                        val pendingIntent = if (IxmeroApplication.get().isInApp) {
                            val goCommentIntent = GroupFeedDetailActivity_.intent(context)
                                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .feedId(feedId)
                                    .commentId(commnetId)
                                    .action("push")
                                    .get()

                            // FLAG_UPDATE_CURRENT with this fixed request code makes a newer
                            // mention overwrite the extras of an existing matching pending intent
                            // rather than create a separate one.
                            PendingIntent.getActivity(context, 100728832,
                                    goCommentIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT)
                        } else {
                            val mainIntent = Intent(context, MainActivity::class.java)
                                    .setAction(MainActiviyAction.action_set_feed.name)
                                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                            val goCommentIntent = GroupFeedDetailActivity_.intent(context)
                                    .feedId(feedId)
                                    .commentId(commnetId)
                                    .get()

                            PendingIntent.getActivities(context, 100728832,
                                    arrayOf(mainIntent, goCommentIntent),
                                    PendingIntent.FLAG_UPDATE_CURRENT)
                        }

                        setPendingIntent(pendingIntent)

                        // The profile image is fetched synchronously, which blocks the calling
                        // thread until the fetch returns; a default profile drawable is also
                        // supplied.
                        setPicture(
                                ImageFetcher.getInstance(context).fetchImageSync(notification.icon.directory, notification.icon.filename)
                        )
                        setPictureResId(R.drawable.ic_default_profile)

                        // The same numeric id is passed by every command shown here that posts a
                        // notification; only the channel type differs.
                        IxmeroNotificationHelper.getInstance(context).notify(
                                303174995,
                                this, IxmeroNotificationChannelType.COMMENT_MENTION)
                    }
                }
            }
        }
    }
}
