/*
 * Shows a notification that opens a URL in WebViewActivity with the signed user's credentials
 * attached and the bottom bar hidden. execute sets the context field and builds the notification
 * only when title, content and url are all non-null. getPendingIntentAccordingTo then calls
 * getIntentAccordingTo, which reads the signed user from Realm at that moment. The notification
 * goes out on the OPEN_URL channel.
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
import com.ixmero.android.application.push.pushdata.OpenWebAppPushData
import com.ixmero.android.application.util.IxmeroNotification
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationHelper
import com.ixmero.application.aws.s3.download.ImageFetcher
import com.ixmero.application.mvc.controller.IxmeroApplication
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity

class OpenWebAppCommand(private val data: OpenWebAppPushData, private val notificationData: NotificationData): Command() {
    companion object {
        const val COMMAND = "OPEN.WEB_APP"
    }

    var context: Context? = null

    private fun getIntentAccordingTo(url: String): Intent {
        // The user's email and token are copied into plain strings before realm.close, because a
        // Realm object cannot be read once its Realm is closed.
        val realm = IxmeroRealm.get().ixmero()
        val user = AccountHelper.from(context).getSignedUser(realm)
        // Wrapping the map in HashMap lets it go through putExtra as a Serializable. A null
        // authToken is sent as an empty string.
        val authMap = HashMap<String, String>(mutableMapOf<String, String>("Platform" to "android", "X-User-Email" to user.email, "X-User-Token" to (user.authToken ?: "")))
        realm.close()
        // The receiving screen must read these exact literal extra keys.
        return Intent(context, WebViewActivity::class.java)
                .putExtra(WebViewActivity.KEY_URL, url)
                .putExtra("WebViewActivity.AUTH_MAP", authMap)
                .putExtra("WebViewFragment.IS_BOTTOM_BAR_HIDDEN", true)
    }

    private fun getPendingIntentAccordingTo(url: String): PendingIntent {
        val intentList = mutableListOf(getIntentAccordingTo(url))
        // When isInApp is false, MainActivity goes first so it sits behind the web view.
        if (!IxmeroApplication.get().isInApp) {
            intentList.add(0, Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
        }
        return PendingIntent.getActivities(context, 100728832, intentList.toTypedArray(), PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun execute(context: Context) {
        this.context = context
        // A null title, content or url ends execute without a notification. Unlike OpenUrlCommand,
        // no signed-user check comes first, although the intent builder reads the user.
        notificationData.title.title?.let { title ->
            notificationData.content.content?.let { content ->
                data.url?.let { url ->
                    val notification = IxmeroNotification().apply {
                        this.title = title
                        this.content = content
                        flag = 65540
                        setPendingIntent(getPendingIntentAccordingTo(url))
                        picture = ImageFetcher.getInstance(context).fetchImageSync(notificationData.icon.directory, notificationData.icon.filename)
                        pictureResId = R.drawable.ic_default_profile
                    }
                    val helper = IxmeroNotificationHelper.getInstance(context)
                    helper.notify(303174995, notification, IxmeroNotificationChannelType.OPEN_URL)
                }
            }
        }
    }
}
