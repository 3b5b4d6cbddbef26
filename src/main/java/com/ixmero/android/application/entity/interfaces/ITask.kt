/*
 * Describes a task's type, repeat settings, target amount or seconds, and its date ranges.
 */
package com.ixmero.android.application.entity.interfaces

interface ITask {

    // daily & week
    var repeatCount: Int?

    val repeatTypeEnum: TaskRepeatType

    var supplementDayOfWeek: Int

    /**
     * Negative stored values mean none here, so logic receives null instead.
     */
    val supplementDayOfWeekForLogic: Int?
        get() = if (supplementDayOfWeek >= 0) supplementDayOfWeek else null

    val iTaskDates: List<ITaskDate>

    // common

    val type: TaskType

    var completed: Boolean

    var repeatDay: Int?

    // range & total
    var amount: Int?
    var timeSecond: Int?

}
