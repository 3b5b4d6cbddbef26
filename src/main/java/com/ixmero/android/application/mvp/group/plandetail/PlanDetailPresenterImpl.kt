/*
 * Parses the extras of PlanDetailActivity with Gson. Ready rows are decoded directly. Otherwise
 * tasks and categories are decoded separately and combined into rows by
 * TaskItemData.buildTaskItemDatas, which uses the context given to the constructor.
 */
package com.ixmero.android.application.mvp.group.plandetail

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixmero.android.application.mvp.group.planfinish.helper.PlanFinishConfirmationTaskAdapter
import com.ixmero.android.application.server.json.sync.CategoryDTO
import com.ixmero.android.application.server.json.sync.TaskDTO

/**
 * Turns the plan that PlanDetailActivity is started with (task rows as JSON, or tasks and
 * categories as JSON) into the rows it lists.
 */
class PlanDetailPresenterImpl(private val context: Context) {

    /**
     * Where the plan detail screen was opened from; the value travels as the "entryPoint" extra.
     */
    enum class EntryPoint(@JvmField val entryPoint: String) {
        PLAN_START("plan_start"),
        PLAN_FINISH("plan_finish"),
        PLAN_FINISH_CREATE("plan_finish_create")
    }

    fun getTaskItemDatas(taskItemDatasString: String?, taskDTOsString: String?, categoryDTOsString: String?): List<PlanFinishConfirmationTaskAdapter.TaskItemData> {
        val gson = Gson()
        if (taskItemDatasString != null) {
            // Ready rows take precedence; the task and category strings are then ignored.
            return gson.fromJson(taskItemDatasString, object : TypeToken<List<PlanFinishConfirmationTaskAdapter.TaskItemData>>() {}.type)
        }
        // A missing string gives an empty list, so with no extras at all the rows are built from
        // no tasks and no categories. Malformed JSON lets Gson's exception reach the caller.
        val tasks: List<TaskDTO> = taskDTOsString?.let { gson.fromJson<List<TaskDTO>>(it, object : TypeToken<List<TaskDTO>>() {}.type) } ?: listOf()
        val categories: List<CategoryDTO> = categoryDTOsString?.let { gson.fromJson<List<CategoryDTO>>(it, object : TypeToken<List<CategoryDTO>>() {}.type) } ?: listOf()
        return PlanFinishConfirmationTaskAdapter.TaskItemData.buildTaskItemDatas(context, categories, tasks)
    }
}
