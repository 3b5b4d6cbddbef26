/*
 * Decides when the wake-up reminder notification is scheduled, whether it should show, and what it
 * opens and says. initNofication reads the signed-in user's preference from a Realm and passes the
 * stored or default time to LocalNotificationManager. isNotificationCondition checks the user's
 * current state against a chain of conditions, and getContentIntent builds the screen that a tap
 * opens. Each method that opens a Realm closes it before each of its returns. notificationCode
 * serves both as the id given to LocalNotificationManager and as the request code of the content
 * PendingIntent.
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
import com.ixmero.android.application.entity.realm.model.UserPosition
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.group.wake.create.WakeUpConfirmationCreateActivity
import com.ixmero.android.application.mvp.group.wake.navigate.StudyMateConfirmationService_
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.application.mvc.controller.IxmeroApplication

class WakeUpLocalNotificationController : LocalNotificationController {
    /**
     * The same value has to reach setNotification and resetDailyRepeatingNotification so that both
     * calls address the same scheduled notification.
     */
    override val notificationCode: Int = 16777218
    /**
     * Used only by initNofication, when the preference holds no time.
     */
    val defaultWakeUpNotificationTime = "06:00"

    override fun cancelNotification(context: Context) {
        super.cancelNotification(context)
    }

    override fun getContentIntent(context: Context): PendingIntent {
        val app = IxmeroApplication.get()
        // When isInApp is set, the confirmation activity is launched on its own. Otherwise a back
        // stack is built beneath it so that Back leads into the app.
        if (app.isInApp) {
            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with this request code, so the
            // Intent built here is the one delivered.
            return PendingIntent.getActivity(
                context,
                notificationCode,
                WakeUpConfirmationCreateActivity.intent(context).get(),
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        } else {
            // The stack is MainActivity's declared parent chain, then MainActivity without a
            // transition animation, then the confirmation activity on top. Pressing Back from the
            // confirmation screen therefore lands on MainActivity.
            val stackBuilder = TaskStackBuilder.create(context)
                .addParentStack(MainActivity::class.java)
                .addNextIntent(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                .addNextIntent(WakeUpConfirmationCreateActivity.intent(context).get())
            // FLAG_UPDATE_CURRENT keeps a matching PendingIntent and replaces its extras. The !!
            // asserts that the builder returned one.
            return stackBuilder.getPendingIntent(
                notificationCode,
                PendingIntent.FLAG_UPDATE_CURRENT
            )!!
        }
    }

    override fun getNotiTimeString(preference: Preference): String {
        return preference.wakeUpNotificationTime
    }

    override fun getNotificationContent(context: Context): String {
        return context.getString(R.string.message_wake_up_alarmreceiver_detailedtext_pleasecheck)
    }

    override fun getNotificationTitle(context: Context): String {
        return context.getString(R.string.message_wake_up_notification_title)
    }

    /**
     * Schedules only for a signed-in user whose position is not normal and whose wake-up mode is
     * on. In every other case nothing is set.
     */
    override fun initNofication(context: Context) {
        val realm = IxmeroRealm.get().ixmero()
        val user = AccountHelper.from(context).getSignedUser(realm)
        // A missing user or a normal position closes the Realm and returns without scheduling.
        if (user == null || user.position.isNormal) {
            realm.close()
            return
        }

        val preference = user.preference
        if (preference != null && preference.wakeUpNotificationMode) {
            var notiTime = preference.wakeUpNotificationTime
            // Example: with wake-up mode on and no stored time, "06:00" is passed to
            // setNotification.
            if (notiTime == null)
                notiTime = defaultWakeUpNotificationTime
            LocalNotificationManager.setNotification(context, notiTime, notificationCode)
        }

        realm.close()
    }

    /**
     * Returns true only when the user is not excluded, today's wake-up is not completed, wake-up
     * mode is on, StudyMateConfirmationService allows confirmation, and no wakeUpCall exists. Each
     * false path closes the Realm first.
     */
    override fun isNotificationCondition(context: Context): Boolean {
        val realm = IxmeroRealm.get().ixmero()

        val user = AccountHelper.from(context).getSignedUser(realm)
        val preference = user.preference

        // Normal users and guest study mates outside the demo without pro access can't use WakeUp.
        val position = user.position
        // Example: a guest study mate outside the demo and without pro access is excluded. The
        // same guest while in the demo continues to the next checks.
        val isExcluded = position.isNormal ||
            (position is UserPosition.GuestStudyMate &&
                !position.state.isInDemo() &&
                !position.isCanPro)
        if (isExcluded) {
            realm.close()
            return false
        }

        // Check user wake up condition
        if (user.isTodayWakeUpCompleted) {
            realm.close()
            return false
        }

        // Check user study mate confirm condition
        if (!preference!!.wakeUpNotificationMode || !StudyMateConfirmationService_.getInstance_(context).isCanWakeUpConfirmation(user)) {
            realm.close()
            return false
        }

        // This is the only path that returns true. A user who already has a wakeUpCall gets false.
        if (user.wakeUpCall == null) {
            realm.close()
            return true
        }

        realm.close()
        return false
    }

    /**
     * Re-registers the repeating notification at the stored wake-up time, only for positions that
     * are not normal.
     */
    override fun resetDailyRepeatingAlarmForKitkat(context: Context, user: User) {
        if (!user.position.isNormal) {
            val preference = user.preference
            val time = preference!!.wakeUpNotificationTime
            LocalNotificationManager.resetDailyRepeatingNotification(context, time, notificationCode)
        }
    }
}
