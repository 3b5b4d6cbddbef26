/*
 * Pairs a task with an optional day; a missing day does not make the pair invalid.
 */
package com.ixmero.android.application.mvp.brief.helper

import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.Task

data class BriefViewHolderItem(var day: Day?, var task: Task) {
    fun isValid(): Boolean = (day?.isValid() ?: true) && task.isValid()
}
