/*
 * Works out, for each calendar day, how many seconds a time-based task expects, in the form of
 * pairs of an Int day key and a second count, where null means the task does not cover that day.
 * The three range builders pick which days to compute: initializeTimeTaskDays,
 * reallocateTimeTaskDays and timeTaskFutureDays. Each passes those keys to
 * calculateTimeTaskExpectSeconds, which dispatches on the repeat type to a calculate method. That
 * method validates the task's fields once, then calls the matching per-day get method for every
 * key. Every path reads only the first entry of iTaskDates for start date, end date and custom
 * days.
 */
package com.ixmero.android.application.entity.realm.logic.tasklogic

import com.ixmero.android.application.DateRange
import com.ixmero.android.application.entity.interfaces.ICustomDay
import com.ixmero.android.application.entity.interfaces.ITask
import com.ixmero.android.application.entity.interfaces.ITaskDate
import com.ixmero.android.application.entity.interfaces.TaskRepeatType
import com.ixmero.android.application.util.ASError
import com.ixmero.android.application.toDate
import com.ixmero.android.application.toInt
import com.ixmero.android.application.getDiffDayCount
import com.ixmero.android.application.getWeekDay
import com.ixmero.android.application.getWeekDayIndex
import com.ixmero.android.application.until
import java.util.Date
import java.util.HashMap

/**
 * Mixed into an ITask implementation, so the task's own fields are read through this.
 */
interface TimeTaskLogic : ITask {

    /**
     * Validation required :
     * take `timeSecond`, `repeatDay` from a task
     * Note : startDate derived from TaskDate
     */
    fun calculateTimeTaskExpectSecondRepeatDay(dates: List<Int>, todayDate: Date): List<Pair<Int, Int?>> {
        // Each missing or non-positive required field throws ASError.PropertyMissing before any
        // day is computed, so callers get either a full list or an exception.
        val timeSecond = this.timeSecond ?: throw ASError.PropertyMissing()
        val firstTaskDate = this.iTaskDates.firstOrNull() ?: throw ASError.PropertyMissing()
        val startDate = firstTaskDate.startDate.toDate() ?: throw ASError.PropertyMissing()
        val taskRepeatDay = this.repeatDay ?: throw ASError.PropertyMissing()

        // A zero taskRepeatDay would make the later modulo throw, so it is rejected here together
        // with a non-positive timeSecond.
        if (timeSecond <= 0 || taskRepeatDay <= 0) {
            throw ASError.PropertyMissing()
        }

        // A null end date means the task runs open-ended; the per-day methods then skip their end
        // check.
        val endDate = firstTaskDate.endDateForLogic.toDate()

        val customDays = firstTaskDate.customDaysAsMap

        return dates.map {
            // Every key in dates must convert back to a Date, otherwise the !! throws a
            // NullPointerException.
            val date = it.toDate()!!
            val amount = getTimeTaskExpectSecondRepeatDay(date, taskRepeatDay, timeSecond, todayDate, startDate, endDate, customDays)
            return@map Pair(it, amount)
        }
    }

    /**
     * Validation required :
     * take `timeSecond`, `supplementDayOfWeek` from a task
     * Note : startDate derived from TaskDate
     */
    fun calculateTimeTaskExpectSecondRepeatNone(dates: List<Int>, todayDate: Date): List<Pair<Int, Int?>> {
        val timeSecond = this.timeSecond ?: throw ASError.PropertyMissing()
        val firstTaskDate = this.iTaskDates.firstOrNull() ?: throw ASError.PropertyMissing()
        val startDate = firstTaskDate.startDate.toDate() ?: throw ASError.PropertyMissing()

        if (timeSecond <= 0) {
            throw ASError.PropertyMissing()
        }

        val endDate = firstTaskDate.endDateForLogic.toDate()

        val customDays = firstTaskDate.customDaysAsMap

        // The supplement weekday and the values derived from it are computed once per call, not
        // once per day.
        val supplementDayOfWeek = this.supplementDayOfWeekForLogic

        // These two values are shared by every day in the map below: the next supplement date
        // receives the delayed seconds, and other days on its weekday receive 0.
        val nextSupplementDate = nextSupplementDate(todayDate, supplementDayOfWeek, endDate)

        val delayedSecondOfThisWeek = delayedSecondOfThisWeek(todayDate, firstTaskDate, supplementDayOfWeek)

        return dates.map {
            val date = it.toDate()!!
            val amount = getTimeTaskExpectSecondRepeatNone(date, timeSecond, startDate, endDate, customDays, nextSupplementDate, delayedSecondOfThisWeek)
            return@map Pair(it, amount)
        }
    }

    /**
     * Validation required :
     * take `supplementDayOfWeek` from a task, `week`(weekAsArray) from TaskDate
     * Note : startDate derived from TaskDate
     */
    fun calculateTimeTaskExpectSecondRepeatWeek(dates: List<Int>, todayDate: Date): List<Pair<Int, Int?>> {

        val firstTaskDate = this.iTaskDates.firstOrNull() ?: throw ASError.PropertyMissing()
        val startDate: Date = firstTaskDate.startDate.toDate() ?: throw ASError.PropertyMissing()
        // A weekly task has no single timeSecond; the per-weekday entries of weekAsArray supply
        // the amount instead.
        val taskWeek = firstTaskDate.weekAsArray ?: throw ASError.PropertyMissing()

        val endDate = firstTaskDate.endDateForLogic.toDate()

        val customDays = firstTaskDate.customDaysAsMap

        val supplementDayOfWeek = this.supplementDayOfWeekForLogic

        val nextSupplementDate = nextSupplementDate(todayDate, supplementDayOfWeek, endDate)

        val delayedSecondOfThisWeek = delayedSecondOfThisWeek(todayDate, firstTaskDate, supplementDayOfWeek)

        return dates.map {
            val date = it.toDate()!!
            val amount = getTimeTaskExpectSecondRepeatWeek(date, taskWeek, todayDate, startDate, endDate, customDays, nextSupplementDate, delayedSecondOfThisWeek)
            return@map Pair(it, amount)
        }
    }

    //Don't need to validate in this method
    fun calculateTimeTaskExpectSeconds(dates: List<Int>, todayDate: Date): List<Pair<Int, Int?>> {
        // The when is used as an expression over the enum, so it must stay exhaustive, and a new
        // TaskRepeatType value will not compile until it gets a branch here.
        return when (this.repeatTypeEnum) {
            TaskRepeatType.none -> calculateTimeTaskExpectSecondRepeatNone(dates, todayDate)

            TaskRepeatType.week -> calculateTimeTaskExpectSecondRepeatWeek(dates, todayDate)

            TaskRepeatType.day -> calculateTimeTaskExpectSecondRepeatDay(dates, todayDate)
        }
    }

    //Don't need to validate in this method
    fun getTimeTaskExpectSecondRepeatDay(date: Date,
                                         taskRepeatDay: Int,
                                         expectSecond: Int,
                                         todayDate: Date,
                                         taskStartDate: Date,
                                         taskEndDate: Date?,
                                         customDays: HashMap<Int, ICustomDay>): Int? {

        // Days before the start date are outside the task and yield null rather than 0.
        if (date < taskStartDate) {
            return null
        }
        // The end-date branch and the open-ended branch compute the same value; the only
        // difference is that days after taskEndDate yield null.
        return if (taskEndDate != null) {
            if (date <= taskEndDate) {
                val day = date.toInt()!!
                // An activated custom day overrides the repeat pattern with its own expectSecond.
                if (customDays[day]?.isActivated == true) {
                    customDays[day]!!.expectSecond
                } else {
                    //시작일부터 taskRepeatDay 간격의 날만 expectSecond, 나머지는 0
                    val iterScore = taskStartDate.getDiffDayCount(date) % taskRepeatDay
                    // With taskRepeatDay 3, a date whose day difference from the start is 6 gives
                    // 6 % 3 = 0 and gets expectSecond, while a difference of 7 gives 1 and gets 0.
                    if (iterScore == 0) expectSecond else 0
                }
            } else {
                null
            }
        } else {
            val day = date.toInt()!!
            if (customDays[day]?.isActivated == true) {
                customDays[day]!!.expectSecond
            } else {
                val iterScore = taskStartDate.getDiffDayCount(date) % taskRepeatDay
                if (iterScore == 0) expectSecond else 0
            }
        }

    }

    //Don't need to validate in this method
    fun getTimeTaskExpectSecondRepeatNone(date: Date,
                                          expectSecond: Int,
                                          taskStartDate: Date,
                                          taskEndDate: Date?, //이맘때의 endDateForLogic
                                          customDays: HashMap<Int, ICustomDay>,
                                          nextSupplementDate: Date?,
                                          delayedSecondOfThisWeek: Int): Int? {


        // The order below matters: the start check, then the supplement date, then the supplement
        // weekday, then the end date and custom days.
        if (date < taskStartDate) {
            return null
        }

        // The supplement checks run before the end-date check, so they apply whether or not
        // taskEndDate is set.
        if (nextSupplementDate != null &&
                date.toInt()!! == nextSupplementDate.toInt()!!) {
            return delayedSecondOfThisWeek
        }

        //보강일과 같은 요일인 경우 => 0
        if (nextSupplementDate != null &&
                date.getWeekDay() == nextSupplementDate.getWeekDay()) {
            return 0
        }

        // A task with no repeat expects the same expectSecond on every covered day unless an
        // activated custom day overrides it.
        return when {
            taskEndDate != null ->
                if (date <= taskEndDate) {
                    val day = date.toInt()!!
                    if (customDays[day]?.isActivated == true) customDays[day]!!.expectSecond else expectSecond

                } else null

            else -> {
                val day = date.toInt()!!
                if (customDays[day]?.isActivated == true) customDays[day]!!.expectSecond else expectSecond
            }
        }
    }

    //Don't need to validate in this method
    fun getTimeTaskExpectSecondRepeatWeek(date: Date,
                                          week: List<Int>,
                                          todayDate: Date,
                                          taskStartDate: Date,
                                          taskEndDate: Date?,
                                          customDays: HashMap<Int, ICustomDay>,
                                          nextSupplementDate: Date?,
                                          delayedSecondOfThisWeek: Int): Int? {

        // This repeats the ordering of the none case; only the default amount for a day comes from
        // the week array instead of expectSecond.
        if (date < taskStartDate) {
            return null
        }

        if (nextSupplementDate != null && date.toInt()!! == nextSupplementDate.toInt()!!) {
            return delayedSecondOfThisWeek
        }

        //보강일과 같은 요일인 경우 => 0
        if (nextSupplementDate != null &&
                date.getWeekDay() == nextSupplementDate.getWeekDay()) {
            return 0
        }


        return when {
            taskEndDate != null ->
                if (date <= taskEndDate) {
                    val day = date.toInt()!!
                    // The weekday entry is looked up by getWeekDayIndex and multiplied by 60, so
                    // week must hold an entry for every index that method can return.
                    if (customDays[day]?.isActivated == true) customDays[day]!!.expectSecond else week[date.getWeekDayIndex()] * 60

                } else null

            else -> {
                val day = date.toInt()!!
                if (customDays[day]?.isActivated == true) customDays[day]!!.expectSecond else week[date.getWeekDayIndex()] * 60
            }
        }
    }


    fun initializeTimeTaskDays(todayDate: Date): List<Pair<Int, Int?>> {

        //validation 파트

        val firstTaskDate = this.iTaskDates.firstOrNull() ?: throw ASError.PropertyMissing()


        //logic 파트

        val todayInt = todayDate.toInt()!!
        // Today is converted to an Int day key and back, so it is compared in the same form as the
        // start date and the range ends.
        val today = todayInt.toDate()!!

        //task initialize 해당일의 날짜가 아닌 날짜들
        val taskStartDate = firstTaskDate.startDate.toDate() ?: throw ASError.PropertyMissing()
        // A task that has not started yet has no past days to set up.
        if (today < taskStartDate) {
            return emptyList()
        }

        val taskEndDateForLogic = firstTaskDate.endDateForLogic.toDate()

        if (taskEndDateForLogic != null) {

            val rangeStart = taskStartDate
            // The range is capped at today, so only days up to today are initialized; for example,
            // an end date two days past today still stops the range at today.
            val rangeEnd = if (taskEndDateForLogic >= today) today else taskEndDateForLogic

            // Every day from the start to the capped end is computed, including days that already
            // have records.
            return DateRange(rangeStart, rangeEnd).toList().mapNotNull { it.toInt() }.let {
                calculateTimeTaskExpectSeconds(it, today)
            }
        } else {

            val rangeStart = taskStartDate
            val rangeEnd = today

            return DateRange(rangeStart, rangeEnd).toList().mapNotNull { it.toInt() }.let {
                calculateTimeTaskExpectSeconds(it, today)
            }
        }
    }

    fun reallocateTimeTaskDays(todayDate: Date): List<Pair<Int, Int?>> {

        val todayInt = todayDate.toInt()!!
        val today = todayInt.toDate()!!
        val todayIntExceptTime = today.toInt()!!


        //validation 파트

        //task initialize 해당일의 날짜가 아닌 날짜들
        val firstTaskDate = this.iTaskDates.firstOrNull() ?: throw ASError.PropertyMissing()
        val taskStartDate = firstTaskDate.startDate.toDate() ?: throw ASError.PropertyMissing()
        // Before the start date the task has no computed days; a stored record for today with
        // positive seconds is reset to 0, and otherwise nothing changes.
        if (today < taskStartDate) {

            val day = firstTaskDate.getDay(todayIntExceptTime)

            return if (day != null && day.expectSecond > 0) {
                listOf(Pair(todayIntExceptTime, 0))
            } else {
                listOf()
            }
        }

        val taskEndDateForLogic = firstTaskDate.endDateForLogic.toDate()


        //logic 파트

        return if (taskEndDateForLogic != null) {

            val rangeStart = taskStartDate
            // As in initializeTimeTaskDays, the range stops at whichever comes first, today or the
            // end date.
            val rangeEnd = if (taskEndDateForLogic >= today) today else taskEndDateForLogic

            DateRange(rangeStart, rangeEnd).toList().mapNotNull { it.toInt() }.map { day ->

                when {
                    // Today is always recomputed, even if a record for it exists.
                    day == todayIntExceptTime -> //오늘이니까
                        day

                    // Past days that already have a record from getDay are dropped, so changes the
                    // user made there are kept.
                    firstTaskDate.getDay(day) != null -> //이미 유저가 in task day에서 변경
                        null

                    else -> //유저가 건드리지 않은 아직 유저 변경이 없었던 day
                        day
                }
            }.filterNotNull().let {
                calculateTimeTaskExpectSeconds(it, today)
            }

        } else {
            //logic 파트


            val rangeStart = taskStartDate
            // With no end date the range simply runs from the start date to today.
            val rangeEnd = today

            DateRange(rangeStart, rangeEnd).toList().mapNotNull { it.toInt() }.map { day ->

                when {
                    day == todayIntExceptTime -> //오늘이니까
                        day

                    firstTaskDate.getDay(day) != null -> //이미 유저가 in task day에서 변경
                        null

                    else -> //유저가 건드리지 않은 아직 유저 변경이 없었던 day
                        day
                }
            }.filterNotNull().let {
                calculateTimeTaskExpectSeconds(it, today)
            }
        }
    }

    fun timeTaskFutureDays(todayDate: Date): List<Pair<Int, Int?>> {
        val todayInt = todayDate.toInt()!!
        val todayIntExceptTime = todayInt
        val today = todayIntExceptTime.toDate()!!


        //validation 파트

        val firstTaskDate = this.iTaskDates.firstOrNull() ?: throw ASError.PropertyMissing()
        val taskStartDate = firstTaskDate.startDate.toDate() ?: throw ASError.PropertyMissing()

        val taskEndDateForLogic = firstTaskDate.endDateForLogic.toDate()

        //task initialize 해당일의 날짜가 아닌 날짜들
        val rangeStart = if (today < taskStartDate) taskStartDate else today

        // An open-ended task yields no future days here, and so does a task whose end date has
        // already passed.
        return if (taskEndDateForLogic != null) {

            if (taskEndDateForLogic < today) {
                listOf()
            } else {
                //logic 파트

                val rangeEnd = taskEndDateForLogic

                // Because the range starts no earlier than today, only today can fail the first
                // test, and it is kept only when getDay has no record for it.
                DateRange(rangeStart, rangeEnd).toList().mapNotNull { it.toInt() }.map { day ->

                    when {
                        // Every day after today is recomputed whether or not it already has a
                        // record.
                        todayIntExceptTime < day -> //오늘 이후의 날
                            day

                        (firstTaskDate.getDay(day) == null) -> //유저가 건드리지 않은 아직 유저 변경이 없었던 day
                            day

                        else -> //이미 유저가 in task day에서 변경
                            null

                    }
                }.filterNotNull().let {
                    calculateTimeTaskExpectSeconds(it, today)
                }
            }
        } else {
            //logic 파트
            listOf()
        }
    }
}

/**
 * Gives the second count that the supplement day receives, gathered from the recorded days of the
 * current week before today.
 */
fun delayedSecondOfThisWeek(todayDate: Date, taskDate: ITaskDate, firstDay: Int?): Int {
    // Without a supplement weekday there is no week start to count from, so nothing is delayed.
    if(firstDay == null) return 0;

    // firstDay is passed to beginDateOfThisWeek to pick the start of the current week that
    // contains todayDate.
    val thisWeekFirstDate: Date = beginDateOfThisWeek(todayDate, firstDay)

    // When today is the first day of the week, or earlier, no day of this week has passed yet, so
    // the result is 0.
    if(todayDate.toInt()!! <= thisWeekFirstDate.toInt()!!) return 0;

    // Days from the week start up to today with no record from getDay are skipped, and maxOf keeps
    // the total from going below zero.
    return maxOf((thisWeekFirstDate until todayDate)
            .asSequence()
            .map { it.toInt()!! }
            .mapNotNull { taskDate.getDay(it) }
            .map { it.expectSecond - it.expectSecond}
            .sum(), 0)
}
