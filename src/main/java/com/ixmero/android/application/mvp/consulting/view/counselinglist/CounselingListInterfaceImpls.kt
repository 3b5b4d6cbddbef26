/*
 * Loads a list of counseling items of one type from the V2 API, pages further items in as the user
 * scrolls, and keeps a list adapter in step with them. The Interactor runs each request on the IO
 * scheduler and delivers the results on the main thread, wrapped as CounselingListItemData. The
 * Presenter writes those results into viewModel.counselingListItems and then notifies the adapter.
 * The first load and pull-to-refresh share one busy flag, while paging uses the view model's own
 * isLoading, so the two are guarded separately.
 */
package com.ixmero.android.application.mvp.consulting.view.counselinglist

import android.content.Context

import com.draradex.proto.R
import com.google.gson.Gson

import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.error.ResponseIsNull
import com.ixmero.android.application.server.json.consulting.CounselingJson
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

class CounselingListInterfaceImpls {
    class Interactor(override var context: Context?) :
            CounselingListInterfaces.Interactor {

        /**
         * Built lazily from the context on first use, which is only on a failed request, where it
         * logs the exception.
         */
        val fabric: Fabric by lazy {
            Fabric_.getInstance_(context)
        }

        override fun loadViewModel(type: String, success: (MutableList<CounselingListItemData>) -> Unit, fail: (Throwable) -> Unit) {
            // Without beforeId this fetches the first page, and each item keeps the interactor's
            // context. The error path prints and logs the throwable, then hands it to fail.
            APIManager.getV2Client().getCounselings(type = type).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ counselings ->
                        success.invoke(counselings.map { CounselingListItemData(context, it) }.toMutableList())
                    }, { throwable ->
                        throwable.printStackTrace()
                        fabric.logException(throwable)
                        fail.invoke(throwable)
                    })
        }

        override fun loadMoreCounselingItems(type: String, beforeId: Long, success: (List<CounselingListItemData>) -> Unit, fail: (Throwable) -> Unit) {
            // Same pipeline as loadViewModel, but it passes the view model's paging cursor as
            // beforeId.
            APIManager.getV2Client().getCounselings(beforeId = beforeId, type = type).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ counselings ->
                        success.invoke(counselings.map { CounselingListItemData(context, it) }.toMutableList())
                    }, { throwable ->
                        throwable.printStackTrace()
                        fabric.logException(throwable)
                        fail.invoke(throwable)
                    })
        }
    }

    class Presenter(val counselingListView: CounselingListInterfaces.View,
                    val type: String) :
            CounselingListInterfaces.Presenter {

        /**
         * Guards onAfterViews and onRefresh against overlapping full loads and has no effect on
         * paging.
         */
        var isLoading = false
        override val view: CounselingListInterfaces.View?
            get() = super.view
        override val weakView: WeakReference<out CounselingListInterfaces.View> by lazy { WeakReference<CounselingListInterfaces.View>(counselingListView) }

        /**
         * Takes the view's context at first access, so if the view is gone by then, every item
         * built by this interactor gets a null context.
         */
        override val interactor: CounselingListInterfaces.Interactor by lazy {
            val v = view
            Interactor(v?.contextInView)
        }
        override val viewModel: CounselingListInterfaces.ViewModel by lazy { CounselingListInterfaces.ViewModel() }

        val adapter: CounselingListAdapter by lazy { CounselingListAdapter() }

        /**
         * The click listener is set again on every call, so each caller gets an adapter wired to
         * this presenter.
         */
        override fun getCounselingListAdapter(): CounselingListAdapter {
            val listViewAdapter = adapter
            initCounselingListAdapter()
            return listViewAdapter
        }

        private fun initCounselingListAdapter() {
            adapter.setOnClickCounselingListItem { position ->
                view?.onClickCounselingListItem(position)
            }
        }

        override fun onAfterViews() {
            super.onAfterViews()
            // Set before the request so that a pull-to-refresh arriving during the first load
            // returns early.
            isLoading = true
            view?.showLoadingDialog(true)
            interactor.loadViewModel(type, { viewModelList ->
                viewModel.setViewModel(viewModelList)
                refreshView()
                view?.showLoadingDialog(false)
                isLoading = false
            }, { e ->
                view?.showLoadingDialog(false)
                isLoading = false
                // A network failure only shows a toast and keeps the screen, while any other
                // failure also closes the activity.
                if (e is RetrofitException.NetworkException) { // 서버와 연결할 수 없다면
                    view?.showToast(R.string.message_connect_network)
                } else {
                    view?.showToast(R.string.message_unexpected_error_has_occurred)
                    view?.finishActivity()
                }
            })
        }

        override fun onRefresh() {
            // A pull while any full load is in flight is dropped, not queued.
            if (isLoading) return
            view?.isRefreshing(true)
            isLoading = true
            interactor.loadViewModel(type, { viewModelList ->
                viewModel.setViewModel(viewModelList)
                refreshView()
                view?.isRefreshing(false)
                isLoading = false
            }, { e ->
                view?.isRefreshing(false)
                isLoading = false
                if (e is RetrofitException.NetworkException) { // 서버와 연결할 수 없다면
                    view?.showToast(R.string.message_connect_network)
                } else {
                    view?.showToast(R.string.message_unexpected_error_has_occurred)
                    view?.finishActivity()
                }
            })
        }

        override fun onCreate() {
            super.onCreate()
        }

        private fun refreshView() {
            // An empty first page sends the user straight to creating a counseling of this type
            // and also switches on the empty view.
            if (viewModel.counselingListItems.isEmpty()) {
                view?.goCounselingActivity(type)
            }
            adapter.datas = viewModel.counselingListItems
            adapter.notifyDataSetChanged()
            if (adapter.datas.isEmpty()) {
                view?.showEmptyView(true)
            } else {
                view?.showEmptyView(false)
            }
        }

        override fun onClickCounselingListItem(position: Int) {
            // The position indexes the view-model list, so it must match the adapter's row order.
            view?.goCounselingDetailActivity(viewModel.counselingListItems[position].itemId, type)
        }

        override fun onBackPressed() {
            super.onBackPressed()
        }

        override fun onVisibleLastItem() {
            // Stops repeated last-item callbacks from starting a second page request while one is
            // running.
            if (viewModel.isLoading) return
            if (viewModel.isLoadMoreAble) { // MaxLoadCount보다 item갯수가 같거나 크다면 추가 로드의 가능성이 있다.
                viewModel.isLoading = true
                // Shows a loading footer as an extra last row before the request starts.
                adapter.isUseFooter = true
                adapter.notifyItemInserted(adapter.itemCount - 1)
                interactor.loadMoreCounselingItems(type, viewModel.beforeId, { loadedItems ->
                    adapter.isUseFooter = false
                    // With the footer off, itemCount is the data-row count and equals the footer's
                    // old position. For example, 20 rows plus the footer give 21; afterwards
                    // itemCount is 20, row 20 is removed, and 10 loaded items are inserted at
                    // positions 20 to 29.
                    val insertedItemPositionStart = adapter.itemCount // 맨 마지막에 어댑터 아이템이 추가되므로 삭제 후 위치를 구한다.
                    adapter.notifyItemRemoved(insertedItemPositionStart)
                    viewModel.counselingListItems.addAll(loadedItems)
                    adapter.notifyItemRangeInserted(insertedItemPositionStart, loadedItems.size)
                    // The next page request starts before the id of the last loaded item; an empty
                    // page keeps the previous id.
                    loadedItems.lastOrNull()?.let { viewModel.beforeId = it.itemId }
                    // A page shorter than MAX_LOAD_COUNT is taken as the end of the list, which
                    // disables further paging.
                    viewModel.isLoadMoreAble = loadedItems.size >= viewModel.MAX_LOAD_COUNT
                    viewModel.isLoading = false

                }, { e ->
                    // 로딩에 실패했다.
                    adapter.isUseFooter = false
                    // Removes the footer row the same way as on success, so the adapter's
                    // positions stay consistent.
                    adapter.notifyItemRemoved(adapter.itemCount)
                    viewModel.isLoading = false
                    // Only ResponseIsNull stops paging. Other errors leave isLoadMoreAble as it
                    // was, so reaching the last item again retries.
                    when (e) {
                        is RetrofitException.NetworkException -> {
                            view?.showToast(R.string.message_connect_network)
                        }
                        is ResponseIsNull -> {
                            viewModel.isLoadMoreAble = false
                        }
                    }
                })
            }
        }

        override fun onSuccessCreate(counselingString: String) {
            // The created counseling arrives as JSON and is placed at the top of the list. The
            // whole adapter is then redrawn because every row shifts down by one.
            val counselingData = Gson().fromJson(counselingString, CounselingJson::class.java)
            viewModel.counselingListItems.add(0, CounselingListItemData(view?.contextInView, counselingData))
            adapter.notifyDataSetChanged()
        }

        override fun updateMessage(message: String?, rawLocalId: Long) {
            // Matches by itemId against rawLocalId. A null message leaves the content unchanged
            // but still redraws the row if it is found.
            val itemData = viewModel.counselingListItems.find { it.itemId == rawLocalId }
            if (itemData != null) {
                if (message != null) {
                    itemData.content = message
                }

                adapter.notifyItemChanged(viewModel.counselingListItems.indexOf(itemData))
            }
        }

        override fun onClickNewCounselingMenuItem() {
            view?.goCounselingActivity(type)
        }

        override fun onDeleteItem(localId: Long?) {
            // A null localId matches nothing, so nothing is removed, yet the adapter is still
            // fully redrawn.
            val item = viewModel.counselingListItems.find { (localId != null) && (it.itemId == localId) }
            val beforeCounselingItemList = viewModel.counselingListItems
            beforeCounselingItemList.remove(item)
            adapter.notifyDataSetChanged()
        }
    }
}
