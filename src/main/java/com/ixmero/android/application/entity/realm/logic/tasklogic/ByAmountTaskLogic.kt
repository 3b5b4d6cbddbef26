/*
 * Computes expected amounts per day, as pairs of an Int date key and an amount, for a task whose
 * total amount is spread over the weekly base amounts of its first task date. The three interface
 * methods choose a case from where today falls relative to the start date and the optional end
 * date, then call the top-level helpers. Past days with no stored record get 0, today gets a
 * computed share, and future days share out whatever remains. An optional supplement weekday holds
 * this week's shortfall for the next such date instead of a base amount, and custom days take
 * their own expectAmount first, capped by what is left.
 */
package com.ixmero.android.application.entity.realm.logic.tasklogic

import com.ixmero.android.application.add
import com.ixmero.android.application.getTomorrow
import com.ixmero.android.application.getWeekDayIndex
import com.ixmero.android.application.getYesterday
import com.ixmero.android.application.rangeTo
import com.ixmero.android.application.subtractDay
import com.ixmero.android.application.toDate
import com.ixmero.android.application.toInt
import com.ixmero.android.application.until
import com.ixmero.android.application.entity.interfaces.ICustomDay
import com.ixmero.android.application.entity.interfaces.ITask
import com.ixmero.android.application.entity.interfaces.ITaskDate
import com.ixmero.android.application.util.ASError
import java.util.Date

/**
 * Every method reads only the first entry of iTaskDates, and throws ASError.PropertyMissing when
 * that entry, its start date or today's date conversion is missing.
 */
interface ByAmountTaskLogic : ITask {

    /**
     * A non-null value is a weekday index compared with getWeekDayIndex(); null disables every
     * supplement-day branch below.
     */
    override val supplementDayOfWeekForLogic: Int?
        get() = super.supplementDayOfWeekForLogic

    @Throws(ASError.PropertyMissing::class)
    fun initializeByAmountTaskDays(todayDate: Date): List<Pair<Int, Int>> {
        val taskDate = iTaskDates.firstOrNull() ?: throw ASError.PropertyMissing()
        val startDate = taskDate.startDate.toDate() ?: throw ASError.PropertyMissing()
        // Round-trips today through the Int date form, so it is compared with startDate and
        // endDate in the same form they are read in.
        val todayBoundDate = todayDate.toInt()?.toDate() ?: throw ASError.PropertyMissing()
        if (todayBoundDate < startDate) return listOf() // 아직 시작하기전인 경우에는 그냥 공백값을 반환
        val endDate = taskDate.endDateForLogic.toDate()
        // Example with start on the 1st and end on the 10th: today on the 5th gives past zeros
        // plus today's share; today on the 12th gives zeros for unrecorded days only; a null end
        // date gives the open-ended case.
        return when {
            endDate != null
                    && startDate <= todayBoundDate
                    && todayBoundDate <= endDate
            -> calculateExpectAmountsInProgressTaskWithEndDate(this, todayBoundDate, taskDate, startDate, endDate)
            endDate != null -> calculateExpectAmountsExpiredTaskWithEndDate(taskDate, startDate, endDate)
            else -> calculateExpectAmountsInProgressTaskWithoutEndDate(this, todayBoundDate, taskDate, startDate)
        }
    }

    @Throws(ASError.PropertyMissing::class)
    fun byAmountTaskFutureDays(todayDate: Date): List<Pair<Int, Int>> {
        val taskDate = iTaskDates.firstOrNull() ?: throw ASError.PropertyMissing()
        val startDate = taskDate.startDate.toDate() ?: throw ASError.PropertyMissing()
        val todayBoundDate = todayDate.toInt()?.toDate() ?: throw ASError.PropertyMissing()
        val endDate = taskDate.endDateForLogic.toDate()
        // The return inside let leaves the whole function, so a task ending today or earlier gives
        // an empty list. Future days begin at startDate for a task not yet started, else tomorrow.
        return endDate?.let {end ->
            if(end <= todayBoundDate) return listOf()
            futureExpectAmountsWithEndDate(this, todayBoundDate, taskDate, if(todayBoundDate < startDate) startDate else todayBoundDate.getTomorrow(), end)
        } ?: futureExpectAmountsWithoutEndDate(this, todayBoundDate, taskDate, if(todayBoundDate < startDate) startDate else todayBoundDate.getTomorrow())
    }

    @Throws(ASError.PropertyMissing::class)
    fun reallocateByAmountTaskDays(todayDate: Date): List<Pair<Int, Int>> {
        val taskDate = iTaskDates.firstOrNull() ?: throw ASError.PropertyMissing()
        val startDate = taskDate.startDate.toDate() ?: throw ASError.PropertyMissing()
        val todayBoundDate = todayDate.toInt()?.toDate() ?: throw ASError.PropertyMissing()
        val todayBoundInt = todayBoundDate.toInt() ?: throw ASError.PropertyMissing()
        // Before the start, only today is inspected: a stored day with a positive expectAmount is
        // reset to 0, and a missing weekAsArray or a missing day record gives an empty list.
        if (todayBoundDate < startDate){
            return taskDate.weekAsArray?.let { taskDate.getDay(todayBoundInt) }?.let {day ->
                // 다가오는 미래를 기다리는 타스크의 경우에는 weekArray 가 정의되어야 한다.
                // 여전히 비어있다면 ... 그냥 공백값을 반환해 버린다.
                if (day.expectAmount > 0)
                    return listOf(todayBoundInt to 0)
                else
                    return listOf()
            } ?: run {
                return listOf<Pair<Int, Int>>()
            }
        }
        val endDate = taskDate.endDateForLogic.toDate()
        // Once started, this uses the same case selection as initializeByAmountTaskDays.
        val result =  when {
            endDate != null
                    && startDate <= todayBoundDate
                    && todayBoundDate <= endDate
            -> calculateExpectAmountsInProgressTaskWithEndDate(this, todayBoundDate, taskDate, startDate, endDate)
            endDate != null -> calculateExpectAmountsExpiredTaskWithEndDate(taskDate, startDate, endDate)
            else -> calculateExpectAmountsInProgressTaskWithoutEndDate(this, todayBoundDate, taskDate, startDate)
        }
        return result
    }

}

/**
 * Returns the day after the latest supplement weekday strictly before today. Example: today index
 * 3 with daysOfWeek 1 gives gap -2 and add(-1), which is index 2. If today is index 1, then
 * beginDay is 8, gap is -7 and add(-6) lands on the day after last week's index 1.
 */
fun beginDateOfThisWeek(todayDate: Date, daysOfWeek: Int): Date {
    val thisWeekDayIndex = todayDate.getWeekDayIndex()
    val twelve = daysOfWeek >= thisWeekDayIndex
    val beginDay = if(twelve) thisWeekDayIndex + 7 else thisWeekDayIndex
    val gap = daysOfWeek - beginDay
    return todayDate.add(gap + 1)
}

@Throws(ASError.PropertyMissing::class)
internal fun calculateExpectAmountsExpiredTaskWithEndDate(taskDate: ITaskDate, startDate: Date, endDate: Date): List<Pair<Int, Int>> {
    // Every day from startDate to endDate inclusive that has no stored day record gets 0; stored
    // days are not returned.
    return (startDate..endDate).asSequence().map { it.toInt()!! }
        .filter { taskDate.getDay(it) == null }
        .map { it to 0 }
        .toList()
}

@Throws(ASError.PropertyMissing::class)
internal fun calculateExpectAmountsInProgressTaskWithEndDate(logic: ByAmountTaskLogic, todayDate: Date, taskDate: ITaskDate, startDate: Date, endDate: Date): MutableList<Pair<Int, Int>> {
    // Unrecorded days before today get 0, and today is always appended with its computed share,
    // even when a record for it exists.
    val mutableList = (startDate until todayDate).asSequence().map { it.toInt()!! }
        .filter { taskDate.getDay(it) == null }
        .map { it to 0 }
        .toMutableList()

    mutableList.add(todayDate.toInt()!! to logic.todayExpectAmountOfInProgressTaskWithEndDate(todayDate, taskDate, endDate))
    return mutableList
}

@Throws(ASError.PropertyMissing::class)
internal fun calculateExpectAmountsInProgressTaskWithoutEndDate(logic: ByAmountTaskLogic, todayDate: Date, taskDate: ITaskDate, startDate: Date): MutableList<Pair<Int, Int>> {
    val mutableList = (startDate until todayDate).asSequence().map { it.toInt()!! }
            .filter { taskDate.getDay(it) == null }
            .map { it to 0 }
            .toMutableList()

    mutableList.add(todayDate.toInt()!! to logic.todayExpectAmountOfInProgressTaskWithoutEndDate(todayDate, taskDate))
    return mutableList
}

/**
 * Sums expectAmount minus doneAmount over stored days from this supplement week's first day
 * through yesterday, so surplus days offset shortfalls, then floors the total at 0. Example: 5/2
 * and 4/6 give 3 + (-2) = 1.
 */
fun delayedAmountOfThisWeek(todayDate: Date, taskDate: ITaskDate, daysOfWeek: Int?): Int {
    if(daysOfWeek == null) return 0
    val beginDateOfThisWeek = beginDateOfThisWeek(todayDate, daysOfWeek)
    return when (todayDate.toInt()!! > beginDateOfThisWeek.toInt()!!) {
        true -> (beginDateOfThisWeek until todayDate).asSequence()
                .map { it.toInt()!! }
                .mapNotNull { taskDate.getDay(it) }
                .map { it.expectAmount - it.doneAmount }
                .sum().let { Math.max(it, 0) }
        else -> 0
    }
}

/**
 * Takes what is left after yesterday's done amount, today's set share, the reserved shortfall and
 * the custom days. Each regular day gets its weekday base plus an equal share of the excess, and
 * the remainder goes one unit per day from the first day on.
 */
@Throws(ASError.PropertyMissing::class)
internal fun futureExpectAmountsWithEndDate(logic: ByAmountTaskLogic, todayDate: Date, taskDate: ITaskDate, startDate: Date, endDate: Date): List<Pair<Int, Int>> {

    val amount = logic.amount?: throw ASError.PropertyMissing()
    val weeks = taskDate.weekAsArray ?: throw ASError.PropertyMissing()

    // The pool is the total minus what getDoneAmount reports for yesterday, floored at 0. A
    // positive expectAmount for today is removed too, because today lies outside this range.
    var leftAmount = amount.getLeftAmount(taskDate.getDoneAmount(todayDate.getYesterday().toInt()!!))
    val today = taskDate.getDay(todayDate.toInt()!!)
    if(today != null && today.expectAmount > 0) leftAmount = Math.max(leftAmount - today.expectAmount, 0)

    val daysOfWeekForLogic = logic.supplementDayOfWeekForLogic
    var delayedAmountOfThisWeek = delayedAmountOfThisWeek(todayDate, taskDate, daysOfWeekForLogic)

    val nextSupplementDate = nextSupplementDate(todayDate, daysOfWeekForLogic, endDate)
    // The shortfall is reserved only when today is not the supplement weekday, and the next
    // supplement date is within endDate and is not a custom day. It is capped at leftAmount.
    if(daysOfWeekForLogic != null && todayDate.getWeekDayIndex() != daysOfWeekForLogic && delayedAmountOfThisWeek > 0) {
        val nextSupplementDay = nextSupplementDate?.toInt()
        if(nextSupplementDay != null && taskDate.activatedCustomDay(nextSupplementDay) == null) {
            if(leftAmount < delayedAmountOfThisWeek) delayedAmountOfThisWeek = leftAmount
            leftAmount = Math.max(leftAmount - delayedAmountOfThisWeek, 0)
        }
    }

    val thisWeekCustomDays = taskDate.activatedCustomDays(startDate.toInt()!!, endDate.toInt()!!)
    val expectAmountOfCustomDays = thisWeekCustomDays.expectAmountOfCustomDays
    val customDaysInWeek = getCustomDaysInWeek(daysOfWeekForLogic, thisWeekCustomDays)

    // daysOfLeftWeek[i] counts the regular days of weekday i in the range; the supplement weekday
    // and weekdays with a zero base stay at 0.
    val daysOfLeftWeek = getLeftDayOfWeek(daysOfWeekForLogic, startDate, endDate, weeks, customDaysInWeek)

    val amountWithoutCustomDays = Math.max(leftAmount - expectAmountOfCustomDays, 0)

    val totalCountDay = daysOfLeftWeek.sum()
    val totalWeekAmount = daysOfLeftWeek.mapIndexed { index, value -> weeks[index] * value }.sum()

    // Example: 10 left and three regular days with base 2 give totalWeekAmount 6, excess 4,
    // fixAmount 1 and remainAmount 1, so the days get 4, 3 and 3.
    val amountOfLeftWeek = Math.max(amountWithoutCustomDays - totalWeekAmount, 0)

    val fixAmount = if (totalCountDay > 0) amountOfLeftWeek / totalCountDay else 0
    var remainAmount = if (totalCountDay > 0) amountOfLeftWeek % totalCountDay else 0

    return (startDate..endDate).map {
        val dateInt = it.toInt()!!
        val customDay = taskDate.activatedCustomDay(dateInt)
        val amount = when {
            customDay != null -> Math.min(customDay.expectAmount, leftAmount)
            // return@map skips the leftAmount update, because the reserved shortfall was already
            // removed above. Any other supplement weekday in the range gets 0.
            daysOfWeekForLogic != null && it.getWeekDayIndex() == daysOfWeekForLogic -> {
                val amount = if (nextSupplementDate != null && dateInt == nextSupplementDate.toInt()!!) delayedAmountOfThisWeek else 0
                return@map dateInt to amount
            }
            else -> {
                val weekAvgAmount = weeks[it.getWeekDayIndex()]
                if (weekAvgAmount > 0) {
                    // The cap by leftAmount means every day after the pool runs out gets 0.
                    val amount = Math.min(weekAvgAmount + (if (remainAmount > 0) 1 else 0) + fixAmount, leftAmount)
                    remainAmount--
                    remainAmount = Math.max(remainAmount, 0)
                    amount
                } else 0
            }
        }
        leftAmount = Math.max(leftAmount - amount, 0)

        (dateInt to amount)
    }
}

/**
 * Without an end date the excess is not spread: each regular day gets at most its weekday base.
 */
@Throws(ASError.PropertyMissing::class)
internal fun futureExpectAmountsWithoutEndDate(logic: ByAmountTaskLogic, todayDate: Date, taskDate: ITaskDate, startDate: Date): List<Pair<Int, Int>> {

    val amount = logic.amount ?: throw ASError.PropertyMissing()
    val weeks = taskDate.weekAsArray ?: throw ASError.PropertyMissing()

    var leftAmount = amount.getLeftAmount(taskDate.getDoneAmount(todayDate.getYesterday().toInt()!!))
    val today = taskDate.getDay(todayDate.toInt()!!)
    if(today != null && today.expectAmount > 0) leftAmount = Math.max(leftAmount - today.expectAmount, 0)

    val daysOfWeekForLogic = logic.supplementDayOfWeekForLogic
    var delayedAmountOfThisWeek = delayedAmountOfThisWeek(todayDate, taskDate, daysOfWeekForLogic)

    val nextSupplementDate = nextSupplementDate(todayDate, daysOfWeekForLogic)
    // Set when a positive shortfall was removed from leftAmount; it keeps the loop running up to
    // the supplement date even after leftAmount reaches 0.
    var delayReserved = false
    if(daysOfWeekForLogic != null && todayDate.getWeekDayIndex() != daysOfWeekForLogic && delayedAmountOfThisWeek > 0) {
        val nextSupplementDay = nextSupplementDate?.toInt()
        if(nextSupplementDay != null && taskDate.activatedCustomDay(nextSupplementDay) == null) {
            if(leftAmount < delayedAmountOfThisWeek) delayedAmountOfThisWeek = leftAmount
            leftAmount = Math.max(leftAmount - delayedAmountOfThisWeek, 0)
            delayReserved = delayedAmountOfThisWeek > 0
        }
    }

    val list = mutableListOf<Pair<Int, Int>>()
    var pointer = startDate
    // Days are generated forward from startDate until the whole remaining amount, including any
    // reserved delay, is assigned. The list length therefore depends on the amount, not on a fixed end.
    while(leftAmount > 0 || (delayReserved && nextSupplementDate != null && pointer <= nextSupplementDate)) {
        val pointerInt = pointer.toInt()!!
        val customDay = taskDate.activatedCustomDay(pointerInt)

        // Custom and regular days reduce leftAmount by what they get, while the supplement branch
        // does not, because its amount was reserved before the loop.
        val amountOfDay = when {
            customDay != null -> Math.min(customDay.expectAmount, leftAmount).let { leftAmount = Math.max(leftAmount - it, 0); it }
            daysOfWeekForLogic != null && pointer.getWeekDayIndex() == daysOfWeekForLogic -> {
                when(nextSupplementDate != null && pointerInt == nextSupplementDate.toInt()!!) {
                    true -> delayedAmountOfThisWeek
                    false -> 0
                }
            }
            else -> Math.min(weeks[pointer.getWeekDayIndex()], leftAmount).let { leftAmount = Math.max(leftAmount - it, 0); it }
        }
        list.add(pointerInt to amountOfDay)
        pointer = pointer.getTomorrow()
    }
    return list
}

// Groups the custom days by their weekday index (0..6), keyed by their date.
private fun getCustomDaysInWeek(supplementDayOfWeek: Int?, customDays: List<ICustomDay>): List<Map<Int, ICustomDay>> {
    // The size of each bucket later counts the custom days on that weekday, so getWeekDayIndex()
    // must stay within 0..6.
    val customDaysInWeek = MutableList(7) { mutableMapOf<Int, ICustomDay>() }
    for (customDay in customDays) {
        val date = customDay.date.toDate()!!
        customDaysInWeek[date.getWeekDayIndex()][customDay.date] = customDay
    }
    return customDaysInWeek
}

private val List<ICustomDay>.expectAmountOfCustomDays: Int
    get() = sumBy { it.expectAmount }

/**
 * Floors at 0, so an overdone task leaves nothing to distribute.
 */
private fun Int.getLeftAmount(doneAmount: Int): Int = Math.max(this - doneAmount, 0)

// Counts, per weekday index, the working days left between the dates, minus custom days.
private fun getLeftDayOfWeek(supplementDayOfWeek: Int?, startDate: Date, endDate: Date, week: List<Int>, customDaysInWeek: List<Map<Int, ICustomDay>>): List<Int> {
    // Full weeks add weekCount to each eligible weekday, then the tail from startDate plus
    // weekCount*7 through endDate adds one per eligible day. When subtractDay gives 7, for Monday
    // to the next Monday, each eligible weekday gets 1 and Monday gets 1 more. Custom days are
    // then subtracted per weekday, floored at 0.
    val leftDayOfWeek = mutableListOf(0, 0, 0, 0, 0, 0, 0)
    val dayCount = endDate.subtractDay(startDate)
    val weekCount = dayCount / 7
    if (dayCount >= 7) {
        var index = 0
        for (amount in week) {
            if (supplementDayOfWeek == null || index != supplementDayOfWeek) leftDayOfWeek[index] = if (amount > 0) weekCount else 0
            index++
        }
    }
    for (date in startDate.add(weekCount * 7)..endDate) {
        if ((supplementDayOfWeek == null || date.getWeekDayIndex() != supplementDayOfWeek) && week[date.getWeekDayIndex()] > 0) {
            leftDayOfWeek[date.getWeekDayIndex()]++
        }
    }
    var customIndex = 0
    for (customDays in customDaysInWeek) {
        if ((supplementDayOfWeek == null || customIndex != supplementDayOfWeek) && week[customIndex] > 0) {
            leftDayOfWeek[customIndex] = Math.max(leftDayOfWeek[customIndex] - customDays.size, 0)
        }
        customIndex++
    }
    return leftDayOfWeek
}

/**
 * Gives today when it is the supplement weekday, otherwise the next such weekday: index 5 with
 * supplement 1 adds 3, and index 1 with supplement 3 adds 2. A date past endDate gives null.
 */
fun nextSupplementDate(date: Date, supplementDayOfWeek: Int?, endDate: Date? = null): Date? {
    if (supplementDayOfWeek == null) return null
    val weekDayIndex = date.getWeekDayIndex()
    val nextDate = date.add(supplementDayOfWeek - (if (weekDayIndex > supplementDayOfWeek) weekDayIndex - 7 else weekDayIndex))
    return if (endDate == null || nextDate <= endDate) nextDate else null
}

/**
 * Uses the same pool and reservation steps as the future calculation, but does not subtract
 * today's stored expectAmount. On the supplement weekday today gets the whole shortfall, uncapped;
 * on a regular day it gets its base plus remainderAmount, capped by leftAmount.
 */
@Throws(ASError.PropertyMissing::class)
private fun ByAmountTaskLogic.todayExpectAmountOfInProgressTaskWithEndDate(todayDate: Date, taskDate: ITaskDate, endDate: Date): Int {
    val amount = this.amount ?: throw ASError.PropertyMissing()
    val weeks = taskDate.weekAsArray ?: throw ASError.PropertyMissing()
    // Holds today's Int date, which is the lookup key for the custom day below.
    val todayAmount = todayDate.toInt()?: throw ASError.PropertyMissing()

    var leftAmount = amount.getLeftAmount(taskDate.getDoneAmount(todayDate.getYesterday().toInt()!!))
    val daysOfWeekForLogic = supplementDayOfWeekForLogic
    var delayedAmountOfThisWeek = delayedAmountOfThisWeek(todayDate, taskDate, daysOfWeekForLogic)

    if(daysOfWeekForLogic != null && todayDate.getWeekDayIndex() != daysOfWeekForLogic && delayedAmountOfThisWeek > 0) {
        val nextSupplementDay = nextSupplementDate(todayDate, daysOfWeekForLogic, endDate)?.toInt()
        if(nextSupplementDay != null && taskDate.activatedCustomDay(nextSupplementDay) == null) {
            if(leftAmount < delayedAmountOfThisWeek) delayedAmountOfThisWeek = leftAmount
            leftAmount = Math.max(leftAmount - delayedAmountOfThisWeek, 0)
        }
    }

    val customDay = taskDate.activatedCustomDay(todayAmount)
    return when {
        customDay != null -> Math.min(customDay.expectAmount, leftAmount)
        daysOfWeekForLogic != null && todayDate.getWeekDayIndex() == daysOfWeekForLogic -> delayedAmountOfThisWeek
        else -> {
            val averageAmount = weeks[todayDate.getWeekDayIndex()]
            if(averageAmount > 0) {
                val amount = averageAmount + remainderAmount(todayDate, endDate, taskDate, weeks, daysOfWeekForLogic, leftAmount)
                Math.min(amount, leftAmount)
            } else 0
        }
    }
}

/**
 * The open-ended version does no excess spreading, so a regular day gets at most its weekday base.
 */
@Throws(ASError.PropertyMissing::class)
private fun ByAmountTaskLogic.todayExpectAmountOfInProgressTaskWithoutEndDate(todayDate: Date, taskDate: ITaskDate): Int {
    val amount = this.amount ?: throw ASError.PropertyMissing()
    val weeks = taskDate.weekAsArray ?: throw ASError.PropertyMissing()

    var leftAmount = amount.getLeftAmount(taskDate.getDoneAmount(todayDate.getYesterday().toInt()!!))
    val daysOfWeekForLogic = supplementDayOfWeekForLogic
    var delayedAmountOfThisWeek = delayedAmountOfThisWeek(todayDate, taskDate, daysOfWeekForLogic)

    if(daysOfWeekForLogic != null && todayDate.getWeekDayIndex() != daysOfWeekForLogic && delayedAmountOfThisWeek > 0) {
        val nextSupplementDay = nextSupplementDate(todayDate, daysOfWeekForLogic)?.toInt()
        if(nextSupplementDay != null && taskDate.activatedCustomDay(nextSupplementDay) == null) {
            if(leftAmount < delayedAmountOfThisWeek) delayedAmountOfThisWeek = leftAmount
            leftAmount = Math.max(leftAmount - delayedAmountOfThisWeek, 0)
        }
    }

    val customDay = taskDate.activatedCustomDay(todayDate.toInt()!!)
    return when {
        customDay != null -> Math.min(customDay.expectAmount, leftAmount)
        daysOfWeekForLogic != null && todayDate.getWeekDayIndex() == daysOfWeekForLogic -> delayedAmountOfThisWeek
        else -> Math.min(weeks[todayDate.getWeekDayIndex()], leftAmount)
    }
}

/**
 * Returns the excess per regular day from today through endDate, rounded up. Example: 10 left and
 * three regular days with base 2 give an excess of 4 over 3 days, so the result is 2 and today
 * gets 2 + 2 = 4.
 */
private fun remainderAmount(todayDate: Date, endDate: Date, taskDate: ITaskDate, week: List<Int>, supplementDayOfWeek: Int?, leftAmount: Int): Int {
    val customDays = taskDate.activatedCustomDays(todayDate.toInt()!!, endDate.toInt()!!)
    val expectAmountOfCustomDays = customDays.expectAmountOfCustomDays
    val customDayInWeek = getCustomDaysInWeek(supplementDayOfWeek, customDays)
    var amountOfLeftWeek = supplementDayOfWeek.let { Math.max(leftAmount - expectAmountOfCustomDays, 0) }
    val daysOfLeftWeek = getLeftDayOfWeek(supplementDayOfWeek, todayDate, endDate, week, customDayInWeek)

    val sumOfLeftWeek = daysOfLeftWeek.sum()

    // Supplement-weekday counts are excluded from the base total, so only regular days' bases are
    // subtracted.
    amountOfLeftWeek = Math.max(amountOfLeftWeek - daysOfLeftWeek.asSequence()
            .mapIndexed { index, count -> if (supplementDayOfWeek == null || index != supplementDayOfWeek) week[index] * count else 0 }
            .sum(), 0)

    // Ceiling division in integers: 4 over 3 gives 1, plus 1 for the non-zero remainder.
    return (if(sumOfLeftWeek > 0) amountOfLeftWeek / sumOfLeftWeek else 0) + (if(sumOfLeftWeek > 0 && amountOfLeftWeek % sumOfLeftWeek > 0) 1 else 0)
}
