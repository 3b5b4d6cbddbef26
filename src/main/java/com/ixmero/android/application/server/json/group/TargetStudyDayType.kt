/*
 * Day types for a group's study target, each with its server string.
 */
package com.ixmero.android.application.server.json.group

enum class TargetStudyDayType(val serverString : String) {
    WEEKDAY("weekday"),
    WEEKEND("weekend"),
    EVERYDAY("everyday")
}
