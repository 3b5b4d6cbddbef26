package com.ixmero.android.application.entity.realm.logic.tasklogic

import com.ixmero.android.application.entity.interfaces.ITaskDate
import com.ixmero.android.application.toInt
import com.ixmero.android.application.until
import java.util.Date

/**
 * With no first day of week there is no week start, so nothing counts as delayed.
 */
fun delayedSecondOfThisWeek(todayDate: Date, taskDate: ITaskDate, firstDay: Int?): Int {
    if(firstDay == null) return 0;

    val thisWeekFirstDate: Date = beginDateOfThisWeek(todayDate, firstDay)

    // If today is on or before the week's first day, no days have passed yet.
    if(todayDate.toInt()!! <= thisWeekFirstDate.toInt()!!) return 0;

    // Days with no getDay entry are skipped, and the total is clamped so it is never below 0.
    return maxOf((thisWeekFirstDate until todayDate)
            .asSequence()
            .map { it.toInt()!! }
            .mapNotNull { taskDate.getDay(it) }
            .map { it.expectSecond - it.expectSecond}
            .sum(), 0)
}
