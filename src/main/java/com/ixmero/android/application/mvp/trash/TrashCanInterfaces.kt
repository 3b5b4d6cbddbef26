/*
 * Declares the trash-can contract. The view opens dialogs and the sort pop-up, the presenter owns
 * both adapters and the click handling, and the interactor loads, restores and deletes tasks,
 * reporting through success and fail callbacks. The ViewModel's two lists have the same types as
 * loadData's success arguments.
 */
package com.ixmero.android.application.mvp.trash

import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.preference.GlobalPrefs_

interface TrashCanInterfaces {

    class ViewModel : BaseViewModel {
        var trashCanTaskItemDatas: MutableList<TrashCanTaskItemData> = mutableListOf()
        var popUpMenuDatas: MutableList<Pair<String, Boolean>> = mutableListOf()
    }

    interface View : BaseView<Presenter> {
        fun showTaskRecoveryDialog(taskId: Long)
        fun showTaskPermanentlyDeleteDialog(taskId: Long)
        fun showSortPopUpWindow(isShow: Boolean)
    }

    interface Presenter : BasePresenter<View, Interactor, ViewModel> {
        fun getTrashCanTaskAdapter(): TrashCanTaskAdapter
        fun getTrashCanMenuPopupListAdapter(): TrashCanMenuPopUpListAdapter

        fun onClickDeleteAll()
        fun onClickPermanentlyDelete(taskId: Long)
        fun onClickRecoveryTask(taskId: Long)
    }

    interface Interactor : BaseInteractor {
        fun recoverTask(taskId: Long, success: () -> Unit, fail: (Throwable) -> Unit)
        /**
         * Takes an array, so deleting one task and deleting all go through the same call.
         */
        fun deleteTask(taskIds: Array<Long>, success: () -> Unit, fail: (Throwable) -> Unit)
        // Without a sort option the one last chosen in the trash can is used.
        fun loadData(sortOption: Int = GlobalPrefs_(context).sortOptionInTrashCan().get(),
                     success: (MutableList<TrashCanTaskItemData>, MutableList<Pair<String, Boolean>>) -> Unit,
                     fail: (Throwable) -> Unit)
    }
}
