/*
 * Lists the states a task can show for today, each with a fixed sort index from 1 for Completed to
 * 5 for Expired.
 */
package com.ixmero.android.application.entity.interfaces

/**
 * State of a task on today's date. index orders the states for sorting (a higher index sorts
 * first), in the order of the older Task.State: Completed, BeforeStarting, OffDay,
 * TodayInProgress, Expired.
 */
enum class TaskState(val index: Int) {
    Completed(1),
    BeforeStarting(2),
    OffDay(3),
    TodayInProgress(4),
    Expired(5)
}
