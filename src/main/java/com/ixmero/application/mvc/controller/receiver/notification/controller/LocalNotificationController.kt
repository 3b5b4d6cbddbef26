/*
 * Contract each kind of local notification implements, keyed by notificationCode: tap intent,
 * stored time, title and body, scheduling, firing condition, daily re-arming and cancellation.
 */
package com.ixmero.application.mvc.controller.receiver.notification.controller

import android.app.PendingIntent
import android.content.Context
import com.ixmero.android.application.entity.realm.model.Preference
import com.ixmero.android.application.entity.realm.model.User

interface LocalNotificationController {


    fun getContentIntent(context: Context): PendingIntent

    fun getNotiTimeString(preference: Preference): String

    fun getNotificationContent(context: Context): String

    val notificationCode: Int
    fun getNotificationTitle(context: Context): String

    fun initNofication(context: Context)
    /**
     * Defaults to true, so implementations without extra requirements always pass the check.
     */
    fun isNotificationCondition(context: Context): Boolean {
        return true
    }


    fun resetDailyRepeatingAlarmForKitkat(context: Context, user: User)

    /**
     * Cancellation is shared and routed by code, so implementers need not override it.
     */
    fun cancelNotification(context: Context) {
        LocalNotificationManager.cancelNotification(context, notificationCode)
    }

}
