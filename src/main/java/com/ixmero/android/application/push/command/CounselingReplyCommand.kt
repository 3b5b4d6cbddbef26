/*
 * Turns a counseling-reply push into a notification for study-mate or pre-study-mate users.
 * Tapping it opens the counseling detail screen with the counseling id, reply id, a push-entry
 * marker and a counseling type. The Realm opened here is used only to look up the signed-in user
 * and is closed by use on every path. Nothing is posted when there is no signed-in user or the
 * push lacks a title or content.
 */
package com.ixmero.android.application.push.command

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvc.helper.push.NotificationData
import com.ixmero.android.application.mvp.consulting.view.counselingdetail.CounselingDetailActivity
import com.ixmero.android.application.push.pushdata.CounselingReplyPushData
import com.ixmero.android.application.util.IxmeroNotification
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationHelper
import com.ixmero.application.aws.s3.download.ImageFetcher

class CounselingReplyCommand(
        private val data: CounselingReplyPushData,
        private val notificationData: NotificationData
) : Command() {

    companion object {
        const val COMMAND = "CREATE.COUNSELING_REPLY"
    }

    override fun execute(context: Context) {
        IxmeroRealm.get().ixmero().use { realm ->
            val signedUser = AccountHelper.from(context).getSignedUser(realm)
            // Because use is inline, this return exits execute itself, not just the lambda; use
            // still closes the Realm on the way out.
            signedUser ?: return

            val userPosition = signedUser.position
            if ((userPosition.isStudyMate || userPosition.isPreStudyMate) && notificationData.title != null && notificationData.content != null) {
                val helper = IxmeroNotificationHelper.getInstance(context)

                val notification = IxmeroNotification().apply {
                    setTitle(notificationData.title.title)
                    setContent(notificationData.content.content)
                    setFlag(65540)

                    val intent = Intent(context, CounselingDetailActivity::class.java)
                            .putExtra("counselingId", data.counselingId)
                            .putExtra("replyId", data.replyId)
                            .putExtra("isEnterToPush", true)

                    // An absent type defaults to "man_to_man", so the detail screen always
                    // receives a type extra.
                    val type = data.type ?: "man_to_man"
                    // The fixed request code with FLAG_UPDATE_CURRENT makes a later reply
                    // overwrite the extras of an existing matching pending intent instead of
                    // adding a second one.
                    setPendingIntent(PendingIntent.getActivity(
                            context, 100728832,
                            intent.putExtra("type", type),
                            PendingIntent.FLAG_UPDATE_CURRENT))
                    setPicture(ImageFetcher.getInstance(context).fetchImageSync(notificationData.icon.directory, notificationData.icon.filename))
                    setPictureResId(R.drawable.ic_default_profile)
                }

                // The notification is posted on the SHOW_TARGET channel rather than a
                // counseling-specific channel type.
                helper.notify(303174995, notification, IxmeroNotificationChannelType.SHOW_TARGET)
            }
        }
    }
}
