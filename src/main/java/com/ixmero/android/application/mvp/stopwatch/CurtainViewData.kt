package com.ixmero.android.application.mvp.stopwatch

import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.Task

data class CurtainViewData(var viewMode: ViewMode) {
    // taskData is not part of equals/hashCode/copy
    var taskData: TaskData? = null

    constructor(viewMode: ViewMode, taskData: TaskData?) : this(viewMode) {
        this.taskData = taskData
    }

    data class TaskData(var taskType: TaskType) {
        /**
         * Takes the type, end point and unit from the task, and progress, checkpoints and the done
         * flag from the day; only taskType counts in equality and copy.
         */
        constructor(task: Task, day: Day) : this(task.type) {
            doneSecond = day.doneSecond
            doneAmount = day.doneAmount
            expectAmount = day.expectAmount
            startPoint = day.startPoint
            endPoint = day.endPoint
            taskEndPoint = task.endPoint
            unit = task.unit
            doneCheck = day.done
        }

        /**
         * These stay null, and doneCheck false, when only the primary constructor is used.
         */
        var doneSecond: Int? = null
        var doneAmount: Int? = null
        var expectAmount: Int? = null
        var startPoint: Int? = null
        var endPoint: Int? = null
        var taskEndPoint: Int? = null
        var unit: String? = null
        var doneCheck: Boolean = false
    }
    sealed class ViewMode {
        object None : ViewMode()

        data class Task(
                val taskName: String,
                val taskId: Long,
                val dayId: Long
        ) : ViewMode()

        data class Todo(
                val todoName: String,
                val todoId: Long,
                val todoDate: Int
        ) : ViewMode()
    }
}
