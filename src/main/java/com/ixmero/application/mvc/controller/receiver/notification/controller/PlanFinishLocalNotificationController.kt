/*
 * Controls the plan-finish reminder, code 16777219, which defaults to 22:00. Scheduling, Kitkat
 * reset and the send check all skip users whose position is normal. At send time the check also
 * excludes guest study mates who are neither in demo nor able to go pro, and users who already
 * finished today's plan. Tapping the notification opens MainActivity with the set-main action.
 */
package com.ixmero.application.mvc.controller.receiver.notification.controller

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.Preference
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.entity.realm.model.UserPosition
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.mvp.main.view.MainActiviyAction

class PlanFinishLocalNotificationController: LocalNotificationController {
    override val notificationCode: Int = 16777219

    val defaultPlanFinishNotificationTime = "22:00"

    override fun getNotiTimeString(preference: Preference) =
            preference.planFinishNotificationTime

    override fun getContentIntent(context: Context): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
                .setAction(MainActiviyAction.action_set_main.name)
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 16777219, so each
        // notification gets a fresh one.
        return PendingIntent.getActivity(context, 16777219, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    override fun getNotificationContent(context: Context) =
            context.getString(R.string.message_plan_finish_alarmreceiver_detailedtext_pleasecheck)

    override fun getNotificationTitle(context: Context) =
            context.getString(R.string.message_plan_finish_notification_title)

    override fun initNofication(context: Context) {
        val realm = IxmeroRealm.get().ixmero()
        val signedUser = AccountHelper.from(context).getSignedUser(realm)

        // A null user or a normal position schedules nothing, and the Realm is still closed below.
        if (signedUser != null && !signedUser.position.isNormal) {
            // 게스트 & 스터디 메이트
            val preference = signedUser.preference
            if (preference != null && preference.planFinishNotificationMode) {
                // A null stored time falls back to "22:00", which setNotification parses as hour
                // 22, minute 0.
                LocalNotificationManager.setNotification(context,
                        preference.planFinishNotificationTime ?: defaultPlanFinishNotificationTime ,
                        notificationCode)
            }
        }
        realm.close()
    }

    override fun isNotificationCondition(context: Context): Boolean {
        val realm = IxmeroRealm.get().ixmero()
        val signedUser = AccountHelper.from(context).getSignedUser(realm)
        val preference = signedUser.preference
        val position = signedUser.position
        // Worked case: a GuestStudyMate whose state is in demo is not excluded, and neither is one
        // that can go pro. Other GuestStudyMates and every normal position are excluded. The safe
        // cast gives null for other position types, so `it != null` makes them not excluded.
        val isExcludedPosition = position.isNormal ||
                (position as? UserPosition.GuestStudyMate).let { it != null && !it.state.isInDemo() && !it.isCanPro }
        // preference must be non-null when the earlier parts pass.
        if (!isExcludedPosition && !signedUser.isTodayPlanFinishCompleted && preference!!.planFinishNotificationMode) {
            // Both return paths close the Realm before leaving.
            realm.close()
            return true
        }
        realm.close()
        return false
    }

    override fun resetDailyRepeatingAlarmForKitkat(context: Context, user: User) {
        // Unlike initNofication, this does not check planFinishNotificationMode before
        // rescheduling.
        if (!user.position.isNormal) {
            LocalNotificationManager.resetDailyRepeatingNotification(context, user.preference!!.planFinishNotificationTime, notificationCode)
        }
    }
}
