/*
 * Holds an editable weekly wake-up schedule, with an on/off switch, an hour and a minute for each
 * of the seven days. The text getters join a localized day label to the time formatted by
 * DateUtil. toWakeUpCall turns the current field values into a WakeUpCall model. All fields are
 * mutable vars, so the getters and the conversion reflect whatever was last assigned.
 */
package com.ixmero.android.application.mvp.welcome

import android.content.Context
import com.draradex.proto.R
import com.ixmero.android.application.entity.realm.model.WakeUpCall
import com.ixmero.application.mvc.controller.IxmeroApplication
import com.ixmero.application.util.DateUtil

/**
 * Defaults are Monday to Friday on at 6:00, Saturday on at 7:00 and Sunday off at 7:00. The
 * context defaults to the application context from IxmeroApplication.get(). Because this is a data
 * class, the context is also part of equals, hashCode and copy.
 */
data class WakeUpCallViewData(
        var context: Context = IxmeroApplication.get().applicationContext,
        var isMonSwitchState: Boolean = true,
        var monTimeHour: Int = 6,
        var monTimeMinute: Int = 0,
        var isTueSwitchState: Boolean = true,
        var tueTimeHour: Int = 6,
        var tueTimeMinute: Int = 0,
        var isWedSwitchState: Boolean = true,
        var wedTimeHour: Int = 6,
        var wedTimeMinute: Int = 0,
        var isThuSwitchState: Boolean = true,
        var thuTimeHour: Int = 6,
        var thuTimeMinute: Int = 0,
        var isFriSwitchState: Boolean = true,
        var friTimeHour: Int = 6,
        var friTimeMinute: Int = 0,
        var isSatSwitchState: Boolean = true,
        var satTimeHour: Int = 7,
        var satTimeMinute: Int = 0,
        var isSunSwitchState: Boolean = false,
        var sunTimeHour: Int = 7,
        var sunTimeMinute: Int = 0) {

    /**
     * Each of these getters is recomputed on every read: the localized day label, one space, then
     * DateUtil.getAlarmTime for that day's hour and minute.
     */
    val getMonTimeText: String
        get() {
            return context.getString(R.string.label_monday) + " " + DateUtil.getAlarmTime(monTimeHour, monTimeMinute)
        }

    val getTueTimeText: String
        get() {
            return context.getString(R.string.label_tuesday) + " " + DateUtil.getAlarmTime(tueTimeHour, tueTimeMinute)
        }

    val getWedTimeText: String
        get() {
            return context.getString(R.string.label_wednesday) + " " + DateUtil.getAlarmTime(wedTimeHour, wedTimeMinute)
        }

    val getThuTimeText: String
        get() {
            return context.getString(R.string.label_thursday) + " " + DateUtil.getAlarmTime(thuTimeHour, thuTimeMinute)
        }

    val getFriTimeText: String
        get() {
            return context.getString(R.string.label_friday) + " " + DateUtil.getAlarmTime(friTimeHour, friTimeMinute)
        }

    val getSatTimeText: String
        get() {
            return context.getString(R.string.label_saturday) + " " + DateUtil.getAlarmTime(satTimeHour, satTimeMinute)
        }

    val getSunTimeText: String
        get() {
            return context.getString(R.string.label_sunday) + " " + DateUtil.getAlarmTime(sunTimeHour, sunTimeMinute)
        }

    /**
     * Each day's time is zero-padded to two digits per part, so hour 6 and minute 5 become
     * "06:05". Hours and minutes are not range-checked here and pass through as they are.
     */
    fun toWakeUpCall(): WakeUpCall {
        // dirty is set to true on every conversion, whatever the field values are.
        return WakeUpCall(
                isMonOn = isMonSwitchState,
                monTime = String.format("%02d:%02d", monTimeHour, monTimeMinute),
                isTueOn = isTueSwitchState,
                tueTime = String.format("%02d:%02d", tueTimeHour, tueTimeMinute),
                isWedOn = isWedSwitchState,
                wedTime = String.format("%02d:%02d", wedTimeHour, wedTimeMinute),
                isThuOn = isThuSwitchState,
                thuTime = String.format("%02d:%02d", thuTimeHour, thuTimeMinute),
                isFriOn = isFriSwitchState,
                friTime = String.format("%02d:%02d", friTimeHour, friTimeMinute),
                isSatOn = isSatSwitchState,
                satTime = String.format("%02d:%02d", satTimeHour, satTimeMinute),
                isSunOn = isSunSwitchState,
                sunTime = String.format("%02d:%02d", sunTimeHour, sunTimeMinute),
                dirty = true
        )
    }
}
