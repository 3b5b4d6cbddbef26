/*
 * Keeps one daily repeating alarm that broadcasts to DateChangeReceiver. Callers choose a command
 * through one of the three enqueue helpers, and onHandleWork dispatches on the KEY_COMMAND extra.
 * The alarm time is the first group's finishTime if the user has any groups, otherwise the
 * preference's finishTime, split into hour and minute by getAlarmHour and getAlarmMinute. Every
 * path builds the same PendingIntent, so cancelAlarm targets exactly the alarm that a register or
 * re-register set.
 */
package com.ixmero.application.mvc.controller.service.datechange

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.ixmero.application.util.PendingIntentRequestCodes
import com.ixnovik.framework.app.AlarmManagerCompat
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.getAlarmHour
import com.ixmero.android.application.getAlarmMinute
import com.ixmero.application.mvc.controller.receiver.datechange.DateChangeReceiver
import io.realm.Realm

/**
 *   [개요]
 *   종료 시간에 DateChangeReceiver를 호출하는 매일 반복 알람을 등록/재등록/해제한다.
 */
class DateChangeSchedulingService : JobIntentService() {

    companion object {
        /**
         * All three commands share this job id. JobIntentService handles queued work items one at
         * a time.
         */
        const val JOB_ID = 3
        /**
         * Extra key whose value selects the command that onHandleWork runs.
         */
        const val KEY_COMMAND = "DateChangeSchedulingService.KEY_COMMAND"
        const val COMMAND_REGISTER_ALARM = "DateChangeSchedulingService.COMMAND_REGISTER_ALARM"
        const val COMMAND_UNREGISTER_ALARM = "DateChangeSchedulingService.COMMAND_UNREGISTER_ALARM"
        const val COMMAND_REREGISTER_ALARM_FOR_KITKAT = "DateChangeSchedulingService.COMMAND_REREGISTER_ALARM_FOR_KITKAT"

        fun enqueueWorkWithRegisterAlarm(context: Context) {
            val intent = Intent().putExtra(KEY_COMMAND, COMMAND_REGISTER_ALARM)
            enqueueWork(context, DateChangeSchedulingService::class.java, JOB_ID, intent)
        }

        fun enqueueWorkWithUnRegisterAlarm(context: Context) {
            val intent = Intent().putExtra(KEY_COMMAND, COMMAND_UNREGISTER_ALARM)
            enqueueWork(context, DateChangeSchedulingService::class.java, JOB_ID, intent)
        }

        fun enqueueWorkWithReRegisterAlarmForKitkat(context: Context) {
            val intent = Intent().putExtra(KEY_COMMAND, COMMAND_REREGISTER_ALARM_FOR_KITKAT)
            enqueueWork(context, DateChangeSchedulingService::class.java, JOB_ID, intent)
        }
    }

    /**
     * Opened and closed (by use) on the worker thread; onStopCurrentWork, on the main thread,
     * leaves it alone.
     */
    var realm: Realm? = null

    /**
     * Without a signed-in user or preference, falls through to commandUnregister so that no
     * earlier alarm stays armed. use closes the Realm when the block ends.
     */
    private fun commandRegister() {
        realm = IxmeroRealm.get().ixmero()
        realm?.use {
            val signedUser = AccountHelper.from(applicationContext).getSignedUser(it)
            val preference = signedUser?.preference
            if (signedUser != null && preference != null) {
                // Example: if the first group's finishTime is "22:00", that time wins over the
                // preference. With no groups, preference.finishTime is used.
                val finishTime = getGroupFinishTime(signedUser) ?: preference.finishTime
                val alarmHour = finishTime.getAlarmHour()
                val alarmMinute = finishTime.getAlarmMinute()
                AlarmManagerCompat.from(this@DateChangeSchedulingService)
                        .setDailyRepeatingAlarm(alarmHour, alarmMinute, getPendingIntent(this@DateChangeSchedulingService))
            } else {
                commandUnregister()
            }
        }
    }

    /**
     * Same lookup as commandRegister, but calls resetDailyRepeatingAlarm instead of
     * setDailyRepeatingAlarm.
     */
    private fun commandReregisterForKitkat() {
        realm = IxmeroRealm.get().ixmero()
        realm?.use {
            val user = AccountHelper.from(applicationContext).getSignedUser(it)
            val preference = user?.preference
            if (user != null && preference != null) {
                val groupFinish = getGroupFinishTime(user)
                val finishTime = groupFinish ?: preference.finishTime
                val reAlarmHour = finishTime.getAlarmHour()
                val reAlarmMinute = finishTime.getAlarmMinute()
                AlarmManagerCompat.from(this@DateChangeSchedulingService)
                        .resetDailyRepeatingAlarm(reAlarmHour, reAlarmMinute, getPendingIntent(this@DateChangeSchedulingService))
            } else {
                commandUnregister()
            }
        }
    }

    /**
     * Needs no Realm, because the alarm is identified by the PendingIntent alone.
     */
    private fun commandUnregister() {
        AlarmManagerCompat.from(this@DateChangeSchedulingService)
                .cancelAlarm(getPendingIntent(this@DateChangeSchedulingService))
    }

    /**
     * Returns null when the user has no groups, so callers fall back to the preference. Only the
     * first group is considered.
     */
    private fun getGroupFinishTime(user: User): String? =
        if (user.groups.isEmpty()) { null }
        else user.groups.first()!!.finishTime

    /**
     * Request code, target receiver and flag are fixed. Each call therefore yields a matching
     * PendingIntent, which is what lets register, re-register and cancel act on one alarm.
     */
    private fun getPendingIntent(context: Context): PendingIntent =
            PendingIntent.getBroadcast(
                    context,
                    PendingIntentRequestCodes.DailyDBUpdate.DEFAULT,
                    Intent(context, DateChangeReceiver::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT)

    override fun onHandleWork(intent: Intent) {
        // A missing or unknown command matches no branch, and the work ends without doing
        // anything.
        when (intent.getStringExtra(KEY_COMMAND)) {
            COMMAND_REGISTER_ALARM -> commandRegister()
            COMMAND_UNREGISTER_ALARM -> commandUnregister()
            COMMAND_REREGISTER_ALARM_FOR_KITKAT -> commandReregisterForKitkat()
        }
    }

    /**
     * Returning true asks JobIntentService to reschedule the work if it is stopped before
     * finishing.
     */
    override fun onStopCurrentWork(): Boolean {
        return true
    }
}
