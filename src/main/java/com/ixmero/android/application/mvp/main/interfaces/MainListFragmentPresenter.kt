/*
 * What the main task list page asks of its presenter: the list adapter, a full rebuild on
 * onAfterViews, sync and refresh, and the actions and events that change the list.
 */
package com.ixmero.android.application.mvp.main.interfaces

import androidx.recyclerview.widget.RecyclerView
import com.ixmero.android.application.common.RootPresenter

interface MainListFragmentPresenter : RootPresenter {
    val adapter: RecyclerView.Adapter<*>
    fun onAfterViews()
    fun onRefresh()
    fun onDeleteTask(taskId: Long)
    fun sync()
    fun onMainImageChanged()
    fun onShowHighlightingPlanFinishItem()
    fun onCompletePlanFinishConfirmation()
    fun onTodayPlanStartCompletedEvent()
    fun onClickUnlockTodayIsOffDay()
}
