/*
 * Declares the contract of the notice list screen. The view opens a notice's detail or asks to
 * confirm a delete. The interactor pages notices with a nextWith cursor, deletes them and reads
 * the signed-in user's group role. The view model keeps the loaded notices, the cursor, a loading
 * flag and that role, and turns the notices into adapter rows for the one adapter the presenter
 * hands out.
 */
package com.ixmero.android.application.mvp.group.notice.list

import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.entity.realm.model.group.Role
import com.ixmero.android.application.mvp.group.extra.CommentTextUtil
import com.ixmero.android.application.server.json.notice.NoticeDTO
import com.ixmero.android.application.server.json.notice.NoticeDataType

/**
 * The group's notice list: pinned first as the server orders them, loaded page by page.
 */
interface NoticeListPresenter : BasePresenter<NoticeListPresenter.View, NoticeListPresenter.Interactor, NoticeListPresenter.ViewModel> {

    fun getAdapter(listener: NoticeListAdpater.OnNoticeItemClickListenrer): NoticeListAdpater

    fun onClickNoticeItem(noticeId: Long)

    fun onLongClickNoticeItem(noticeId: Long)

    fun onVisibleLastItem()

    fun deleteNoticeItem(noticeId: Long)

    interface View : BaseView<NoticeListPresenter> {
        fun goNoticeDetailActivity(noticeId: Long)
        fun showNoticeItemDeleteDialog(noticeId: Long)
    }

    interface Interactor : BaseInteractor {
        /**
         * A null nextWith asks for the first page; onSuccess passes that page and the cursor for
         * the next one, and the presenter stops paging once that cursor comes back null.
         */
        fun loadNotices(nextWith: String?, onSuccess: (notices: List<NoticeDTO>, nextWith: String?) -> Unit, onError: (Throwable) -> Unit)
        fun deleteNotice(noticeId: Long, onSuccess: () -> Unit, onError: (Throwable) -> Unit)
        fun getRoleInGroup(): Role
    }

    class ViewModel : BaseViewModel {
        var notices: MutableList<NoticeDTO> = mutableListOf()
        var nextWith: String? = null
        /**
         * True while a page request is running, so a second page load is not started on top of it.
         */
        var isLoading = false
        var roleInGroup: Role = Role.none

        /**
         * Rebuilt from notices on every read. publishedAt is multiplied by 1000 (1500 becomes
         * 1500000); a missing publishedAt gives 0, a missing serverId -1 and a missing pinned flag
         * false.
         */
        val items: List<NoticeListAdpater.NoticeViewHolderItem>
            get() = notices.map {
                NoticeListAdpater.NoticeViewHolderItem(
                        CommentTextUtil.getMentionsEditText(it.body),
                        (it.publishedAt ?: 0L) * 1000,
                        it.serverId ?: -1L,
                        it.dataType,
                        it.isPinned ?: false)
            }

        /**
         * The group's master may delete the notices members wrote; a manager's notices stay.
         */
        fun isDeletable(noticeId: Long): Boolean =
                roleInGroup == Role.master && notices.any { it.serverId == noticeId && it.dataType == NoticeDataType.USER_CREATED }
    }
}
