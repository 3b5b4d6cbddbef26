/*
 * Handles the date-change work. onHandleWork initialises the Realm and refreshes today's date. For
 * a signed-in user it runs update and then, on KitKat and later, enqueues
 * DateChangeSchedulingService to re-register the alarm. update reallocates days through
 * AutoSchedulingService only when the current hour and minute equal the finish time, then always
 * refreshes through RefreshHelper. The wakeful intent is completed last, whether or not a user is
 * signed in.
 */
package com.ixmero.application.mvc.controller.service.datechange

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.JobIntentService
import androidx.legacy.content.WakefulBroadcastReceiver
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.util.DateProvider
import com.ixmero.android.application.util.RefreshHelper
import io.realm.Realm
import java.util.Calendar

/**
 * 종료 시간이 되면 자동 스케쥴링으로 날짜를 재할당하고
 * 화면을 새로고침하는 Service Class
 */
class DateChangeService : JobIntentService() {

    companion object {
        const val JOB_ID = 2

        fun enqueueWork(context: Context, intent: Intent) {
            enqueueWork(context, DateChangeService::class.java, JOB_ID, intent)
        }
    }

    var realm: Realm? = null

    /**
     * Users without an authToken are skipped. Any exception from reallocation is printed and
     * swallowed, so refreshing and re-registering still run.
     */
    private fun reallocateDays(user: User, realm: Realm) {
        if (user.authToken != null) {
            try {
                AutoSchedulingService(this).reallocateDays(user, realm, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun update() {
        realm = IxmeroRealm.get().ixmero()
        realm?.use {
            // With no signed-in user, the code leaves the use block, which still closes the Realm,
            // and goes on to refresh.
            val user = AccountHelper.from(applicationContext).getSignedUser(it) ?: return@use
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)

            // Splits and drops trailing empty parts, like Java's String.split
            fun split(src: String, regex: String): Array<String> =
                    Regex(regex).split(src, 0).dropLastWhile { it.isEmpty() }.toTypedArray()

            val finishHour: Int
            val finishMinute: Int

            // Example: a group finishTime of "23:30" splits into ["23", "30"], giving a finish
            // hour of 23 and a finish minute of 30.
            if (user.isOnGroup()) {
                val time = split(user.groups.first()!!.finishTime, ":")
                finishHour = time[0].toInt()
                finishMinute = time[1].toInt()
            } else {
                // A missing preference yields -1, which HOUR_OF_DAY (0 to 23) never equals, so no
                // reallocation happens.
                finishHour = user.preference?.finishHourOfDay ?: -1
                finishMinute = user.preference?.finishMinute ?: -1
            }

            // The match is to the exact minute. A run that starts after the finish minute skips
            // reallocation but still refreshes.
            if (hour == finishHour && minute == finishMinute) {
                reallocateDays(user, it)
            }
        }

        RefreshHelper.refresh(this)
    }

    private fun resetDailyRepeatingAlarmForKitkat(context: Context) {
        // Applies only from API 19 on, where the alarm is re-registered after each run.
        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
            DateChangeSchedulingService.enqueueWorkWithReRegisterAlarmForKitkat(context)
        }
    }

    override fun onHandleWork(intent: Intent) {
        IxmeroRealm.get().init(this)
        DateProvider.getInstance().refreshTodayDate()

        val account = AccountHelper.from(applicationContext)
        if (account.isSignedIn) {
            update()
            resetDailyRepeatingAlarmForKitkat(applicationContext)
        }

        // Releases the wake lock held for an intent started through WakefulBroadcastReceiver. This
        // step is reached whether or not a user is signed in.
        WakefulBroadcastReceiver.completeWakefulIntent(intent)
    }

    /**
     * Returning true asks JobIntentService to reschedule the work if it is stopped early.
     */
    override fun onStopCurrentWork(): Boolean {
        return true
    }
}
