/*
 * Shows a notification for a push that opens a group's info screen. execute stores the context,
 * checks title and content, and builds the notification. getPandingIntent wraps the array from
 * getIntents, which reads that stored context, so execute has to run first. Unlike the group
 * mention commands, no refresh event is posted here.
 */
package com.ixmero.android.application.push.command

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.draradex.proto.R
import com.ixmero.android.application.mvc.helper.push.NotificationData
import com.ixmero.android.application.mvp.group.info.GroupInfoActivity
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.mvp.main.view.MainActiviyAction
import com.ixmero.android.application.push.pushdata.ShowGroupInfoViewPushData
import com.ixmero.android.application.util.IxmeroNotification
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationHelper
import com.ixmero.application.aws.s3.download.ImageFetcher
import com.ixmero.application.mvc.controller.IxmeroApplication

class ShowGroupInfoViewCommand(private val data: ShowGroupInfoViewPushData, private val notificationData: NotificationData?): Command() {
    companion object {
        const val COMMAND = "SHOW.GROUP_INFO_VIEW"
    }

    private var context: Context? = null

    private fun getIntents(groupId: Long): Array<Intent?> {
        val intents: Array<Intent?>

        // Both paths send the same extras, groupId and isEnterToShowGroupInfoPush set to true;
        // only the back stack differs.
        if (IxmeroApplication.get().isInApp) {
            intents = arrayOfNulls(1)
            intents[0] = Intent(context, GroupInfoActivity::class.java)
                    .putExtra("groupId", groupId)
                    .putExtra("isEnterToShowGroupInfoPush", true)
        } else {
            // App not running: put the main screen under the group info
            intents = arrayOfNulls(2)
            // With isInApp false, MainActivity with action_set_main sits under GroupInfoActivity,
            // so back returns to main.
            intents[0] = Intent(context, MainActivity::class.java)
                    .setAction(MainActiviyAction.action_set_main.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intents[1] = Intent(context, GroupInfoActivity::class.java)
                    .putExtra("groupId", groupId)
                    .putExtra("isEnterToShowGroupInfoPush", true)
        }

        return intents
    }

    private fun getPandingIntent(groupId: Long): PendingIntent {
        // FLAG_UPDATE_CURRENT keeps a matching PendingIntent but swaps in the new groupId extra.
        return PendingIntent.getActivities(context, 100728832, getIntents(groupId), PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun execute(context: Context) {
        this.context = context
        if (notificationData != null && notificationData.title != null && notificationData.content != null) {
            val helper = IxmeroNotificationHelper.getInstance(context)
            val notification = IxmeroNotification()
            notification.title = notificationData.title.title
            notification.content = notificationData.content.content
            notification.flag = 65540
            // A null groupId becomes -1, and the notification is still shown.
            notification.setPendingIntent(getPandingIntent(data.groupId ?: -1L))
            notification.picture = ImageFetcher.getInstance(context).fetchImageSync(notificationData.icon.directory, notificationData.icon.filename)
            notification.pictureResId = R.drawable.ic_default_profile
            // The notification id and the request code are the same values the other commands here
            // pass; only the channel type differs.
            helper.notify(303174995, notification, IxmeroNotificationChannelType.SHOW_GROUP_INFO_VIEW)
        }
    }
}
