/*
 * Sorts brief list items by one of five orderings, each delegating to a comparison defined on the
 * item's task.
 */
package com.ixmero.android.application.mvp.brief.helper

import com.ixmero.android.application.entity.interfaces.TaskSortOption
import com.ixmero.android.application.entity.realm.model.compareByCategory
import com.ixmero.android.application.entity.realm.model.compareByName
import com.ixmero.android.application.entity.realm.model.compareByPriority
import com.ixmero.android.application.entity.realm.model.compareDefault
import com.ixmero.android.application.entity.realm.model.compareUsingPlanFinishConfirmation

/**
 * Returns a new list and leaves the receiver unchanged. sortedWith is stable, so items that the
 * chosen comparison ranks equal keep their input order. Each branch unwraps the comparison result
 * through its value before handing it to the Comparator.
 */
fun List<BriefViewHolderItem>.sort(sortOption: TaskSortOption): List<BriefViewHolderItem> = when (sortOption) {
    TaskSortOption.Name -> this.sortedWith(kotlin.Comparator { o1, o2 -> o1.task.compareByName(o2.task).value })

    TaskSortOption.Category -> this.sortedWith(kotlin.Comparator { o1, o2 ->
        o1.task.compareByCategory(o2.task).value
    })

    TaskSortOption.User -> this.sortedWith(kotlin.Comparator { o1, o2 ->
        o1.task.compareByPriority(o2.task).value
    })

    TaskSortOption.Default -> this.sortedWith(kotlin.Comparator { o1, o2 ->
        o1.task.compareDefault(o2.task).value
    })

    TaskSortOption.Plan_Finish_Confirmation -> this.sortedWith(kotlin.Comparator { o1, o2 ->
        o1.task.compareUsingPlanFinishConfirmation(o2.task).value
    })
}
