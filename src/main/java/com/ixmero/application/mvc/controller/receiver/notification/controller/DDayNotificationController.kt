/*
 * Supplies the selected D-Day's notification: its tap target, time setting, title and body text,
 * scheduling, and the condition under which it fires. Each content method opens its own Realm and
 * takes the signed-in user's first non-archived D-Day flagged as selected. It then formats strings
 * that depend on whether days remain. initNofication schedules through LocalNotificationManager
 * only when the preference enables D-Day notifications. resetDailyRepeatingAlarmForKitkat re-arms
 * using a user the caller has already loaded.
 */
package com.ixmero.application.mvc.controller.receiver.notification.controller

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.DDay
import com.ixmero.android.application.entity.realm.model.Preference
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.mvp.main.view.MainActiviyAction
import com.ixmero.application.util.DateUtil
import kotlin.io.use

class DDayNotificationController : LocalNotificationController {


    /**
     * The same value is passed as the PendingIntent request code in getContentIntent.
     */
    override val notificationCode = 16777220

    override fun getContentIntent(context: Context): PendingIntent {

        val mainActivityIntent = Intent(context, MainActivity::class.java)
                .setAction(MainActiviyAction.action_set_main.name)

        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with this request code before
        // creating a new one, so stale extras are never reused.
        return PendingIntent.getActivity(context, 16777220, mainActivityIntent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    override fun getNotiTimeString(preference: Preference): String {
        return preference.dDayNotificationTime

    }

    override fun getNotificationContent(context: Context): String {


        IxmeroRealm.get().ixmero().use { realm ->

            val selectedDDay = AccountHelper.from(context).getSignedUser(realm).noArchivedDDays.where().equalTo(DDay._isSelected, true).findFirst()

            // With no selected D-Day the body falls through to an empty string.
            selectedDDay?.let {
                val title = it.name

                val dday = it.getleftDDayDate()


                // A positive count picks the sub-title with the D-Day name. Zero or less picks the
                // today text, which is formatted with no arguments.
                if (dday > 0) {
                    val messageForDday = context.getString(R.string.message_d_day_notification_sub_title)
                    return String.format(messageForDday, title)
                } else {
                    val messageForTodayDday = context.getString(R.string.message_d_day_notification_sub_title_today_is_d_day)
                    return String.format(messageForTodayDday)
                }
            } ?: return ""


        }

    }

    override fun getNotificationTitle(context: Context): String {
        IxmeroRealm.get().ixmero().use { realm ->

            val selectedDDay = AccountHelper.from(context).getSignedUser(realm).noArchivedDDays.where().equalTo(DDay._isSelected, true).findFirst()

            // With no selected D-Day the title is an empty string.
            selectedDDay?.let {
                val title = it.name

                val dday = it.getleftDDayDate()


                if (dday > 0) {
                    val messageForDday = context.getString(R.string.message_d_day_notification_title)
                    // The title gets both the name and the remaining count; a count of 3 fills the
                    // second placeholder with 3.
                    return String.format(messageForDday, title, dday)
                } else {
                    val messageForTodayDday = context.getString(R.string.message_d_day_notification_title_today_is_d_day)
                    return String.format(messageForTodayDday, title)
                }
            } ?: return ""


        }

    }

    override fun initNofication(context: Context) {
        IxmeroRealm.get().ixmero().use { realm ->
            val user = AccountHelper.from(context).getSignedUser(realm) ?: return


            // Nothing is scheduled when the preference is null or the mode is off, and no existing
            // alarm is cancelled here.
            val preference = user.preference
            //d-day notification
            if (preference != null && preference.dDayNotificationMode) {
                LocalNotificationManager.setNotification(context, preference.dDayNotificationTime, notificationCode)

            }

        }
    }

    override fun isNotificationCondition(context: Context): Boolean {
        IxmeroRealm.get().ixmero().use { realm ->
            val user = AccountHelper.from(context).getSignedUser(realm)

            val preference = user.preference ?: return false


            val selectedDDay = user.noArchivedDDays.where().equalTo(DDay._isSelected, true).findFirst()

            // Passes only when the mode is on and a D-Day is selected whose integer date is today
            // or later, as given by DateUtil.getIntTodayDate.
            return preference.dDayNotificationMode && selectedDDay != null && selectedDDay.date >= DateUtil.getIntTodayDate()


        }
    }

    override fun resetDailyRepeatingAlarmForKitkat(context: Context, user: User) {
        val preference = user.preference
        if (preference != null) {
            val notificationTime = preference.dDayNotificationTime
            // Uses the caller's User instead of opening a Realm, so it runs inside the service's
            // already open Realm.
            LocalNotificationManager.resetDailyRepeatingNotification(context, notificationTime, notificationCode)
        }
    }
}
