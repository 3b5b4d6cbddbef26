/*
 * Defines the MVP contract for the counseling list screen: the view, presenter, interactor and a
 * view model that holds the list and its paging state. The interactor loads pages by keyword and
 * reports results or errors through callbacks instead of return values. The presenter passes those
 * results between the interactor, the view model and the view.
 */
package com.ixmero.android.application.mvp.consulting.view.counselinglist

import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel

interface CounselingListInterfaces {
    interface View : BaseView<Presenter> {
        fun showEmptyView(show: Boolean)
        fun isRefreshing(isRefreshing: Boolean)
        fun onClickCounselingListItem(position: Int)
        fun goCounselingActivity(managerId : String)
        fun goCounselingDetailActivity(counselingId: Long, managerId: String)
    }

    interface Presenter : BasePresenter<View, Interactor, ViewModel> {
        fun onDeleteItem(counselingId: Long?)
        fun onRefresh()
        fun onClickNewCounselingMenuItem()
        fun getCounselingListAdapter(): CounselingListAdapter
        fun onVisibleLastItem()
        fun onClickCounselingListItem(position: Int)
        fun onSuccessCreate(managerId: String)
        fun updateMessage(message : String?, counselingId: Long)

    }

    interface Interactor : BaseInteractor {
        /**
         * onSuccess receives a MutableList, so setViewModel can store it directly without copying
         * it.
         */
        fun loadViewModel(keyword: String, onSuccess: (MutableList<CounselingListItemData>) -> Unit, onError: (Throwable) -> Unit)
        fun loadMoreCounselingItems(keyword: String, id: Long, onSuccess: (List<CounselingListItemData>) -> Unit, onError: (Throwable) -> Unit)
    }

    class ViewModel : BaseViewModel {
        var isLoadMoreAble = false
        var isLoading = false;
        var counselingListItems: MutableList<CounselingListItemData> = mutableListOf()
        /**
         * Stays -1 until a non-empty list is set, and then holds the itemId of that list's last
         * item.
         */
        var beforeId : Long = -1L
        val MAX_LOAD_COUNT = 10

        override fun setErrorTextRes(e: Exception): Int = super.setErrorTextRes(e)

        fun setViewModel(counselingListItems: MutableList<CounselingListItemData>) {
            // A full page turns on loading more: 10 items gives true, 9 gives false.
            if (counselingListItems.size >= MAX_LOAD_COUNT) {
                isLoadMoreAble = true
            } else {
                isLoadMoreAble = false
            }

            // An empty result keeps the earlier items and beforeId, but isLoadMoreAble has already
            // been reset to false above.
            if (!counselingListItems.isEmpty()) {
                // Keeps the caller's list reference itself, so later changes to that list also
                // show up here.
                this.counselingListItems = counselingListItems
                beforeId = counselingListItems.last().itemId
            }
        }
    }
}
