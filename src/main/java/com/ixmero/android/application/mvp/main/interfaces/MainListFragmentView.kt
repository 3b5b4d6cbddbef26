/*
 * MainListFragmentPresenterImpl makes every call here through a weak reference, and only while the
 * fragment's isLifeCycleFinishing is false.
 */
package com.ixmero.android.application.mvp.main.interfaces

import com.ixmero.android.application.common.BaseFragmentView

/**
 * The main task list page (MainListfragment) as its presenter sees it.
 */
interface MainListFragmentView : BaseFragmentView<MainListFragmentPresenter> {
    fun showEmpthyView(show: Boolean)
    fun showTaskDeleteDialog(name: String, taskId: Long)
    fun setToolbarTitle(toolbarTitle: String)
    fun setMainImage(mainImage: String?)
    fun setRefreshing(refreshing: Boolean)
    fun showHighlightingPlanFinishItem()
    fun goPlanFinishActivity()
    fun goDetailActivity(taskId: Long)
    fun goStopwatchActivity(taskId: Long)
    fun showRootView()
    fun goExpiredTasksActivity()
    fun onClickUnlockTodayIsOffDay()
}
