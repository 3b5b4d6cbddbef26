package com.ixmero.android.application.entity.realm.model

import com.ixmero.android.application.add
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.toInt
import com.ixmero.application.util.DateUtil

/**
 * Returns the first Day stored for the date, or null if there is none.
 */
fun TaskDate.getDay(date: Int): Day?
 = this.days.where()
        .equalTo(Day._date, date)
        .findAll()
        .sortedWith(compareBy<Day> { Day._serverId })
        .run {
            if(this.isEmpty()) null
            else this.first()
        }

/* getDoneAmountUntil : date 이하인 Day 들의 완료량(doneAmount) 합계 반환
 **/
fun TaskDate.getDoneAmountUntil(date: Int): Int{
    var doneUntil = 0
    this@getDoneAmountUntil.days
            .where()
            .lessThanOrEqualTo(Day._date, date)
            .findAll()
            .forEach {
                doneUntil += it.doneAmount
            }
    return doneUntil
}


// 어제까지의 완료량이 목표량 이상이면 1, 아니면 0
val TaskDate.state: Int
    get() = when(this.task?.type?: TaskType.time) {
        // Only these amount-based types can reach state 1. Any other type, or a missing task,
        // yields 0.
        TaskType.total_by_time, TaskType.range_by_time,
        TaskType.total_by_amount, TaskType.range_by_amount -> {
            val todayDate = DateUtil.getTodayDate()
            // Counts done amounts up to yesterday, so today's work does not change the state. A
            // missing amount counts as 0, which makes state 1.
            if((this.task?.amount?:0) <= this.getDoneAmountUntil(todayDate.add(-1)?.toInt()!!)) 1
            else 0
        }
        else -> 0
    }
