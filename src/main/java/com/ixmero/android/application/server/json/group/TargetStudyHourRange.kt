/*
 * Comparison modes for a target study hour, each with its server string.
 */
package com.ixmero.android.application.server.json.group

enum class TargetStudyHourRange(val serverString : String) {
    LTE("lte"),
    GTE("gte"),
    EQ("eq")
}
