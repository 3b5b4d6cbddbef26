/*
 * Controls the daily study-amount check notification, code 16777217, which defaults to 00:00.
 * Scheduling applies to any signed-in user with notificationMode on, with no position check.
 * Tapping it opens MainActivity through a task stack that includes its parent activities.
 */
package com.ixmero.application.mvc.controller.receiver.notification.controller

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.Preference
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.main.view.MainActivity

class TodayStudyAmountCheckLocalNotificationController: LocalNotificationController {
    override val notificationCode: Int = 16777217

    val defaultAppNotificationTime = "00:00"

    override fun getNotiTimeString(preference: Preference) =
            preference.notificationTime

    override fun getContentIntent(context: Context): PendingIntent {
        val resultIntent = Intent(context, MainActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and clears the
        // activities above it, instead of stacking a new copy.
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        val stackBuilder = TaskStackBuilder.create(context)

        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(MainActivity::class.java)
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent)
        // The request code matches the notification code; FLAG_CANCEL_CURRENT replaces any earlier
        // PendingIntent with that code.
        return stackBuilder.getPendingIntent(notificationCode, PendingIntent.FLAG_CANCEL_CURRENT)!!
    }

    override fun getNotificationContent(context: Context) =
            context.getString(R.string.alarmreceiver_detailedtext_pleasecheck)

    override fun getNotificationTitle(context: Context) =
            context.getString(R.string.label_app_name)

    override fun initNofication(context: Context) {
        val realm = IxmeroRealm.get().ixmero()
        val signedUser = AccountHelper.from(context).getSignedUser(realm)
        // With no signed-in user, the Realm is closed and nothing is scheduled.
        if (signedUser == null) {
            realm.close()
            return
        }

        val preference = signedUser.preference
        if (preference != null && preference.notificationMode) {
            // A null stored time falls back to "00:00", which setNotification parses as hour 0,
            // minute 0.
            LocalNotificationManager.setNotification(context,
                    preference.notificationTime ?: defaultAppNotificationTime,
                    notificationCode)
        }
        realm.close()
    }

    override fun resetDailyRepeatingAlarmForKitkat(context: Context, user: User) {
        // No mode check here, and preference must be non-null or `!!` throws.
        LocalNotificationManager.resetDailyRepeatingNotification(context, user.preference!!.notificationTime, notificationCode)
    }
}
