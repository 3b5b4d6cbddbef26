/*
 * Maps an alarms response to its list of alarms, and yields an empty list when the field is null
 * instead of failing.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.NotificationWindowsCtrl
import com.ixmero.android.application.server.json.alarm.AlarmJson
import io.reactivex.functions.Function

object AlarmsMapper : Function<NotificationWindowsCtrl.Get.Response, List<AlarmJson>> {
    override fun apply(it: NotificationWindowsCtrl.Get.Response): List<AlarmJson> = it.alarms ?: emptyList()
}
