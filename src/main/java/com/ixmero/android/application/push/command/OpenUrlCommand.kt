/*
 * Shows a notification for a push that opens a URL, either inside the app's WebViewActivity or
 * through an ACTION_VIEW intent handled by whatever app takes the link. execute sets the context
 * field and opens a Realm to find the signed user. It continues only for a user whose position is
 * a study mate. getPandingIntentAccordingTo then builds the intent list from getIntentAccordingTo,
 * and both rely on that stored context.
 */
package com.ixmero.android.application.push.command

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvc.helper.push.NotificationData
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.push.pushdata.OpenUrlPushData
import com.ixmero.android.application.util.IxmeroNotification
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationHelper
import com.ixmero.application.aws.s3.download.ImageFetcher
import com.ixmero.application.mvc.controller.IxmeroApplication
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity

class OpenUrlCommand(private val data: OpenUrlPushData, private val notificationData: NotificationData): Command() {
    companion object {
        const val COMMAND = "OPEN.URL"
    }

    var context: Context? = null

    /**
     * s is compared with the name of UrlTargetPoint.internal. Any other value, including an empty
     * string, falls to ACTION_VIEW with data.url parsed as a Uri.
     */
    private fun getIntentAccordingTo(s: String): Intent {
        val intent: Intent
        when (s) {
            UrlTargetPoint.internal.name -> intent = Intent(context, WebViewActivity::class.java).putExtra(WebViewActivity.KEY_URL, data.url)
            else -> intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.url))
        }
        return intent
    }

    private fun getPandingIntentAccordingTo(s: String): PendingIntent {
        val intentList = mutableListOf(getIntentAccordingTo(s))
        // Inserting MainActivity at index 0 places it behind the URL screen when isInApp is false,
        // so leaving the page lands in the app.
        if (!IxmeroApplication.get().isInApp) {
            intentList.add(0, Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
        }
        return PendingIntent.getActivities(context, 100728832, intentList.toTypedArray(), PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun execute(context: Context) {
        this.context = context
        // use closes the Realm when the block ends, even if it throws. No signed user, or a
        // position that is not a study mate, means no notification.
        IxmeroRealm.get().ixmero().use { realm ->
            AccountHelper.from(context).getSignedUser(realm)?.let { signedUser ->
                if (signedUser.position.isStudyMate) {
                    // Title, content and url must all be present; otherwise the push is dropped
                    // without a notification.
                    if (notificationData.title != null && notificationData.content != null && data.url != null) {
                        val helper = IxmeroNotificationHelper.getInstance(context)
                        val notification = IxmeroNotification()
                        notification.title = notificationData.title.title
                        notification.content = notificationData.content.content
                        notification.flag = 65540
                        // A null webViewType becomes an empty string, which selects the
                        // ACTION_VIEW route.
                        notification.setPendingIntent(getPandingIntentAccordingTo(data.webViewType ?: ""))
                        notification.picture = ImageFetcher.getInstance(context).fetchImageSync(notificationData.icon.directory, notificationData.icon.filename)
                        notification.pictureResId = R.drawable.ic_default_profile
                        helper.notify(303174995, notification, IxmeroNotificationChannelType.OPEN_URL)
                    }
                }
            }
        }
    }
}
