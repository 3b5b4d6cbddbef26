/*
 * Background job that runs on each enqueued intent carrying a notification code. It confirms a
 * user is signed in and re-arms that code's daily alarm. It posts the notification only when the
 * current hour and minute match the user's stored time for that code and the code's own condition
 * holds. Work arrives through the companion's enqueueWork and runs on the JobIntentService worker
 * thread. A Realm is opened for the check and closed when the block ends, and the wake lock is
 * released at the end of the run.
 */
package com.ixmero.application.mvc.controller.receiver.notification

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.legacy.content.WakefulBroadcastReceiver
import com.ixmero.android.application.getAlarmHour
import com.ixmero.android.application.getAlarmMinute
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.application.mvc.controller.receiver.notification.controller.LocalNotificationManager
import io.realm.Realm
import java.util.Calendar

class NotificationService : JobIntentService() {
    var realm: Realm? = null

    override fun onHandleWork(intent: Intent) {

        val signInCheckResult = AccountHelper.from(applicationContext).isSignedIn()

        // 16777216 marks a missing notification code
        val notificationCode = intent.getIntExtra(EXTRA_NOTIFICATION_CODE, 16777216)

        if (signInCheckResult && notificationCode != 16777216) {

            // init must run before ixmero() so the Realm is configured. The use block closes it
            // afterwards, even when an exception is thrown.
            IxmeroRealm.get().init(this@NotificationService)
            realm = IxmeroRealm.get().ixmero()
            realm?.use {
                val user = AccountHelper.from(applicationContext).getSignedUser(it)
                if (user != null) {


                    // Re-armed before the time check, so the next alarm is set even when today's
                    // notification is skipped.
                    LocalNotificationManager.resetDailyRepeatingAlarmForKitkat(applicationContext, notificationCode, user)


                    val preference = user.preference
                    if (preference != null) {
                        val now = Calendar.getInstance()
                        now.timeInMillis = System.currentTimeMillis()

                        val notificationTimeField = LocalNotificationManager.getNotiTimeString(preference, notificationCode)

                        // Guards against late runs: with a stored time of 09:30, a run at 09:31
                        // fails the minute check and sends nothing.
                        val isHourSame = now.get(Calendar.HOUR_OF_DAY) == notificationTimeField.getAlarmHour()
                        val isMinuteSame = now.get(Calendar.MINUTE) == notificationTimeField.getAlarmMinute()


                        val notificationCondition = LocalNotificationManager.isNotificationCondition(this@NotificationService, notificationCode)

                        if (isHourSame && isMinuteSame && notificationCondition) {
                            LocalNotificationManager.sendNotification(this, notificationCode)
                        }
                    }
                }
            }

        }

        // Reached on every normal path, including signed-out or missing-code intents, so a wake
        // lock taken by a wakeful receiver is released.
        WakefulBroadcastReceiver.completeWakefulIntent(intent)

    }

    /**
     * Returning true asks for the work to be rescheduled; the Realm is closed by the worker
     * thread that opened it.
     */
    override fun onStopCurrentWork(): Boolean {
        return true
    }

    companion object {
        const val JOB_ID = 1
        const val EXTRA_NOTIFICATION_CODE = "notificationCode"
        fun enqueueWork(context: Context, intent: Intent) {
            enqueueWork(context, NotificationService::class.java, JOB_ID, intent)
        }
    }
}
