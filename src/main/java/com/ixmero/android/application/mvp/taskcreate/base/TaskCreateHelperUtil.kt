/*
 * Converts the task-creation screen's data into new, unsaved Realm objects: a Task, its TaskDate
 * and an optional Week of per-weekday values. The task type decides which fields are filled. Range
 * and total types always build a Week from the screen's week values, while daily, time and check
 * types build one only when the repeat type is week. The Realm is only queried to attach the
 * matching Category and nothing is written, so the caller must persist the returned triple.
 */
package com.ixmero.android.application.mvp.taskcreate.base

import com.ixmero.android.application.entity.interfaces.TaskRepeatType
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.entity.realm.model.Category
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.entity.realm.model.TaskDate
import com.ixmero.android.application.entity.realm.model.Week
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData

import io.realm.Realm

class TaskCreateHelperUtil {
    companion object {
        fun getTaskFromViewData(data: TaskCreateViewData, realm: Realm): Triple<Task, TaskDate, Week?> {
            var week:Week? = null
            val task = Task()
            task.serverId = data.serverId
            task.name = data.name ?: ""
            task.taskType = data.taskType.type
            task.supplementDayOfWeek = data.supplementDayOfWeek
            // findFirst yields null when no Category has that id, leaving the task without a
            // category.
            task.category = realm.where(Category::class.java)
                    .equalTo("id", data.categoryId)
                    .findFirst()
            val taskDate = TaskDate()
            taskDate.serverId = data.taskDateServerId
            // Every branch copies the same start and end dates; they differ only in how amount,
            // unit, time, repeat settings and the week are filled.
            when (data.taskType) {
                TaskType.range_by_time, TaskType.range_by_amount -> {
                    val start = data.startPoint
                    val end = data.endPoint
                    task.apply {
                        startPoint = start
                        // The range is inclusive: start 3 and end 10 give amount 8.
                        amount = end - start + 1
                        unit = data.unit
                    }
                    taskDate.apply {
                        startDate = data.startDate
                        endDate = data.endDate
                    }
                    // The screen's week values are stored unchanged.
                    week = Week().apply { serverId = data.weekServerId;set(data.week.toList()) }
                }
                TaskType.total_by_time, TaskType.total_by_amount -> {
                    task.apply {
                        // Total types take the amount as entered rather than deriving it from
                        // points.
                        amount = data.amountFromTypeAll
                        unit = data.unit
                    }
                    taskDate.apply {
                        startDate = data.startDate
                        endDate = data.endDate
                    }
                    week = Week().apply { serverId = data.weekServerId;set(data.week.toList()) }
                }
                TaskType.daily -> {
                    val amount = data.amount
                    task.amount = amount
                    task.unit = data.unit
                    taskDate.apply {
                        startDate = data.startDate
                        endDate = data.endDate
                    }
                    task.repeatType = data.repeatType.name
                    when (data.repeatType) {
                        TaskRepeatType.day -> {
                            task.repeatDay = data.repeatDay
                        }
                        TaskRepeatType.week -> {
                            // Each selected day gets the daily amount and the other days get 0;
                            // for example, week [1,0,2] with amount 5 becomes [5,0,5].
                            val newWeek = data.week.map { b -> if (b > 0) amount else 0 }
                            week = Week().apply { set(newWeek);serverId = data.weekServerId }
                        }
                        else -> Unit
                    }

                }
                TaskType.time -> {
                    val timeSecond = data.timeSecond
                    task.timeSecond = timeSecond
                    taskDate.apply {
                        startDate = data.startDate
                        endDate = data.endDate
                    }
                    task.repeatType = data.repeatType.name


                    when (data.repeatType) {
                        TaskRepeatType.day -> {
                            task.repeatDay = data.repeatDay
                        }

                        TaskRepeatType.week -> {
                            // Stores minutes per selected day using integer division: 1800 seconds
                            // gives 30, and 90 seconds gives 1.
                            val newWeek = data.week.map { b -> if (b > 0) timeSecond/60 else 0 }
                            week = Week().apply { set(newWeek) ;serverId = data.weekServerId}
                        }
                        else -> Unit
                    }

                }
                // Check tasks set no amount, unit or time; only the dates and repeat settings are
                // filled.
                TaskType.check -> {
                    taskDate.apply {
                        startDate = data.startDate
                        endDate = data.endDate
                    }
                    task.repeatType = data.repeatType.name


                    when (data.repeatType) {
                        TaskRepeatType.day -> {
                            task.repeatDay = data.repeatDay
                        }

                        TaskRepeatType.week -> {
                            // Check tasks keep the week values exactly as selected.
                            val newWeek = data.week.map { b -> b }
                            week = Week().apply { set(newWeek);serverId = data.weekServerId }
                        }
                        else -> Unit
                    }
                }
            }
            task.notificationMode = data.isNotiMode
            // Both parts are zero-padded to two digits: hour 9 and minute 5 give "09:05".
            task.notificationTime = String.format("%02d:%02d", data.notiHourOfDay, data.notiMinute)

            // The Week is null for daily, time and check tasks unless their repeat type is week.
            return Triple(task, taskDate, week)
        }
    }
}
