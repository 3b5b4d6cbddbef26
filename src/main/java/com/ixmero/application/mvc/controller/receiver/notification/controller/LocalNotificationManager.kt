/*
 * Schedules, cancels and posts the app's local daily notifications, each identified by an integer
 * code. A companion object keys four controllers by code and forwards each per-code question to
 * the matching controller: time, title, text, tap intent and whether to notify. Alarms fire
 * NotificationReceiver with the code as the "notificationCode" extra, and sendNotification builds
 * and posts the notification. The controllers call back into setNotification and
 * resetDailyRepeatingNotification, so scheduling logic lives here while per-type rules live in the
 * controllers.
 */
package com.ixmero.application.mvc.controller.receiver.notification.controller

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.draradex.proto.R
import com.ixnovik.framework.app.AlarmManagerCompat
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.Preference
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.stopwatch.StopwatchService2
import com.ixmero.android.application.util.IxmeroNotificationChannelType
import com.ixmero.android.application.util.IxmeroNotificationChannelUtil
import com.ixmero.application.mvc.controller.receiver.notification.NotificationReceiver
import java.util.Calendar

/**
 * [구현 방법]
 * 현재 앱 내부에서 사용하는 로컬 알림들의 모든 기능을 집대성한다. 그리고 알림의 고유번호를 기반으로 요청에 따른 기능을 수행함.
 * 이 곳에선 고유코드별로 기능을 수행할 수 있는 인터페이스를 활용한다.
 */
class LocalNotificationManager {
    companion object {
        /**
         * 알림 고유번호 별 관리해야할 기능들이 포함된 맵.
         */
        private val localNotificationMaps: Map<Int, LocalNotificationController> by lazy {
            // Every per-code lookup below uses `!!` on this map, so a code outside these four keys
            // throws a NullPointerException instead of being ignored.
            mapOf(
                    16777217 to TodayStudyAmountCheckLocalNotificationController(),
                    16777219 to PlanFinishLocalNotificationController(),
                    16777218 to WakeUpLocalNotificationController(),
                    16777220 to DDayNotificationController()
            )
        }

        /**
         * [ToDo: Refactoring Issue]
         * 해당 리스트를 통해 알림을 모두 제어하는 기능을 만들면 좋을 듯.
         *
         * 사실 디자인 패턴을 사용하여 전체적인 구조를 짜면 좋을 듯 한데...?
         * - 로컬 알림 설정하는 기능 -> 다 하는 기능.
         * - 그리고 레시버를 통해서 인텐트 받는 기능 -> 다 하는 기능
         * - 리셋 작업하는 기능 -> Kitkat 이슈 해결 작업
         * - 추가 버튼을 눌러서 추가하면 다 하는 기능 -> 붕어빵 기능
         */
        private val localNotifications: List<LocalNotificationController> by lazy {
            // Used only for the bulk init and cancel calls; its controller instances are separate
            // objects from those in the map.
            listOf(
                    TodayStudyAmountCheckLocalNotificationController(),
                    PlanFinishLocalNotificationController(),
                    WakeUpLocalNotificationController(),
                    DDayNotificationController()
            )
        }

        /**
         * The request code is the notification code, so rebuilding this intent for the same code
         * yields a matching PendingIntent, which is what lets cancel and reset reach an alarm set
         * earlier; FLAG_UPDATE_CURRENT rewrites the extra on the existing one.
         */
        private fun getAlarmPendingIntent(context: Context, code: Int): PendingIntent {
            val notificationIntent = Intent(context, NotificationReceiver::class.java)
            notificationIntent.putExtra("notificationCode", code)
            return PendingIntent.getBroadcast(context, code, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * 벨소리가 무음 모드로 설정되어 있는지 확인함.
         */
        private fun isLingerSilient(context: Context): Boolean {
            // Only RINGER_MODE_SILENT counts, so vibrate-only mode still lets vibrate() run.
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            return (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT)
        }

        /**
         * [ToDo: Refactoring Issue]
         * 진동만 울리는 부분을 따로 컨트롤할 수 있다면 좋을 듯 함.
         */
        private var VIBRATOR_TIME_MILLIS = 750
        private fun vibrate(context: Context) {
            // 무음인 경우, 진동이 동작해서는 안됨.
            if (isLingerSilient(context)) {
                return
            }

            val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // 750 ms here matches the pattern longArrayOf(0, 750) given to the builder, which
            // means no delay and then 750 ms on.
            v.vibrate(VIBRATOR_TIME_MILLIS.toLong())
        }

        fun cancelAllNotification(context: Context){
            localNotifications.forEach {
                it.cancelNotification(context)
            }
        }

        fun cancelNotification(context: Context, code: Int) {
            val alarmManagerCompat: AlarmManagerCompat = AlarmManagerCompat.from(context)
            // The alarm is removed first and then the PendingIntent itself is cancelled, so the
            // same code cannot fire a leftover intent.
            alarmManagerCompat.cancelAlarm(getAlarmPendingIntent(context, code))
            getAlarmPendingIntent(context, code).cancel()
        }

        fun getContentIntent(context: Context, code: Int): PendingIntent {
            // Like the three lookups below, this throws for a code with no controller in the map.
            return localNotificationMaps[code]!!.getContentIntent(context)
        }

        fun getNotiTimeString(preference: Preference, code: Int): String {
            return localNotificationMaps[code]!!.getNotiTimeString(preference)
        }

        fun getNotificationContent(context: Context, code: Int): String {
            return localNotificationMaps[code]!!.getNotificationContent(context)
        }

        fun getNotificationTitle(context: Context, code: Int): String {
            return localNotificationMaps[code]!!.getNotificationTitle(context)
        }

        fun initAllNotification(context: Context) {
            localNotifications.forEach {
                it.initNofication(context)
            }
        }

        fun isNotificationCondition(context: Context, code: Int): Boolean {
            return localNotificationMaps[code]!!.isNotificationCondition(context)
        }

        fun resetDailyRepeatingAlarmForKitkat(context: Context, code: Int, user: User) {
            return localNotificationMaps[code]!!.resetDailyRepeatingAlarmForKitkat(context, user)
        }

        fun resetDailyRepeatingNotification(context: Context, notificationTime: String, code: Int) {
            // Expects "H:mm"; for example "22:00" splits into ["22", "00"], giving hour 22 and
            // minute 0. A string with no colon throws on time[1], and non-digits throw
            // NumberFormatException.
            val time = notificationTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            resetDailyRepeatingNotification(context, Integer.parseInt(time[0]), Integer.parseInt(time[1]), code)

        }

        fun sendNotification(context: Context, code: Int) {
            // `use` closes the Realm on every exit, including the early returns below.
            IxmeroRealm.get().ixmero().use { realm ->
                val user = AccountHelper.from(context).getSignedUser(realm)
                if (user == null) {
                    return
                }

                // On an off day only codes 16777217, 16777219 and 16777220 are dropped; 16777218,
                // the wake-up controller's code, is still posted.
                if (user.isOffDay()) {
                    when (code) {
                        // 오프 데이 일 때는 알림을 보내지 않음.
                        16777217 -> return
                        16777219 -> return
                        16777220 -> return
                        else     -> {/*nothing*/
                        }
                    }
                }

                // The manual vibration and the builder's vibrate and sound below share one rule:
                // skip both when today's plan is already finished or the stopwatch is running.
                if (!user.isTodayPlanFinishCompleted) {
                    //이미 플랜 완료시 무음모드로 전환.
                    if (!StopwatchService2.isStopwatchRunning(context)) {
                        //스톱워치가 동작하고 있을 때는 무음모드로 전환
                        vibrate(context)
                    }
                }

                val mBuilder = NotificationCompat.Builder(context)

                val resultPendingIntent = getContentIntent(context, code)

                if (resultPendingIntent != null) {
                    mBuilder.setContentIntent(resultPendingIntent)
                }
                mBuilder.setSmallIcon(R.drawable.ic_notification_app_icon)
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ixmero_launcher))
                mBuilder.setContentTitle(getNotificationTitle(context, code))
                mBuilder.setContentText(getNotificationContent(context, code))
                // The green LED is on for 1000 ms and off for 2000 ms.
                mBuilder.setLights(Color.GREEN, 1000, 2000)
                if (!user.isTodayPlanFinishCompleted && !StopwatchService2.isStopwatchRunning(context)) {
                    //이미 플랜 완료시 무음모드로 전환.
                    mBuilder.setVibrate(longArrayOf(0, 750))
                    mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                }
                mBuilder.setAutoCancel(true)

                // Android 8.0 이상에서는 알림 채널을 연결함.
                if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                    val notificationType: IxmeroNotificationChannelType =
                            when (code) {
                                16777217 ->
                                    IxmeroNotificationChannelType.TODAY_STUDY_AMOUNT_CHECK
                                16777219 ->
                                    IxmeroNotificationChannelType.PLAN_FINISH
                                16777218 ->
                                    IxmeroNotificationChannelType.WAKE_UP
                                else     ->
                                    IxmeroNotificationChannelType.D_DAY
                            }

                    IxmeroNotificationChannelUtil.connectNotificationChannel(notificationType, context, mBuilder)
                }

                val mNotificationManager = NotificationManagerCompat.from(context)
                // Every code posts under id 1, so a new notification replaces whichever one is
                // still shown.
                mNotificationManager.notify(1, mBuilder.build())
            }
        }

        fun setNotification(context: Context, notificationTime: String, code: Int) {
            val time = notificationTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Parses "H:mm" the same way as resetDailyRepeatingNotification above, with the same
            // exceptions on bad input.
            setNotification(context, Integer.parseInt(time[0]), Integer.parseInt(time[1]), code)
        }

        fun resetDailyRepeatingNotification(context: Context, hour: Int, minute: Int, code: Int) {
            AlarmManagerCompat.from(context).resetDailyRepeatingAlarm(hour, minute, getAlarmPendingIntent(context, code))
        }

        fun setNotification(context: Context, hour: Int, minute: Int, code: Int) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, 0)

            // Schedules a daily alarm at hour:minute that fires NotificationReceiver with this
            // code.
            AlarmManagerCompat.from(context).setDailyRepeatingAlarm(hour, minute, getAlarmPendingIntent(context, code))

        }
    }
}
