/*
 * Turns a task's raw per-day plans into DayData lists for three phases: future days, initial days
 * and reallocated days. Each public method switches on the task's type and calls the matching
 * per-type function from the inherited logic interfaces with today's date. It then maps each entry
 * through a transform that drops entries with a null value.
 */
package com.ixmero.android.application.entity.realm.logic.tasklogic

import com.ixmero.android.application.entity.interfaces.TaskType
import java.util.Date

interface TaskLogic : ByTimeTaskLogic,
        ByAmountTaskLogic,
        DailyTaskLogic,
        TimeTaskLogic,
        CheckTaskLogic {

    // region => Public Function ---------------------------------------------------------------- </editor-fold>

    fun futureDays(todayDate: Date): List<DayData> {
        // Total and range variants share one generator per family, and mapNotNull removes days the
        // transform rejects, so the result can be shorter than the generator's output.
        return when (type) {
            TaskType.total_by_time,
            TaskType.range_by_time -> byTimeTaskFutureDays(todayDate).mapNotNull { transformByTimeTask(it) }
            TaskType.total_by_amount,
            TaskType.range_by_amount -> byAmountTaskFutureDays(todayDate).mapNotNull { transformByAmountTask(it) }

            TaskType.daily -> dailyTaskFutureDays(todayDate).mapNotNull { transformDailyTask(it) }
            TaskType.time -> timeTaskFutureDays(todayDate).mapNotNull { transformTimeTask(it) }
            TaskType.check -> checkTaskFutureDays(todayDate).mapNotNull { transformCheckTask(it) }
        }
    }

    fun initializeDays(todayDate: Date): List<DayData> {
        return when (type) {
            TaskType.total_by_time,
            TaskType.range_by_time -> initializeByTimeTaskDays(todayDate).orEmpty().mapNotNull { transformByTimeTask(it) }
            TaskType.total_by_amount,
            TaskType.range_by_amount -> initializeByAmountTaskDays(todayDate).mapNotNull { transformByAmountTask(it) }

            TaskType.daily -> initializeDailyTaskDays(todayDate).mapNotNull { transformDailyTask(it) }
            TaskType.time -> initializeTimeTaskDays(todayDate).mapNotNull { transformTimeTask(it) }
            TaskType.check -> initializeCheckTaskDays(todayDate).mapNotNull { transformCheckTask(it) }
        }
    }

    fun reallocateDays(todayDate: Date): List<DayData> {
        return when (type) {
            TaskType.total_by_time,
            TaskType.range_by_time -> reallocateByTimeTaskDays(todayDate).mapNotNull { transformByTimeTask(it) }

            TaskType.total_by_amount,
            TaskType.range_by_amount -> reallocateByAmountTaskDays(todayDate).mapNotNull { transformByAmountTask(it) }

            TaskType.daily -> reallocateDailyTaskDays(todayDate).mapNotNull { transformDailyTask(it) }
            TaskType.time -> reallocateTimeTaskDays(todayDate).mapNotNull { transformTimeTask(it) }
            TaskType.check -> reallocateCheckTaskDays(todayDate).mapNotNull { transformCheckTask(it) }
        }
    }

    // endregion Public Function ------------------------------------------------------------ </editor-fold>
}

/**
 * amount data to DayData
 */
fun transformByAmountTask(data: Pair<Int, Int?>): DayData? {
    val (date, amount) = data
    // A null amount means the day gets no DayData: (5, null) becomes null, while (5, 3) becomes
    // DayData(5, expectAmount = 3).
    return if (amount != null) {
        DayData(date, expectAmount = amount)
    } else {
        null
    }
}


/**
 * amount and time data to DayData
 */
fun transformByTimeTask(data: Triple<Int?, Int?, Int?>): DayData? {
    val (date, amount, second) = data
    // Only amount is tested, so date and second must be non-null whenever amount is, since !!
    // throws otherwise; (5, 2, 60) gives DayData(5, 2, 60).
    return if (amount != null) {
        DayData(date!!, amount, second!!)
    } else {
        null
    }
}

/**
 * daily data to DayData
 */
fun transformDailyTask(data: Pair<Int, Int?>): DayData? {
    val (date, amount) = data
    return if (amount != null) {
        DayData(date, expectAmount = amount)
    } else {
        null
    }
}

fun transformTimeTask(data: Pair<Int, Int?>): DayData? {
    val (date, amount) = data
    return if (amount != null) {
        // Here the pair's Int is stored as expected seconds, not as an amount.
        DayData(date, expectSecond = amount)
    } else {
        null
    }
}

fun transformCheckTask(data: Pair<Int, Boolean?>): DayData? {
    val (date, amount) = data
    // A false flag still produces a DayData; only null is dropped.
    return if (amount != null) {
        DayData(date, expectCheck = amount)
    } else {
        null
    }
}
