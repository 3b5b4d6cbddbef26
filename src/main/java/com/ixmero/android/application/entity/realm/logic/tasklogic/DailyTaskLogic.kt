/*
 * Computes the expected amount for each day of a daily task, as pairs of an int-form date and an
 * Int? amount. Three entry points pick the days: dailyTaskFutureDays, initializeDailyTaskDays and
 * reallocateDailyTaskDays. Each one passes its list to calculateDailyTaskExpectAmounts, which
 * dispatches on repeatTypeEnum to a per-type batch method. That batch method validates task
 * properties once, precomputes shared values and asks a matching getDailyTaskExpectAmount*
 * function for each date. All of them read only the first entry of iTaskDates and throw
 * ASError.PropertyMissing when a required property is absent.
 */
package com.ixmero.android.application.entity.realm.logic.tasklogic

import com.ixmero.android.application.DateRange
import com.ixmero.android.application.entity.interfaces.ICustomDay
import com.ixmero.android.application.entity.interfaces.ITask
import com.ixmero.android.application.entity.interfaces.TaskRepeatType
import com.ixmero.android.application.getDiffDayCount
import com.ixmero.android.application.getWeekDay
import com.ixmero.android.application.getWeekDayIndex
import com.ixmero.android.application.toDate
import com.ixmero.android.application.toInt
import com.ixmero.android.application.util.ASError
import java.util.Date
import java.util.HashMap

/**
 * Implementers supply the ITask members read here, including iTaskDates, amount, repeatDay,
 * repeatTypeEnum and supplementDayOfWeekForLogic.
 */
interface DailyTaskLogic: ITask {

    /**
     * 오늘 이후 날짜와 아직 배치되지 않은 날짜의 예상량 계산
     */
    fun dailyTaskFutureDays(todayDate: Date): List<Pair<Int, Int?>> {
        val date = todayDate
        val todayIntDate = date.toInt()!!

        // Rebuilding the Date from its int form gives today in the same representation as
        // startDate and endDateForLogic, which are also built with toDate, so the comparisons
        // below line up.
        val realTodayDate = todayIntDate.toDate()!!

        // An empty iTaskDates is an error here rather than an empty result; the same check is
        // repeated in every batch method.
        if (iTaskDates.isEmpty())
            throw ASError.PropertyMissing()

        val taskDate = iTaskDates.first()

        val startDate = taskDate.startDate?.toDate() ?: throw ASError.PropertyMissing() // 할 일 시작날짜

        // The range starts at whichever is later, today or the start date, so days already in the
        // past are never included.
        val startDateForDate = if (realTodayDate >= startDate) realTodayDate else startDate

        val endDateForDate = taskDate.endDateForLogic?.toDate()

        // Without an end date there is no finite range to fill, so the else branch returns an
        // empty list.
        when {
            endDateForDate != null-> {
                if (endDateForDate < realTodayDate)
                    return emptyList()
                else {

                    val dateList = DateRange(startDateForDate, endDateForDate).mapNotNull {

                        val toInt = it.toInt()

                        // Keeps every day after today, plus today or any later day that has no
                        // stored record in taskDate. Today therefore appears only when it has no
                        // record yet.
                        if (toInt != null && (todayIntDate < toInt || taskDate.getDay(toInt) == null)) {
                            toInt
                        } else
                            null
                    }

                    return calculateDailyTaskExpectAmounts(dateList, realTodayDate)
                }
            }
            else-> return emptyList()
        }
     }

    /**
     * 시작날짜부터 오늘(종료날짜가 먼저면 종료날짜)까지의 날짜 초기화.
     * ex) 오늘이 시작날짜 이전이면 빈 값을 반환
     */
    fun initializeDailyTaskDays(todayDate: Date): List<Pair<Int, Int?>> {
        val date = todayDate
        val todayIntDate = date.toInt()!!

        val realTodayDate = todayIntDate.toDate()!!

        if (iTaskDates.isEmpty())
            throw ASError.PropertyMissing()
        
        val taskDate = iTaskDates.first()

        val startDate = taskDate.startDate?.toDate() ?: throw ASError.PropertyMissing() // 할 일 시작날짜

        // Example: start on the 10th and today the 8th gives an empty list.
        if (realTodayDate < startDate)
            return emptyList()

        val endDateForDate = taskDate.endDateForLogic?.toDate()

        when {
            // With no end date, every day from start through today is included, whether or not it
            // already has a record.
            endDateForDate == null-> {

                val dateList = DateRange(startDate, realTodayDate).mapNotNull {
                    it.toInt()
                }

                return calculateDailyTaskExpectAmounts(dateList, realTodayDate)
            }
            else-> {

                // Clamps the range end to the earlier of the end date and today, so days after
                // today are left for dailyTaskFutureDays.
                val endDateForDate = if(endDateForDate < realTodayDate) endDateForDate else realTodayDate

                val dateList = DateRange(startDate, endDateForDate).mapNotNull {
                    it.toInt()
                }

                return calculateDailyTaskExpectAmounts(dateList, realTodayDate)
            }
        }
    }

    /**
     * 달성률 수정 후 미래 배치용도.
     * ex) 오늘이 시작날짜 이전일 경우 오늘날짜만 0으로 배치 (이미 0이라면 빈값 return)
     */
    fun reallocateDailyTaskDays(todayDate: Date): List<Pair<Int, Int?>> {
        val date = todayDate
        val realTodayDate = date.toInt()!!.toDate()!!
        // todayIntDate is taken from the normalized Date, so it matches the keys that getDay is
        // called with.
        val todayIntDate = realTodayDate.toInt()!!

        if (iTaskDates.isEmpty())
            throw ASError.PropertyMissing()
        
        val taskDate = iTaskDates.first()

        val startDate = taskDate.startDate?.toDate() ?: throw ASError.PropertyMissing() // 할 일 시작날짜

        val endDateForDate = taskDate.endDateForLogic?.toDate()

        // Before the start date, the only possible change is resetting today's record. An existing
        // positive expectAmount becomes 0, and anything else yields nothing to write.
        if (realTodayDate < startDate) {// 현재날짜가 시작 전일 때 수정날짜를 0
            val currentDay = taskDate.getDay(todayIntDate)
            if (currentDay != null && currentDay.expectAmount > 0)
                return listOf(todayIntDate to 0) // 현재날짜 0
            else
                return emptyList()
        } else {

            // A missing end date, or one on or after today, is treated as today. Otherwise the
            // earlier end date closes the range.
            val endDateForDate = if(endDateForDate == null || endDateForDate >= realTodayDate) realTodayDate else endDateForDate
            val dateList = DateRange(startDate, endDateForDate).mapNotNull { curDate ->
                val currentDateInt = curDate.toInt()
                when {
                    // && binds tighter than ||, so this reads as (not null and not today and no
                    // record) or (is today). Today is kept even when it already has a record, so
                    // its amount is recomputed.
                    currentDateInt != null && (currentDateInt != todayIntDate && taskDate.getDay(currentDateInt) == null) || (currentDateInt == todayIntDate) -> // 오늘 날짜 or 노력날짜에 없으면
                        currentDateInt

                    else-> null
                }
            }
            return calculateDailyTaskExpectAmounts(dateList, realTodayDate)
        }
    }

    fun calculateDailyTaskExpectAmounts(dates: List<Int>, todayDate: Date): List<Pair<Int, Int?>> {

        // The when is exhaustive over the three TaskRepeatType values, so adding a value forces a
        // new branch here.
        return when(repeatTypeEnum) {
            TaskRepeatType.none-> calculateDailyTaskExpectAmountsRepeatNone(dates, todayDate)
            TaskRepeatType.week-> calculateDailyTaskExpectAmountsRepeatWeek(dates, todayDate)
            TaskRepeatType.day-> calculateDailyTaskExpectAmountsRepeatDay(dates, todayDate)
        }

    }

    fun calculateDailyTaskExpectAmountsRepeatWeek(dates: List<Int>, todayDate: Date): List<Pair<Int, Int?>> {


        if (iTaskDates.isEmpty())
            throw ASError.PropertyMissing()

        val taskDate = iTaskDates.first()
        val startDate = taskDate.startDate?.toDate() ?: throw ASError.PropertyMissing() // 할 일 시작날짜

        // weekAsArray holds per-weekday amounts indexed by getWeekDayIndex; without it no weekly
        // amount can be computed.
        val week = taskDate.weekAsArray ?: throw ASError.PropertyMissing()

        val endDateForDate = taskDate.endDateForLogic?.toDate()

        val customDays = taskDate.customDaysAsMap

        // 미루기 관련 계산
        val skipDate = nextSupplementDate(todayDate, supplementDayOfWeekForLogic, endDateForDate)

        // skipDate and skipAmount are computed once from todayDate and shared by every date in the
        // batch, so the whole list sees the same skip day.
        val skipAmount = delayedAmountOfThisWeek(todayDate, taskDate, supplementDayOfWeekForLogic)

        return dates.map { Pair(it, getDailyTaskExpectAmountRepeatWeek(it.toDate()!!, week, todayDate, startDate, endDateForDate, customDays, skipDate, skipAmount)) }
    }

    fun calculateDailyTaskExpectAmountsRepeatDay(dates: List<Int>, todayDate: Date): List<Pair<Int, Int?>> {
        // amount is checked before iTaskDates, so a missing amount throws even when the task has
        // dates.
        val todayAmount = amount ?: throw ASError.PropertyMissing()

        if (iTaskDates.isEmpty())
            throw ASError.PropertyMissing()

        val taskDate = iTaskDates.first()

        val startDate = taskDate.startDate?.toDate() ?: throw ASError.PropertyMissing() // 할 일 시작날짜

        val daySec = repeatDay ?: throw ASError.PropertyMissing()

        // An amount or repeatDay of zero or less also throws PropertyMissing, the same as a
        // missing value.
        if (todayAmount > 0 && daySec > 0) { // 퍼센트계산이 가능할때 == amount 있고, daySec 있을 때
            val endDateForDate = taskDate.endDateForLogic?.toDate()
            val customDays = taskDate.customDaysAsMap

            return dates.map { Pair(it, getDailyTaskExpectAmountRepeatDay(it.toDate()!!, daySec, todayAmount, todayDate, startDate, endDateForDate, customDays)) }
        }
        else
            throw ASError.PropertyMissing()
    }

    fun calculateDailyTaskExpectAmountsRepeatNone(dates: List<Int>, todayDate: Date): List<Pair<Int, Int?>> {

        val todayAmount = amount ?: throw ASError.PropertyMissing()

        if (iTaskDates.isEmpty())
            throw ASError.PropertyMissing()

        val taskDate = iTaskDates.first()

        val startDate = taskDate.startDate?.toDate() ?: throw ASError.PropertyMissing() // 할 일 시작날짜

        // A non-positive amount is rejected with the same error as a missing one.
        if (todayAmount > 0) { // 퍼센트계산이 가능할때 == amount 있을 때
            val endDateForDate = taskDate.endDateForLogic?.toDate()
            val customDays = taskDate.customDaysAsMap

            val skipWeekDay = supplementDayOfWeekForLogic
            val skipDate = nextSupplementDate(todayDate, supplementDayOfWeekForLogic, endDateForDate)

            val skipAmount = delayedAmountOfThisWeek(todayDate, taskDate, skipWeekDay)

            // Every date reuses the same todayAmount, customDays map and skip values gathered
            // above.
            return dates.map { Pair(it, getDailyTaskExpectAmountRepeatNone(it.toDate()!!, todayAmount, startDate,  endDateForDate, customDays, skipDate, skipAmount)) }
        }
        else
            throw ASError.PropertyMissing()
    }

    /**
     * A null result marks a date outside the task, either before startDate or after
     * endDateForDate.
     */
    fun getDailyTaskExpectAmountRepeatNone(date: Date, todayAmount: Int, startDate: Date, endDateForDate: Date?, customDays: HashMap<Int, out ICustomDay>, skipDate: Date?, skipAmount: Int) : Int? {
        return when {
            date < startDate-> null
            else-> when {
                // The skip branches come before the end-date and custom-day checks, so they
                // override both. Example with skipDate on Wednesday the 10th and skipAmount 30:
                // the 10th gives 30, Wednesday the 17th gives 0, and Thursday the 11th falls
                // through to the normal rules.
                skipDate != null-> when {
                    skipDate.toInt()!! == date.toInt()!! -> skipAmount
                    skipDate.getWeekDay() == date.getWeekDay()-> 0
                    else-> when {
                        // A date is in range if it is on or before endDateForDate. An activated
                        // custom day for that int date overrides the amount, and a missing entry
                        // or a false isActivated falls back to todayAmount.
                        endDateForDate != null && date <= endDateForDate-> when {
                            customDays[date.toInt()!!]?.isActivated ?: false-> customDays[date.toInt()!!]!!.expectAmount
                            else-> todayAmount
                        }

                        endDateForDate == null-> when {
                            customDays[date.toInt()!!]?.isActivated ?: false-> customDays[date.toInt()!!]!!.expectAmount
                            else-> todayAmount
                        }

                        else-> null
                    }
                }
                else-> when {
                    // Without a skipDate, the same end-date and custom-day rules apply as in the
                    // branch above.
                    endDateForDate != null && date <= endDateForDate-> when {
                        customDays[date.toInt()!!]?.isActivated ?: false-> customDays[date.toInt()!!]!!.expectAmount
                        else-> todayAmount
                    }

                    endDateForDate == null-> when {
                        customDays[date.toInt()!!]?.isActivated ?: false-> customDays[date.toInt()!!]!!.expectAmount
                        else-> todayAmount
                    }
                    else-> null
                }
            }
        }
    }

    /**
     * Follows the same order as the repeat-none rules. The default for a date comes from week at
     * the date's weekday index instead of a single amount.
     */
    fun getDailyTaskExpectAmountRepeatWeek(date: Date, week: List<Int>, todayDate: Date, startDate: Date, endDateForDate: Date?, customDays: HashMap<Int, out ICustomDay>, skipDate: Date?, skipAmount: Int) : Int? {
        return when {
            date < startDate-> null
            else-> when {
                // A date equal to skipDate gets skipAmount, and any other date sharing skipDate's
                // weekday gets 0, before custom days or week are consulted.
                skipDate != null-> when {
                    skipDate.toInt()!! == date.toInt()!! -> skipAmount
                    skipDate.getWeekDay() == date.getWeekDay()-> 0
                    else-> when {
                        endDateForDate != null && date <= endDateForDate-> when {
                            customDays[date.toInt()!!]?.isActivated ?: false-> customDays[date.toInt()!!]!!.expectAmount
                            else-> week[date.getWeekDayIndex()]
                        }

                        endDateForDate == null-> when {
                            customDays[date.toInt()!!]?.isActivated ?: false-> customDays[date.toInt()!!]!!.expectAmount
                            else-> week[date.getWeekDayIndex()]
                        }

                        else-> null
                    }
                }
                else-> when {
                    endDateForDate != null && date <= endDateForDate-> when {
                        customDays[date.toInt()!!]?.isActivated ?: false-> customDays[date.toInt()!!]!!.expectAmount
                        else-> week[date.getWeekDayIndex()]
                    }

                    endDateForDate == null-> when {
                        customDays[date.toInt()!!]?.isActivated ?: false-> customDays[date.toInt()!!]!!.expectAmount
                        else-> week[date.getWeekDayIndex()]
                    }

                    else-> null
                }

            }
        }
    }

    /**
     * Unlike the other two rules, this one has no skip handling. The amount falls only on days
     * whose getDiffDayCount from startDate is a multiple of daySec.
     */
    fun getDailyTaskExpectAmountRepeatDay(date: Date, daySec: Int, amount: Int, todayDate: Date, startDate: Date, endDateForDate: Date?, customDays: HashMap<Int, out ICustomDay>) : Int? {
        return when {
            date < startDate-> null
            else-> when {
                endDateForDate != null && date <= endDateForDate-> when {
                    customDays[date.toInt()!!]?.isActivated ?: false-> customDays[date.toInt()!!]!!.expectAmount
                    else-> when (startDate.getDiffDayCount(date) % daySec){
                        0-> amount
                        else-> 0
                    }
                }

                // With no end date, the cycle continues indefinitely from startDate.
                endDateForDate == null-> when {
                    customDays[date.toInt()!!]?.isActivated ?: false-> customDays[date.toInt()!!]!!.expectAmount
                    else-> when (startDate.getDiffDayCount(date) % daySec){
                        0-> amount
                        else-> 0
                    }
                }
                else-> null
            }
        }
    }


}
