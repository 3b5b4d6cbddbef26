/*
 * Works out, for each requested day number, whether a check is expected on that day for a task,
 * based on the task's repeat type (none, daily interval or weekly pattern) and its first task date
 * record. Results are pairs of the day number and a Boolean that is null outside the task's start
 * and end bounds. Activated custom days override the computed schedule. Three entry points choose
 * which days get recomputed: future days, a first fill up to today, and a refill that keeps
 * existing records except today's. All of them feed a day list into the repeat-type dispatcher,
 * which fans out to one per-day rule.
 */
package com.ixmero.android.application.entity.realm.logic.tasklogic

import com.ixmero.android.application.DateRange
import com.ixmero.android.application.entity.interfaces.ICustomDay
import com.ixmero.android.application.entity.interfaces.ITask
import com.ixmero.android.application.entity.interfaces.ITaskDate
import com.ixmero.android.application.entity.interfaces.TaskRepeatType
import com.ixmero.android.application.util.ASError
import com.ixmero.android.application.getDiffDayCount
import com.ixmero.android.application.getWeekDayIndex
import com.ixmero.android.application.toDate
import com.ixmero.android.application.toInt
import java.util.Date

interface CheckTaskLogic : ITask {

    // region calculateCheckTaskExpectChecks
    fun calculateCheckTaskExpectChecks(dates: List<Int>, todayDate: Date): List<Pair<Int, Boolean?>> {
        // The when covers the repeat types handled here, and each branch returns the per-day
        // results in the same order as the input dates.
        return when (this.repeatTypeEnum) {
            TaskRepeatType.none -> calculateCheckTaskExpectChecksRepeatNone(dates, todayDate)
            TaskRepeatType.week -> calculateCheckTaskExpectChecksRepeatWeek(dates, todayDate)
            TaskRepeatType.day -> calculateCheckTaskExpectChecksRepeatDay(dates, todayDate)
        }
    }

    fun calculateCheckTaskExpectChecksRepeatDay(dates: List<Int>, todayDate: Date): List<Pair<Int, Boolean?>> {
        // Only the first task date record is used. An empty list, or a missing start date, throws
        // PropertyMissing rather than returning an empty result.
        if (iTaskDates.isEmpty()) throw ASError.PropertyMissing()
        val taskDate = iTaskDates.first()
        val startDate = taskDate.startDate.toDate()
                ?: throw ASError.PropertyMissing()
        val repeatDay = this.repeatDay ?: throw ASError.PropertyMissing()
        // A non-positive interval is rejected up front because it is later used as the divisor of
        // a modulo.
        if (repeatDay <= 0) throw ASError.PropertyMissing()

        // A null end date means the task has no upper bound, so every day on or after the start
        // stays in range.
        val endDate: Date? = taskDate.endDateForLogic.toDate()

        val customDays: HashMap<Int, ICustomDay> = taskDate.customDaysAsMap

        // Each input int must convert back to a Date; the forced unwrap throws if one does not.
        return dates.map {
            Pair(
                    it,
                    getCheckTaskExpectChecksRepeatDay(
                            date = it.toDate()!!,
                            repeatDay = repeatDay,
                            todayDate = todayDate,
                            startDate = startDate,
                            endDate = endDate,
                            customDays = customDays
                    )
            )
        }
    }

    /**
     * In this mode every in-range day expects a check unless an activated custom day says
     * otherwise, so no repeat property is required.
     */
    fun calculateCheckTaskExpectChecksRepeatNone(dates: List<Int>, todayDate: Date): List<Pair<Int, Boolean?>> {
        if (iTaskDates.isEmpty()) throw ASError.PropertyMissing()
        val taskDate = iTaskDates.first()
        val startDate = taskDate.startDate.toDate()
                ?: throw ASError.PropertyMissing()

        val endDate: Date? = taskDate.endDateForLogic.toDate()
        val customDays: HashMap<Int, ICustomDay> = taskDate.customDaysAsMap

        return dates.map {
            Pair(
                    first = it,
                    second = getCheckTaskExpectChecksRepeatNone(
                            date = it.toDate()!!,
                            startDate = startDate,
                            endDate = endDate,
                            customDays = customDays
                    )
            )
        }
    }

    fun calculateCheckTaskExpectChecksRepeatWeek(dates: List<Int>, todayDate: Date): List<Pair<Int, Boolean?>> {
        if (iTaskDates.isEmpty()) throw ASError.PropertyMissing()
        val taskDate = iTaskDates.first()
        val startDate = taskDate.startDate.toDate()
                ?: throw ASError.PropertyMissing()
        // The week array is indexed by the day's weekday index and must be present, or
        // PropertyMissing is thrown.
        val week: List<Int> = taskDate.weekAsArray
                ?: throw ASError.PropertyMissing()
        val endDate: Date? = taskDate.endDateForLogic.toDate()
        val customDays: HashMap<Int, ICustomDay> = taskDate.customDaysAsMap

        return dates.map {
            Pair(
                    first = it,
                    second = getCheckTaskExpectChecksRepeatWeek(
                            date = it.toDate()!!,
                            week = week,
                            todayDate = todayDate,
                            startDate = startDate,
                            endDate = endDate,
                            customDays = customDays
                    )
            )
        }
    }
    // endregion

    // region checkTaskFutureDays
    fun checkTaskFutureDays(todayDate: Date): List<Pair<Int, Boolean?>> {
        // todayDate is turned into its day number and back, so every later comparison uses the
        // Date rebuilt from that day number.
        val today: Date = todayDate.toInt()!!.toDate()!!
        val todayDay = today.toInt()!!
        if (iTaskDates.isEmpty()) throw ASError.PropertyMissing()
        val taskDate = iTaskDates.first()
        val taskStartDate = taskDate.startDate.toDate()
                ?: throw ASError.PropertyMissing()
        // Start from whichever is later: today or the task's start date
        val startDate = if (today >= taskStartDate) today else taskStartDate
        // Without an end date there is no finite range to enumerate, so no future days are
        // produced.
        val endDate: Date = taskDate.endDateForLogic.toDate() ?: return listOf()
        if (endDate.before(today)) {
            return listOf()
        } else {
            // Keep days after today and days that have no record yet
            return calculateCheckTaskExpectChecks(DateRange(startDate, endDate).mapNotNull {
                if (it.toInt() != null) {
                    val day = it.toInt()!!
                    // Days after today are always recomputed; today and earlier days are kept only
                    // when taskDate has no record for them yet.
                    if (todayDay < day || taskDate.getDay(day) == null) {
                        day
                    } else {
                        null
                    }
                } else {
                    null
                }
            }, today)
        }
    }
    // endregion

    // region initializeCheckTaskDays
    fun initializeCheckTaskDays(todayDate: Date): List<Pair<Int, Boolean?>> {
        // Returns an empty list if today is before the start; otherwise it covers the days from
        // the start up to today, or up to the end date if that comes first.
        val today: Date = todayDate.toInt()!!.toDate()!!
        if (iTaskDates.isEmpty()) throw ASError.PropertyMissing()
        val taskDate = iTaskDates.first()
        val startDate = taskDate.startDate.toDate()
                ?: throw ASError.PropertyMissing()

        if (today.before(startDate)) {
            return listOf()
        }

        val endDate: Date? = taskDate.endDateForLogic.toDate()
        // Clamps the range end, for example an end of day 10 with today at day 12 gives day 10,
        // while no end date gives today.
        val innerEndDate: Date = if (endDate != null && endDate.before(today)) {
            endDate
        } else {
            today
        }

        // Every day in the range whose date converts to an int is passed on, whether or not a
        // record already exists.
        return calculateCheckTaskExpectChecks(DateRange(startDate, innerEndDate).mapNotNull({
            it.toInt()
        }), today)
    }
    // endregion

    // region reallocateCheckTaskDays
    fun reallocateCheckTaskDays(todayDate: Date): List<Pair<Int, Boolean?>> {
        // Recomputes today plus any day from the start up to today (or the earlier end date) that
        // still lacks a record, and leaves other recorded days untouched.
        val today: Date = todayDate.toInt()!!.toDate()!!
        val day = today.toInt()!!
        if (iTaskDates.isEmpty()) throw ASError.PropertyMissing()
        val taskDate = iTaskDates.first()
        val startDate = taskDate.startDate.toDate()
                ?: throw ASError.PropertyMissing()

        // If the task has not started yet, the only possible change is clearing today's record.
        if (today.before(startDate)) {
            val theDay = taskDate.getDay(day)
            // A missing record or a false or null expectCheck yields an empty list; only a true
            // expectCheck is reset to false.
            if (theDay?.expectCheck ?: false) {
                return listOf(Pair<Int, Boolean?>(day, false))
            } else {
                return listOf()
            }
        }

        val endDate: Date? = taskDate.endDateForLogic.toDate()
        val innerEndDate: Date = if (endDate != null && endDate.before(today)) {
            endDate
        } else {
            today
        }

        // Keep today and days that have no record yet
        return calculateCheckTaskExpectChecks(DateRange(startDate, innerEndDate).mapNotNull {
            val innerDay = it.toInt()
            // Today is always included so it is refreshed even when it already has a record.
            if (innerDay != null && (innerDay == day || taskDate.getDay(innerDay) == null)) {
                innerDay
            } else {
                null
            }
        }, today)
    }
    // endregion

    // region getCheckTaskExpectChecksRepeatDay
    fun getCheckTaskExpectChecksRepeatDay(
            date: Date,
            repeatDay: Int,
            todayDate: Date,
            startDate: Date,
            endDate: Date?,
            customDays: HashMap<Int, ICustomDay>
    ): Boolean? =
            if (date >= startDate && !(endDate != null && date > endDate)) {
                // An activated custom day returns its own expectCheck, which may itself be null.
                if (customDays[date.toInt()!!] != null) {
                    if (customDays[date.toInt()!!]!!.isActivated) {
                        customDays[date.toInt()!!]!!.expectCheck
                    } else {
                        // Days before today give false. Otherwise the day matches when its day
                        // count from the start is a multiple of repeatDay; with repeatDay 3,
                        // offsets 0, 3 and 6 give true and offset 4 gives false.
                        date >= todayDate && ((startDate.getDiffDayCount(date) % repeatDay) == 0)
                    }
                } else {
                    date >= todayDate && ((startDate.getDiffDayCount(date) % repeatDay) == 0)
                }
            } else {
                null
            }
    // endregion

    // region getCheckTaskExpectChecksRepeatNone
    fun getCheckTaskExpectChecksRepeatNone(date: Date, startDate: Date, endDate: Date?, customDays: HashMap<Int, ICustomDay>): Boolean? {
        // A non-null result requires the date to be on or after startDate and not after endDate.
        return if (date >= startDate && !(endDate != null && date > endDate)) {
            val day = customDays[date.toInt()!!]
            // A custom day overrides the default only when it is activated and its expectCheck is
            // non-null; otherwise the default is true.
            if (day != null && day.isActivated && day.expectCheck != null) {
                day.expectCheck
            } else {
                true
            }
        } else {
            null
        }
    }
    // endregion

    // region getCheckTaskExpectChecksRepeatWeek
    fun getCheckTaskExpectChecksRepeatWeek(
            date: Date,
            week: List<Int>,
            todayDate: Date,
            startDate: Date,
            endDate: Date?,
            customDays: HashMap<Int, ICustomDay>
    ): Boolean? =
            if (date >= startDate && !(endDate != null && date > endDate)) {
                if (customDays[date.toInt()!!] != null) {
                    if (customDays[date.toInt()!!]!!.isActivated) {
                        customDays[date.toInt()!!]!!.expectCheck
                    } else {
                        // Days before today give false; otherwise the week entry for the date's
                        // weekday index must be above zero, so an entry of 0 means no check on
                        // that weekday.
                        date >= todayDate && (week[date.getWeekDayIndex()] > 0)
                    }
                } else {
                    date >= todayDate && (week[date.getWeekDayIndex()] > 0)
                }
            } else {
                null
            }
    // endregion
}
