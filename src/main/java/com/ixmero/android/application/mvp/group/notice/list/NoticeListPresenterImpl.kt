/*
 * Drives the notice list. Once the views are ready it reads the user's group role from Realm and
 * loads the first page. It then appends a further page each time the last row becomes visible,
 * carrying the server's nextWith cursor in the view model. Deleting calls the server, drops the
 * notice from the list and posts a RefreshFeedListEvent. Server results arrive on the main thread
 * through the interactor's RxJava callbacks, each rebuilds the adapter rows from the view model,
 * and isLoading keeps two page loads from overlapping.
 */
package com.ixmero.android.application.mvp.group.notice.list

import android.content.Context

import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.group.Role
import com.ixmero.android.application.event.RefreshFeedListEvent
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.json.notice.NoticeDTO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

class NoticeListPresenterImpl(noticeListView: NoticeListPresenter.View) : NoticeListPresenter {

    override val weakView: WeakReference<out NoticeListPresenter.View> by lazy { WeakReference(noticeListView) }
    override val viewModel: NoticeListPresenter.ViewModel by lazy { NoticeListPresenter.ViewModel() }
    override val interactor: NoticeListPresenter.Interactor by lazy { Interactor(view?.contextInView) }

    private var adapter: NoticeListAdpater? = null

    override fun getAdapter(listener: NoticeListAdpater.OnNoticeItemClickListenrer): NoticeListAdpater {
        // Created on the first call; later calls return that same adapter with the listener it was
        // first given.
        return adapter ?: NoticeListAdpater(listener).also { adapter = it }
    }

    override fun onAfterViews() {
        // The role is read before loading so long clicks can be judged as soon as rows appear.
        viewModel.roleInGroup = interactor.getRoleInGroup()
        viewModel.isLoading = true
        view?.showLoadingDialog(true)
        interactor.loadNotices(null, { notices, nextWith ->
            viewModel.notices = notices.toMutableList()
            viewModel.nextWith = nextWith
            viewModel.isLoading = false
            view?.showLoadingDialog(false)
            refreshList()
        }, {
            viewModel.isLoading = false
            view?.showLoadingDialog(false)
            showError(it)
        })
    }

    override fun onVisibleLastItem() {
        // A null cursor means there is no further page. It is also null before the first load
        // succeeds, so no second page is asked for until then.
        val nextWith = viewModel.nextWith ?: return
        if (viewModel.isLoading) return
        viewModel.isLoading = true
        // The footer row shows while the page loads and is hidden again on both success and
        // failure.
        adapter?.isUseFooter = true
        adapter?.notifyDataSetChanged()
        interactor.loadNotices(nextWith, { notices, next ->
            viewModel.notices.addAll(notices)
            viewModel.nextWith = next
            viewModel.isLoading = false
            adapter?.isUseFooter = false
            refreshList()
        }, {
            viewModel.isLoading = false
            adapter?.isUseFooter = false
            adapter?.notifyDataSetChanged()
            showError(it)
        })
    }

    override fun onClickNoticeItem(noticeId: Long) {
        view?.goNoticeDetailActivity(noticeId)
    }

    override fun onLongClickNoticeItem(noticeId: Long) {
        // Long clicks on notices that are not deletable do nothing.
        if (viewModel.isDeletable(noticeId)) view?.showNoticeItemDeleteDialog(noticeId)
    }

    override fun deleteNoticeItem(noticeId: Long) {
        view?.showLoadingDialog(true)
        interactor.deleteNotice(noticeId, {
            view?.showLoadingDialog(false)
            // Removes by server id, so every row with that id goes.
            viewModel.notices.removeAll { it.serverId == noticeId }
            refreshList()
            OttoUtil.getInstance().post(RefreshFeedListEvent())
        }, {
            view?.showLoadingDialog(false)
            showError(it)
        })
    }

    private fun refreshList() {
        adapter?.refreshData(viewModel.items)
        adapter?.notifyDataSetChanged()
    }

    private fun showError(e: Throwable) {
        // A network failure gets the connection message; any other error gets the generic one.
        view?.showToast(if (e is RetrofitException.NetworkException) R.string.message_connect_network else R.string.message_unexpected_error_has_occurred)
    }

    class Interactor(override var context: Context?) : NoticeListPresenter.Interactor {

        override fun loadNotices(nextWith: String?, onSuccess: (notices: List<NoticeDTO>, nextWith: String?) -> Unit, onError: (Throwable) -> Unit) {
            // Asks for PAGE_COUNT notices per request; the call runs on the io scheduler, and both
            // callbacks run on the main thread. A null notice list is passed on as empty.
            APIManager.v2Client.getNotices(nextWith, PAGE_COUNT)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onSuccess(it.notices ?: listOf(), it.nextWith) }, {
                        it.printStackTrace()
                        onError(it)
                    })
        }

        override fun deleteNotice(noticeId: Long, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
            APIManager.v2Client.deleteGroupNotice(noticeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onSuccess() }, {
                        it.printStackTrace()
                        onError(it)
                    })
        }

        /**
         * The Realm opened for the lookup is closed by use; with no signed-in user the role is
         * none.
         */
        override fun getRoleInGroup(): Role =
                IxmeroRealm.get().ixmero().use { realm -> AccountHelper.from(context).getSignedUser(realm)?.roleInGroup ?: Role.none }
    }

    companion object {
        private const val PAGE_COUNT = 20
    }
}
