/*
 * Holds the summary figures for a finished plan (achievement rate, seconds done, task count and
 * done-task count) together with the task rows they describe. One secondary constructor derives
 * the figures from server task DTOs and the other from a local user and a day count. In both,
 * taskCount is the size of the row list passed in.
 */
package com.ixmero.android.application.mvp.group.planfinish.view.planfinishdetail

import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.mvp.group.planfinish.helper.PlanFinishConfirmationTaskAdapter
import com.ixmero.android.application.server.json.sync.TaskDTO
import com.ixmero.application.util.DateUtil

data class PlanFinishDetailData(
    var achievementRate: Float = 0f,
    var doneSecond: Int = 0,
    var taskCount: Int = 0,
    var doneTaskCount: Int = 0,
    var taskItemDatas: MutableList<PlanFinishConfirmationTaskAdapter.TaskItemData> = mutableListOf()
) {
    constructor(taskDTOs: List<TaskDTO>?, taskItemDatas: MutableList<PlanFinishConfirmationTaskAdapter.TaskItemData>) : this(
            TaskDTO.getAchievementRateToPlanFinalConfirmation(taskDTOs),
            TaskDTO.getTodayDoneSecondToPlanFinalConfirmation(taskDTOs),
            taskItemDatas.size,
            TaskDTO.getDoneTaskCountToPlanFinalConfirmation(taskDTOs),
            taskItemDatas
    )

    /**
     * A NaN rate from the user becomes 0. A row counts as done once its achivementRate reaches 1,
     * so 1.0 counts and 0.99 does not.
     */
    constructor(user: User, taskItemDatas: MutableList<PlanFinishConfirmationTaskAdapter.TaskItemData>, daysCount: Int) : this(
            user.achievementRate(daysCount).let { if (it.isNaN()) 0f else it },
            user.doneSecond(DateUtil.getIntTodayDate()).toInt(),
            taskItemDatas.size,
            taskItemDatas.count { it.achivementRate >= 1 },
            taskItemDatas
    )
}
