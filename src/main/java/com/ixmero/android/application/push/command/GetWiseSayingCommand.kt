/*
 * Turns a wise-saying push into a notification whose tap opens AlarmListActivity on top of the
 * main screen. execute stores the context, reads the title and content text through safe calls,
 * and returns early if either is null. It then fills an IxmeroNotification and passes it to
 * IxmeroNotificationHelper on the SHOW_TARGET channel. The pending-intent property reads both the
 * stored context and the push data, so it is evaluated only after execute has set the context. No
 * refresh event is posted.
 */
package com.ixmero.android.application.push.command

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.draradex.proto.R
import com.ixmero.android.application.mvc.helper.push.NotificationData
import com.ixmero.android.application.mvp.alarm.AlarmListActivity
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.mvp.main.view.MainActiviyAction
import com.ixmero.android.application.push.pushdata.GetWiseSayingPushData
import com.ixmero.android.application.util.IxmeroNotification
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationHelper
import com.ixmero.application.aws.s3.download.ImageFetcher

class GetWiseSayingCommand(private val data: GetWiseSayingPushData, private val notificationData: NotificationData) : Command() {

    /**
     * Public and mutable, unlike its siblings; execute overwrites it on every call before the
     * pending intent is built.
     */
    var context: Context? = null

    /**
     * Recomputed on each read because it is a getter and not a stored value. Of the two intents,
     * PendingIntent.getActivities starts the last one, AlarmListActivity, which receives the push
     * data under "WISE_SAYING_PUSH_DATA". MainActivity with action_set_group sits beneath it in
     * the back stack.
     */
    private val pandingIntentAccordingTo: PendingIntent
        get() {
            val intents = arrayOf(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            .setAction(MainActiviyAction.action_set_group.name),
                    Intent(context, AlarmListActivity::class.java)
                            .putExtra("WISE_SAYING_PUSH_DATA", data))


            // Uses the same request code as the other commands, with FLAG_UPDATE_CURRENT, so a
            // matching earlier pending intent takes the new extras.
            return PendingIntent.getActivities(context, 100728832, intents, PendingIntent.FLAG_UPDATE_CURRENT)
        }

    override fun execute(context: Context?) {
        this.context = context

        // The safe calls let a missing title or content object become null text, which the check
        // below then rejects.
        val title = notificationData.title?.title
        val content = notificationData.content?.content
        val icon = notificationData.icon

        if (title == null || content == null) {
            return
        }

        val productExpireResendCommand = IxmeroNotificationHelper.getInstance(context)
        val ixmeroNotification = IxmeroNotification()
        ixmeroNotification.setTitle(title)
        ixmeroNotification.setContent(content)
        ixmeroNotification.setFlag(65540)
        ixmeroNotification.setPendingIntent(pandingIntentAccordingTo)
        ixmeroNotification.setPicture(ImageFetcher.getInstance(context).fetchImageSync(icon.directory, icon.filename))
        // Uses the launcher drawable rather than the default profile image that the group commands
        // use.
        ixmeroNotification.setPictureResId(R.drawable.ic_ixmero_launcher)
        // SHOW_TARGET is the same channel type that JoinGroupDemoCommand uses.
        productExpireResendCommand.notify(303174995, ixmeroNotification, IxmeroNotificationChannelType.SHOW_TARGET)
    }

    companion object {
        const val COMMAND = "GET.WISE_SAYING"
    }
}
