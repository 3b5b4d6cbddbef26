/*
 * Turns a stored Task into a flat row model for the trash can list, replacing missing values with
 * defaults.
 */
package com.ixmero.android.application.mvp.trash

import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.entity.realm.model.Task

data class TrashCanTaskItemData(
        var taskId : Long = 0,
        var taskType : TaskType? = null,
        var categoryColor: Int = 0,
        var name : String? = null,
        var doneSecond : Int = 0,
        var amount : Int = 0,
        var doneAmount : Int = 0,
        var unit : String? = null,
        var archivementDate:Int = 0) {
    companion object {
        // Used as the archive date for tasks that have no archived date stored
        const val START_DATE_OF_MIGRATE_ARCHIVED_FIELD = 20160925
        /**
         * A task with no category gets the color -1. A null archivedDate falls back to 20160925. A
         * null amount becomes 0. Done amount and done seconds come only from the first taskDates
         * entry, so a task with an empty taskDates list gets 0 for both.
         */
        fun buildTrashCanTaskItemData(task:Task):TrashCanTaskItemData {
            return TrashCanTaskItemData(
                    taskId = task.id,
                    categoryColor = task.category?.viewColor?.toInt() ?: -1,
                    archivementDate = task.archivedDate ?: START_DATE_OF_MIGRATE_ARCHIVED_FIELD,
                    name = task.name,
                    taskType = task.type,
                    doneAmount = task.taskDates.firstOrNull()?.doneAmount ?: 0,
                    doneSecond = task.taskDates.firstOrNull()?.doneSecond ?: 0,
                    unit = task.unit ,
                    amount = task.amount ?: 0
            )

        }
    }
}
