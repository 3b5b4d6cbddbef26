/*
 * Turns tasks into display rows for today's plan, each with a category colour, a name line and a
 * content line chosen by task type. The local-model builder skips tasks with no today entry and
 * counts how many kept rows are check tasks. The DTO builder keeps every DTO, reads today from the
 * first day of its first task date, and resolves the colour through the category list by server
 * id. Check tasks put their name in the content line and leave the name empty, and unhandled types
 * get empty text.
 */
package com.ixmero.android.application.mvp.group.planstart.helper

import android.content.Context
import android.graphics.Color

import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.server.json.sync.CategoryDTO
import com.ixmero.android.application.server.json.sync.TaskDTO
import com.ixmero.application.util.DateUtil

class TodayPlanItemData{

    /**
     * Left at 0 when a task has no category or its category server id matches no category DTO.
     */
    var categoryColor: Int? = 0
    var taskName: String? = null
    var taskContent: String? = null
    var taskType: TaskType? = null

    companion object{
        /**
         * Returns the rows paired with the number of check tasks among them; a null task list
         * gives an empty list and 0.
         */
        fun getTodayPlanItemData(tasks: List<Task>?): Pair<List<TodayPlanItemData>, Int> {

            var cnt = 0

            val returnValue: List<TodayPlanItemData>? = tasks?.mapNotNull { task ->

                val todayPlanItemData: TodayPlanItemData? = task.today?.let {
                    today ->

                    TodayPlanItemData().apply {

                        task.category?.let { categoryColor = it.color.toInt() }
                        taskType = task.type

                        when(task.type){

                            TaskType.total_by_time, TaskType.total_by_amount, TaskType.daily ->{
                                taskName = task.name
                                taskContent = today.expectAmount.toString() + " " + task.unit
                            }

                            TaskType.range_by_time, TaskType.range_by_amount -> {
                                taskName = task.name

                                // A zero expected amount shows no range, e.g. "0 km" rather than
                                // "0 km ( 1-3 )".
                                if(today.expectAmount == 0){
                                    taskContent =  today.expectAmount.toString() + " " + task.unit
                                }else{
                                    // With expectAmount 5, unit km, startPoint 1 and endPoint 3
                                    // this gives "5 km ( 1-3 )".
                                    taskContent = today.expectAmount.toString() + " " + task.unit + " ( " + today.startPoint + "-" + today.endPoint +" )"
                                }

                            }

                            TaskType.time -> {
                                taskName = task.name
                                taskContent = DateUtil.getDoneTimeText(today.expectSecond)
                            }

                            TaskType.check -> {
                                // Counted only for tasks that have a today entry, since other
                                // tasks never reach this branch.
                                ++cnt
                                taskName = ""
                                taskContent = task.name
                            }

                            else -> {
                                taskName = ""
                                taskContent = ""
                            }
                        }
                    }
                }
                todayPlanItemData
            }

            return Pair(returnValue ?: listOf(), cnt)
        }

        fun getTodayPlanItemDatas(context: Context, taskDTOs: List<TaskDTO>?, categoryDTOs: List<CategoryDTO>? ): List<TodayPlanItemData> {
            taskDTOs?.let {
                taskDTOs->
                return taskDTOs.map { taskDTO->
                    val today = taskDTO.taskDates?.firstOrNull()?.days?.firstOrNull()
                    TodayPlanItemData().also { todayPlanItemData ->
                        todayPlanItemData.taskType = taskDTO.type
                        // The lookup map is rebuilt for each DTO, and if two categories share a
                        // server id the later one wins. Color.parseColor throws
                        // IllegalArgumentException for a colour string it cannot parse.
                        categoryDTOs?.associateBy { it.serverId }
                                ?.get(taskDTO.categoryServerId)
                                ?.apply {
                                    todayPlanItemData.categoryColor = Color.parseColor(color)
                                }

                        when(taskDTO.type) {
                            TaskType.total_by_time, TaskType.total_by_amount, TaskType.daily ->{
                                todayPlanItemData.taskName = taskDTO.name
                                todayPlanItemData.taskContent = "${today?.expectAmount.toString()} ${taskDTO.unit}"
                            }

                            TaskType.range_by_time, TaskType.range_by_amount -> {
                                todayPlanItemData.taskName = taskDTO.name
                                // A null today makes this comparison false, so the range form is
                                // built with null in each slot.
                                if(today?.expectAmount == 0){
                                    todayPlanItemData.taskContent = "${today?.expectAmount.toString()} ${taskDTO.unit}"
                                }else{
                                    todayPlanItemData.taskContent = "${today?.expectAmount.toString()} ${taskDTO.unit} ( ${today?.startPoint.toString()}-${today?.endPoint.toString()} )"
                                }

                            }

                            TaskType.time -> {
                                // A time task with no today entry has no content; one whose
                                // today entry lacks expectSecond throws.
                                val expectSecond = if (today == null) null else today.expectSecond ?: throw NullPointerException()

                                todayPlanItemData.taskName = taskDTO.name
                                todayPlanItemData.taskContent = expectSecond?.let { DateUtil.getDoneTimeText(it) }
                            }

                            // Unlike the local builder, check tasks are not counted here.
                            TaskType.check -> {
                                todayPlanItemData.taskName = ""
                                todayPlanItemData.taskContent = taskDTO.name
                            }

                            else -> {
                                todayPlanItemData.taskName = ""
                                todayPlanItemData.taskContent = ""
                            }
                        }
                    }
                }
            } ?: return emptyList()
        }
    }
}
