/*
 * Shows a demo-group notification only when the signed-in user's position is study mate, pre-study
 * mate or guest. execute opens a realm with use, so it is closed when the block ends. It looks up
 * the signed user inside that realm and builds the IxmeroNotification within the same block. The
 * tap opens MainActivity with action_set_group, and the notification goes out on the SHOW_TARGET
 * channel.
 */
package com.ixmero.android.application.push.command

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvc.helper.push.NotificationData
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.mvp.main.view.MainActiviyAction
import com.ixmero.android.application.util.IxmeroNotification
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationHelper
import com.ixmero.application.aws.s3.download.ImageFetcher

class JoinGroupDemoCommand(private val notification: NotificationData) : Command() {
    override fun execute(context: Context?) {
        // Every user read happens inside this block, because use closes the realm as soon as the
        // block returns.
        IxmeroRealm.get().ixmero().use { realm ->
            val user = AccountHelper.from(context).getSignedUser(realm)
            // A null user, or any other position, ends execute without a notification.
            if (user != null && (user.position.isStudyMate || user.position.isPreStudyMate || user.position.isGuest)) {
                // This local shadows the notification property, so the NotificationData input is
                // reached through this.notification in the lines below.
                val notification = IxmeroNotification()
                notification.title = this.notification.title!!.title
                notification.content = this.notification.content!!.content
                notification.flag = 65540
                // Builds the pending intent inline with a single intent, using the same request
                // code and update flag as the other commands.
                val pendingIntent = PendingIntent.getActivities(context, 100728832,
                        arrayOf(Intent(context, MainActivity::class.java).setAction(MainActiviyAction.action_set_group.name).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)),
                        PendingIntent.FLAG_UPDATE_CURRENT)
                notification.pendingIntent = pendingIntent
                // The image is looked up by the push icon's directory and filename before notify
                // is called.
                notification.picture = ImageFetcher.getInstance(context).fetchImageSync(this.notification.icon!!.directory, this.notification.icon.filename)
                notification.pictureResId = R.drawable.ic_default_profile

                IxmeroNotificationHelper.getInstance(context).notify(303174995, notification, IxmeroNotificationChannelType.SHOW_TARGET)
            }
        }
    }

    companion object {
        const val COMMAND = "JOIN.DEMO_GROUP"
    }
}
