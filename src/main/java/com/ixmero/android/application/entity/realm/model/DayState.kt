/*
 * Possible outcomes of a day, each carrying a fixed Int value.
 */
package com.ixmero.android.application.entity.realm.model

enum class DayState(val value: Int) {
    /** 휴식 */
    OffDay(0),
    Over(1),
    /** 달성 */
    Done(2),
    /** 성장중 */
    InProgress(3)
}
