/*
 * Posts a notification leading to the welcome step in MainActivity. It does so only when the
 * signed-in user is a study mate whose current paid approval still needs the welcome process.
 * execute opens a Realm handle with use, reads the signed user through AccountHelper and walks a
 * chain of checks. Any failed check, or a push without title or content, ends without a
 * notification. The pending intent helper reads the context field that execute assigns first.
 */
package com.ixmero.android.application.push.command

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.StudymateApproval
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvc.helper.push.NotificationData
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.mvp.main.view.MainActiviyAction
import com.ixmero.android.application.util.IxmeroNotification
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationHelper
import com.ixmero.application.aws.s3.download.ImageFetcher

/**
 * WelcomeProgressCommand.
 * 스터디메이트 결제 후 웰컴 과정이 필요한 사용자에게 웰컴 단계 화면으로 이동하는 알림을 띄운다.
 */
class WelcomeProgressCommand(private val notificationData: NotificationData) : Command() {

    /**
     * Builds a one-screen stack, MainActivity with action_welcome_step, using the same request
     * code and FLAG_UPDATE_CURRENT as the other push commands.
     */
    private fun getPandingIntentAccordingTo(): PendingIntent? {
        return PendingIntent.getActivities(context, 100728832, arrayOf(
                Intent(context, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .setAction(MainActiviyAction.action_welcome_step.name)
        ), PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object {
        const val COMMAND = "RESUME.WELCOME_PROCESS"
    }

    var context: Context? = null

    override fun execute(context: Context?) {
        this.context = context
        // The user and approval are read inside use, so the Realm handle is closed when the block
        // ends. This includes the early return below, which leaves execute itself because use is
        // inline.
        IxmeroRealm.get().ixmero().use {
            val signedUser = AccountHelper.from(context).getSignedUser(it)
            if (signedUser != null) {
                if (signedUser.isStudyMate) {
                    // Only a non-null approval with isNeedWelcome true leads on, so a study mate
                    // without a current paid approval gets nothing.
                    val presentStudyMatePurchase: StudymateApproval? = signedUser.presentPaymentedStudymateApproval
                    if (presentStudyMatePurchase != null) {
                        if (presentStudyMatePurchase.isNeedWelcome) {
                            // A missing title or content returns silently, and the check backs the
                            // !! below.
                            if (notificationData.title == null || notificationData.content == null) {
                                return
                            }
                            val helper = IxmeroNotificationHelper.getInstance(context)
                            val notification: IxmeroNotification
                            notification = IxmeroNotification()
                            notification.title = notificationData.title!!.title
                            notification.content = notificationData.content!!.content
                            notification.flag = 65540

                            notification.pendingIntent = getPandingIntentAccordingTo()
                            notification.picture = ImageFetcher.getInstance(context).fetchImageSync(notificationData.icon.directory, notificationData.icon.filename)
                            notification.pictureResId = R.drawable.ic_default_profile
                            // Posted on the SHOW_TARGET channel with the fixed id, since this
                            // payload carries no id of its own here.
                            helper.notify(303174995, notification, IxmeroNotificationChannelType.SHOW_TARGET)
                        }
                    }
                }
            }
        }
    }
}
