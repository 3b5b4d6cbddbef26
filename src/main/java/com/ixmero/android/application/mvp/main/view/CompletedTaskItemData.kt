/*
 * Holds the values one completed-task row shows; every field defaults to zero or null, so an
 * instance can be created empty and filled in later.
 */
package com.ixmero.android.application.mvp.main.view

import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixnovik.framework.widget.adapterview.ItemData

data class CompletedTaskItemData(
        var taskId: Long = 0,
        var taskType: TaskType? = null,
        var categoryColor: Int = 0,
        var name: String? = null,
        var doneSecond: Int = 0,
        var amount: Int = 0,
        var doneAmount: Int = 0,
        var unit: String? = null,
        var completedDate: Int = 0
) : ItemData()
