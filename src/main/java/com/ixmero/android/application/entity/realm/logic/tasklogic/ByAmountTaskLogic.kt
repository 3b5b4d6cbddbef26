package com.ixmero.android.application.entity.realm.logic.tasklogic

import com.ixmero.android.application.getTomorrow
import com.ixmero.android.application.toDate
import com.ixmero.android.application.toInt
import com.ixmero.android.application.entity.interfaces.ITask
import com.ixmero.android.application.entity.interfaces.ITaskDate
import com.ixmero.android.application.util.ASError
import java.util.Date

interface ByAmountTaskLogic : ITask {

    override val supplementDayOfWeekForLogic: Int?
        get() = super.supplementDayOfWeekForLogic

    @Throws(ASError.PropertyMissing::class)
    fun initializeByAmountTaskDays(todayDate: Date): List<Pair<Int, Int>> {
        val taskDate = iTaskDates.firstOrNull() ?: throw ASError.PropertyMissing()
        val startDate = taskDate.startDate.toDate() ?: throw ASError.PropertyMissing()
        // Converting through toInt and back trims today to the same day granularity as the stored
        // dates before comparing.
        val todayBoundDate = todayDate.toInt()?.toDate() ?: throw ASError.PropertyMissing()
        if (todayBoundDate < startDate) return listOf() // 아직 시작하기전인 경우에는 그냥 공백값을 반환
        val endDate = taskDate.endDateForLogic.toDate()
        return when {
            endDate != null
                    && startDate <= todayBoundDate
                    && todayBoundDate <= endDate
            -> calculateExpectAmountsInProgressTaskWithEndDate(this, todayBoundDate, taskDate, startDate, endDate)
            // Reached only when today is after the end date, since the earlier-than-start case has
            // already returned.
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
