/*
 * Computes a task's expected amount for each day, returned as triples of (int date key, expected
 * amount or null, that weekday's week value times 60). The entry functions read the start date,
 * logic end date and week array from the first entry of iTaskDates. They choose which date keys to
 * fill and pass them to calculateExpectAmounts or calculateExpectAmountsByRidCustomDay. Those take
 * the amount done up to yesterday and the fixed custom-day amounts away from amount, spread the
 * rest over the week values of the remaining working days, and give one extra unit to the earliest
 * working days until the rounding loss is used up. Each of these paths throws
 * ASError.PropertyMissing when iTaskDates is empty or the start or logic end date does not
 * convert.
 */
package com.ixmero.android.application.entity.realm.logic.tasklogic

import com.ixmero.android.application.DateRange
import com.ixmero.android.application.add
import com.ixmero.android.application.entity.interfaces.ICustomDay
import com.ixmero.android.application.entity.interfaces.ITask
import com.ixmero.android.application.entity.interfaces.ITaskDate
import com.ixmero.android.application.getDiffDayCount
import com.ixmero.android.application.getWeekDayIndex
import com.ixmero.android.application.getYesterday
import com.ixmero.android.application.toDate
import com.ixmero.android.application.toInt
import com.ixmero.android.application.util.ASError
import java.util.Date


/**
 * Holds no state of its own: every method reads only iTaskDates and amount from ITask plus its
 * arguments, so the methods need no particular call order.
 */
interface ByTimeTaskLogic : ITask {

    /**
     *  시작일부터 오늘(종료일이 더 이르면 종료일)까지의 날짜별 예상량을 계산한다.
     */
    fun initializeByTimeTaskDays(todayDate: Date): List<Triple<Int?, Int?, Int?>>? {
        // Round-tripping through the int key puts today on the same footing as the dates rebuilt
        // from stored int keys below.
        val today = todayDate.toInt()!!.toDate()!!

        if (iTaskDates.isEmpty()) throw ASError.PropertyMissing()
        val firstUntisInTaskDates = iTaskDates.first()
        val taskStartDate = firstUntisInTaskDates.startDate!!.toDate() ?: throw ASError.PropertyMissing()
        val taskEndDateForLogic = firstUntisInTaskDates.endDateForLogic.toDate() ?: throw ASError.PropertyMissing()

        // A task that has not started has no days up to today, so this gives an empty list even
        // though null is allowed.
        if (today < taskStartDate) { return emptyList() }

        // The range ends at the earlier of today and the logic end; e.g. start on the 1st, end on
        // the 20th and today the 10th gives the keys for the 1st to the 10th.
        val searchKeysOfCriteriaDate = DateRange(taskStartDate, if (taskEndDateForLogic >= today) today else taskEndDateForLogic).mapNotNull { e ->  e.toInt() }
        return calculateExpectAmounts(searchKeysOfCriteriaDate, today)
    }

    /**
     * 내일 날짜부터 ~ ~
     */
    fun byTimeTaskFutureDays(todayDate: Date): List<Triple<Int?, Int?, Int?>> {
        val today = todayDate.toInt()!!.toDate()!!
        // Holds today's int key, so the filter below keeps today only when it has no stored day,
        // while every later key is kept.
        val tomorrow = today.toInt()!!
        if (iTaskDates.isEmpty()) throw ASError.PropertyMissing()
        val firstUntisInTaskDates = iTaskDates.first()
        val taskStartDate = firstUntisInTaskDates.startDate!!.toDate() ?: throw ASError.PropertyMissing()
        val taskEndDateForLogic = firstUntisInTaskDates.endDateForLogic.toDate() ?: throw ASError.PropertyMissing()
        // getBeginDate returns null once today is past the logic end, and that case yields an
        // empty list.
        val searchStartDate = getBeginDate(taskStartDate, taskEndDateForLogic, today)
        if (searchStartDate != null) {
            // Days already stored in firstUntisInTaskDates are skipped unless they lie after
            // today, so stored past days are not recomputed.
            val searchInts = DateRange(searchStartDate, taskEndDateForLogic).mapNotNull { e -> e.toInt() }.filter { e -> tomorrow < e || firstUntisInTaskDates.getDay(e) == null }
            return calculateExpectAmounts(searchInts, today)
        } else {
            return emptyList()
        }
    }

    /**
     * Recomputes as of the given date: only that date and days with no stored entry are returned,
     * using the custom days active for reallocation.
     */
    fun getValueForReallocateByTimeTaskDays(date: Date): List<Triple<Int?, Int?, Int?>>? {
        val reallocateDateInt = date.toInt()!!
        val criteriaDate = reallocateDateInt.toDate()!!


        if (iTaskDates.isEmpty()) throw ASError.PropertyMissing()
        val firstUntisInTaskDates = iTaskDates.first()
        val taskStartDate = firstUntisInTaskDates.startDate!!.toDate()
                ?: throw ASError.PropertyMissing()
        var taskEndDateForLogic = firstUntisInTaskDates.endDateForLogic.toDate()
                ?: throw ASError.PropertyMissing()

        if (criteriaDate < taskStartDate) {
            return emptyList() //시작 날짜가 검증날짜보다 나중.
        }

        // Caps the range at the criteria date so no day after it is produced.
        if (taskEndDateForLogic >= criteriaDate) {
            taskEndDateForLogic = criteriaDate
        }

        val reallocateCriteria = criteriaDate.toInt()!!
        val searchKeysOfCriteriaDate = DateRange(taskStartDate, taskEndDateForLogic).mapNotNull { e -> e.toInt() }
                .filter { e -> e == reallocateCriteria || firstUntisInTaskDates.getDay(e) == null }

        // Passing true forwards the reallocate flag and the criteria date to activatedCustomDays,
        // which changes which custom days count.
        return calculateExpectAmountsByRidCustomDay(searchKeysOfCriteriaDate, criteriaDate, true)
    }

    fun reallocateByTimeTaskDays(todayDate: Date): List<Triple<Int?, Int?, Int?>> {
        val today = todayDate.toInt()!!.toDate()!!
        val todayInt = today.toInt()!!

        if (iTaskDates.isEmpty()) throw ASError.PropertyMissing()
        val firstUntisInTaskDates = iTaskDates.first()
        val taskStartDate = firstUntisInTaskDates.startDate!!.toDate() ?: throw ASError.PropertyMissing()
        val taskEndDateForLogic = firstUntisInTaskDates.endDateForLogic.toDate() ?: throw ASError.PropertyMissing()

        // Before the start there is nothing to spread, so at most a placeholder for today is
        // returned.
        if (today < taskStartDate) {
            val week = firstUntisInTaskDates.weekAsArray
            val todayt = firstUntisInTaskDates.getDay(todayInt)
            // Only when today already has a stored day with a positive expectAmount is today
            // emitted, with amount 0.
            if (week != null && todayt != null && todayt.expectAmount > 0) {
                return listOf(Triple(todayInt, 0, (week[today.getWeekDayIndex()] * 60)))
            } else {
                return emptyList()
            }
        }

        // Same range as initializeByTimeTaskDays, but only today and days with no stored entry are
        // recalculated.
        val searchKeysOfCriteriaDate = DateRange(taskStartDate, if (taskEndDateForLogic >= today) today else taskEndDateForLogic).mapNotNull { e -> e.toInt() }.filter { e -> e == todayInt || firstUntisInTaskDates.getDay(e) == null }
        return calculateExpectAmounts(searchKeysOfCriteriaDate, today)
    }

    /**
     * Follows the same steps as calculateExpectAmounts, except that custom days are chosen with
     * the reallocate flag and the criteria date's key.
     */
    fun calculateExpectAmountsByRidCustomDay(dates : List<Int>, todayDate : Date, reallocate : Boolean = false) : List<Triple<Int?, Int?, Int?>> {
        if (iTaskDates.isEmpty()) throw ASError.PropertyMissing()
        val firstUntisInTaskDates = iTaskDates.first()
        val week = firstUntisInTaskDates.weekAsArray ?: throw ASError.PropertyMissing()
        val taskStartDate = firstUntisInTaskDates.startDate!!.toDate() ?: throw ASError.PropertyMissing()
        val taskEndDateForLogic = firstUntisInTaskDates.endDateForLogic.toDate() ?: throw ASError.PropertyMissing()
        // A null or negative amount counts as 0.
        val taskAmount = if ((amount ?: 0) > 0) amount!! else 0

        val beginDate = getBeginDate(taskStartDate, taskEndDateForLogic, todayDate)

        if (beginDate != null) {
            val timeBetweenCustomDays = firstUntisInTaskDates.activatedCustomDays(beginDate.toInt()!!, taskEndDateForLogic.toInt()!!, reallocate, todayDate.toInt()!! )

            val intYesterday = todayDate.getYesterday().toInt()!!
            // The done amount is read at yesterday's key, so today is planned as not yet done.
            val doneAmount = firstUntisInTaskDates.getDoneAmount(intYesterday)

            val expectAmountOfCustomDays = getExpectAmountOfCustomDays(timeBetweenCustomDays)
            val customDaysInWeek = getCustomDaysInWeek(timeBetweenCustomDays)
            // Worked chain: amount 107, done 0 and no custom days give leftAmount 107, and if the
            // remaining week values add to 600, amountPerMinute is about 0.178.
            val leftAmount = getLeftAmount(taskAmount, doneAmount, expectAmountOfCustomDays)
            val leftDayOfWeek = getLeftDayOfWeek(beginDate, taskEndDateForLogic, week, customDaysInWeek)
            val expectAmounts = getExpectAmounts(week, getAmountPerMinute(leftAmount, getLeftTimeMinute(week, leftDayOfWeek)))
            val numOfOfDaysInWeek = getNumOfOffDayInWeek(week)
            val remainderAmount = getRemainderAmount(leftAmount, expectAmounts, leftDayOfWeek)
            return dates.map { e ->
                Triple(e,
                        getExpectAmount(e.toDate()!!, taskStartDate, taskEndDateForLogic, todayDate, beginDate, week, numOfOfDaysInWeek, remainderAmount, expectAmounts, timeBetweenCustomDays, customDaysInWeek),
                        (week[e.toDate()!!.getWeekDayIndex()] * 60))
            }
        } else {
            // Past the logic end nothing is redistributed: days inside the task range get 0 and
            // days outside get null.
            return dates.map { e ->
                Triple(e,
                        getExpectAmountOfExpiredTask(e.toDate()!!, taskStartDate, taskEndDateForLogic),
                        (week[e.toDate()?.getWeekDayIndex()!!] * 60))
            }
        }
    }


    /**
     * For a running or future task, the remaining amount is split per weekday in proportion to the
     * week values, and getExpectAmount picks each date's value. For an expired task, the dates
     * inside the range get 0.
     */
    fun calculateExpectAmounts(dates : List<Int>, todayDate : Date) : List<Triple<Int?, Int?, Int?>> {
        if (iTaskDates.isEmpty()) throw ASError.PropertyMissing()
        val firstUntisInTaskDates = iTaskDates.first()
        val week = firstUntisInTaskDates.weekAsArray ?: throw ASError.PropertyMissing()
        val taskStartDate = firstUntisInTaskDates.startDate!!.toDate() ?: throw ASError.PropertyMissing()
        val taskEndDateForLogic = firstUntisInTaskDates.endDateForLogic.toDate() ?: throw ASError.PropertyMissing()
        val taskAmount = if ((amount ?: 0) > 0) amount!! else 0

        val beginDate = getBeginDate(taskStartDate, taskEndDateForLogic, todayDate)

        if (beginDate != null) {
            val timeBetweenCustomDays = firstUntisInTaskDates.activatedCustomDays(beginDate.toInt()!!, taskEndDateForLogic.toInt()!!)

            val intYesterday = todayDate.getYesterday()!!.toInt()!!
            val doneAmount = firstUntisInTaskDates.getDoneAmount(intYesterday)

            val expectAmountOfCustomDays = getExpectAmountOfCustomDays(timeBetweenCustomDays)
            val customDaysInWeek = getCustomDaysInWeek(timeBetweenCustomDays)
            val leftAmount = getLeftAmount(taskAmount, doneAmount, expectAmountOfCustomDays)
            val leftDayOfWeek = getLeftDayOfWeek(beginDate, taskEndDateForLogic, week, customDaysInWeek)
            // With week value 60 and about 0.178 per unit, a working weekday gets 10.7 truncated
            // to 10.
            val expectAmounts = getExpectAmounts(week, getAmountPerMinute(leftAmount, getLeftTimeMinute(week, leftDayOfWeek)))
            val numOfOfDaysInWeek = getNumOfOffDayInWeek(week)
            // Continuing the example, 10 working days at 10 each give 100, so the remainder is 7.
            val remainderAmount = getRemainderAmount(leftAmount, expectAmounts, leftDayOfWeek)
            return dates.map { e ->
                Triple(e,
                        getExpectAmount(e.toDate()!!, taskStartDate, taskEndDateForLogic, todayDate, beginDate, week, numOfOfDaysInWeek, remainderAmount, expectAmounts, timeBetweenCustomDays, customDaysInWeek),
                        (week[e.toDate()!!.getWeekDayIndex()] * 60))
            }
        } else {
            return dates.map { e ->
                Triple(e,
                        getExpectAmountOfExpiredTask(e.toDate()!!, taskStartDate, taskEndDateForLogic),
                        (week[e.toDate()?.getWeekDayIndex()!!] * 60))
            }
        }
    }

    fun getExpectAmount(date: Date, startDate: Date, endDate: Date, todayDate: Date, beginDate: Date, week: List<Int>, numOfOfDaysInWeek: Int, remainderAmount: Int, expectAmounts: List<Int>, customDays: List<ICustomDay>, customDaysInWeek: List<HashMap<Int, ICustomDay>>) : Int? {
        if (date !in startDate..endDate) { return null }
        val customDay = customDaysInWeek[date.getWeekDayIndex()][date.toInt()!!]
        // A custom day's own amount wins, then days before todayDate or on a non-positive weekday
        // get 0. Otherwise the weekday base gets one extra unit while the date's working-day
        // position is at most the remainder, e.g. with remainder 7 the 7th working day gets 11 and
        // the 8th gets 10.
        return when {
            customDay != null -> { customDay.expectAmount }
            (date < todayDate || week[date.getWeekDayIndex()] <= 0 ) -> { 0 }
            else -> { expectAmounts[date.getWeekDayIndex()] + if ((getNumOfOnDay(beginDate, date, week, numOfOfDaysInWeek, customDays)) > remainderAmount) { 0 } else { 1 }  }
        }
    }

    /**
     * An empty list sums to 0.
     */
    fun getExpectAmountOfCustomDays(customDays: List<ICustomDay>) : Int = customDays.sumBy { it.expectAmount }

    /**
     * Ignores the week: 0 for any date inside the task range, null outside it.
     */
    fun getExpectAmountOfExpiredTask(date: Date, startDate: Date, endDate: Date): Int? = when { date !in startDate..endDate -> null; else -> 0 }

    /**
     * Both ends of the range are inclusive, so a today equal to the end date still begins on
     * today; a today past the end gives null, the expired case.
     */
    fun getBeginDate(startDate : Date, endDate : Date, todayDate: Date) : Date? {
        return when {
            todayDate < startDate -> { startDate }
            todayDate in startDate..endDate -> { todayDate }
            else -> { null }
        }
    }


    /**
     * Counts the remaining occurrences of each working weekday from beginDate to endDate, less the
     * custom days on that weekday.
     */
    fun getLeftDayOfWeek(beginDate : Date, endDate : Date, week : List<Int>, customDaysInWeek: List<HashMap<Int, ICustomDay>>) : List<Int> {
        val leftDayOfWeek = mutableListOf(0, 0, 0, 0, 0, 0, 0)
        val leftDays = beginDate.getDiffDayCount(endDate)
        val quotient = (leftDays / 7)

        // Whole weeks are counted in bulk: every weekday with a positive week value gets the
        // quotient.
        if (7 <= leftDays) {
            week.forEachIndexed { index, dayOfWeek -> leftDayOfWeek[index] = if ( dayOfWeek > 0) {quotient} else {0}  }
        }

        // The leftover days after the whole weeks are walked one by one, adding 1 to each working
        // weekday.
        DateRange(beginDate.add(quotient * 7)!!, endDate).forEach { e ->
            if (week[e.getWeekDayIndex()] <= 0) {} else { leftDayOfWeek[e.getWeekDayIndex()] += 1 }
        }

        customDaysInWeek.forEachIndexed { index, customDays ->
            if (week[index] <= 0) {} else {
                // Custom days replace regular days, so each weekday's count drops by its
                // custom-day count, floored at 0.
                leftDayOfWeek[index] = maxOf(leftDayOfWeek[index]-customDays.size, 0)
            }
        }

        return leftDayOfWeek
    }

    /**
     * Counts only weekdays whose week value is exactly 0.
     */
    fun getNumOfOffDayInWeek(week: List<Int>) : Int = week.fold(0, { total, dayOfWeek -> if (dayOfWeek==0) { total + 1 } else { total }  })

    /**
     * Floored at 0, e.g. amount 100, done 70 and custom days 40 give 0 rather than -10.
     */
    fun getLeftAmount(taskAmount : Int, doneAmount : Int , expectAmountOfCustomDays : Int) : Int = maxOf((taskAmount-doneAmount-expectAmountOfCustomDays), 0)

    fun getLeftTimeMinute(week : List<Int>, leftDayOfWeek : List<Int>) : Int {
        var leftTimeMinute = 0
        leftDayOfWeek.forEachIndexed { index, leftDay -> leftTimeMinute += leftDay * week[index] }
        return leftTimeMinute
    }

    /**
     * With no working time left it returns 0.0 instead of dividing by zero. Every weekday amount
     * then becomes 0, so getRemainderAmount returns the whole leftAmount.
     */
    fun getAmountPerMinute(leftAmount : Int, leftTimeMinute : Int) : Double = when { leftTimeMinute <= 0 -> {0.0} else -> leftAmount.toDouble()/leftTimeMinute.toDouble()}

    /**
     * toInt truncates, so 10.7 becomes 10; the lost units are handed out through the remainder.
     */
    fun getExpectAmounts(week: List<Int>, amountPerMinute : Double): List<Int> = week.map { e -> (e * amountPerMinute).toInt() }

    /**
     * 시작일부터 toDate까지의 수행 요일 수 (쉬는 요일과 커스텀 날짜 제외).
     */
    fun getNumOfOnDay(beginDate : Date, toDate: Date, week: List<Int>, numOfOffDayInWeek: Int, customDays : List<ICustomDay>) : Int {
        // The result is toDate's 1-based position among the working, non-custom days counted from
        // beginDate, so beginDate itself gives 1 when it is a working day.
        val diffDayCount = (beginDate.getDiffDayCount(toDate))
        var numOfOnDay = diffDayCount + 1
        if (7 <= diffDayCount) {
            // Whole weeks subtract their off days in bulk, using the count of weekdays with value
            // 0.
            numOfOnDay -= ((diffDayCount / 7) * numOfOffDayInWeek)
        }

        DateRange(beginDate.add((diffDayCount / 7)*7)!!, toDate).forEach { e ->
            numOfOnDay = numOfOnDay - (if (week[e.getWeekDayIndex()] == 0) { 1 } else { 0 })
        }

        val beginDateInt = beginDate.toInt()!!
        val toDateInt = toDate.toInt()!!
        // A custom day inside the range on a working weekday is not a regular working day, so it
        // lowers the position.
        customDays.forEach { e -> if ( beginDateInt <= e.date && e.date <= toDateInt) { if (week[e.date.toDate()!!.getWeekDayIndex()] > 0) {numOfOnDay -= 1} } }

        return numOfOnDay
    }

    /**
     * 남은 수행양
     */
    fun getRemainderAmount(leftAmount: Int, expectAmounts: List<Int>, leftDayOfWeek: List<Int>): Int {
        // Adds up, over the seven weekdays, the truncated per-day amount times that weekday's
        // remaining count.
        var remainderAmount = 0
        (0..6).map { e -> remainderAmount += expectAmounts[e] * leftDayOfWeek[e] }
        // Any shortfall against leftAmount is returned; an overshoot gives 0.
        if (remainderAmount < leftAmount) {
            return maxOf(leftAmount-remainderAmount, 0)
        } else {
            return 0
        }
    }

    fun getCustomDaysInWeek(customDays : List<ICustomDay>) : List<HashMap<Int, ICustomDay>> {
        val customDaysInWeek : MutableList<HashMap<Int, ICustomDay>> = mutableListOf(HashMap<Int, ICustomDay>(),HashMap<Int, ICustomDay>(),HashMap<Int, ICustomDay>(),HashMap<Int, ICustomDay>(),HashMap<Int, ICustomDay>(),HashMap<Int, ICustomDay>(),HashMap<Int, ICustomDay>())
        // Custom days are bucketed by weekday and keyed by int date, so two custom days with the
        // same date leave only the later one.
        customDays.forEach { s -> customDaysInWeek[s.date.toDate()!!.getWeekDayIndex()][s.date] = s}
        return customDaysInWeek
    }


}
