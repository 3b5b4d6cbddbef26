/*
 * Pairs a date with expected amount, seconds and check values, defaulting to zero or false, and
 * builds a Day from them.
 */
package com.ixmero.android.application.entity.realm.logic.tasklogic

import com.ixmero.android.application.entity.realm.model.Day

data class DayData(val date: Int,
                   val expectAmount: Int = 0,
                   val expectSecond: Int = 0,
                   val expectCheck: Boolean = false) {
    fun getDay(): Day = Day(date, expectAmount, expectSecond, expectCheck)
}
