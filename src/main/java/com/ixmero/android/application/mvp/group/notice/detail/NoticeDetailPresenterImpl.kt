/*
 * Loads one notice and keeps its detail screen in step with it. Loads go through the interactor
 * and land in onLoaded or onLoadError. The view model's isLoading flag stops a second load from
 * starting while one is running. onLoaded copies the result into the view model, and refreshView
 * then pushes every field to the view. Taps on likes, pin, delete and comments call the
 * interactor, patch the view model and refresh only the affected part. The view is reached through
 * view?, so results that arrive after the screen is gone are not shown.
 */
package com.ixmero.android.application.mvp.group.notice.detail

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.event.OnRefreshNoticeListEvent
import com.ixmero.android.application.event.RefreshFeedListEvent
import com.ixmero.android.application.mvp.group.feed.helper.VotedPeoplesAdapter
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.json.notice.NoticeDTO
import com.ixmero.android.application.server.json.notice.NoticeDataType
import com.ixmero.application.mvc.controller.activity.image.gallery.GalleryItemData
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerAdapter
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerItemFragment

import java.lang.ref.WeakReference

/**
 * Loads one notice (by id, or as passed in) and drives its detail screen: content and images,
 * likes, comments, pin, edit and delete.
 */
class NoticeDetailPresenterImpl(noticeDetailView: NoticeDetailPresenter.View) : NoticeDetailPresenter {

    /**
     * A weak reference, so the presenter does not keep the screen alive by itself.
     */
    override val weakView: WeakReference<out NoticeDetailPresenter.View> by lazy { WeakReference(noticeDetailView) }
    override val viewModel: NoticeDetailPresenter.ViewModel by lazy { NoticeDetailPresenter.ViewModel() }
    /**
     * Built on first use with the view's context at that moment; if the view is already gone, it
     * receives null.
     */
    override val interactor: NoticeDetailPresenter.Interactor by lazy { NoticeDetailInteractorImpl(view?.contextInView) }

    /**
     * Uses the application context rather than the screen's context.
     */
    private val votedPeoplesAdapter: VotedPeoplesAdapter by lazy { VotedPeoplesAdapter(applicationContext) }

    override fun onRefresh() {
        // A refresh requested while a load is running is dropped by the isLoading guard in load.
        load(viewModel.noticeId)
    }

    override fun getImagesAdapter(fragment: FragmentManager, listener: ImageViewerItemFragment.OnImageViewerListener): ImageViewerAdapter {
        // Each image is wrapped in a GalleryItemData with its data set. The list is taken at call
        // time, so images loaded later need a new adapter.
        return ImageViewerAdapter(fragment,
                viewModel.noticeImages.map { image -> GalleryItemData().apply { data = image } },
                3,
                listener)
    }

    override fun getVotedPeoplesAdapter(): RecyclerView.Adapter<*> = votedPeoplesAdapter

    override fun onAfterViews(noticeId: Long) {
        load(noticeId)
    }

    override fun onAfterViews(notice: NoticeDTO) {
        // The same guard as in load, but this path shows the blocking loading dialog instead of
        // the pull-to-refresh indicator.
        if (viewModel.isLoading) return
        viewModel.isLoading = true
        view?.showLoadingDialog(true)
        interactor.loadViewModel(notice, { onLoaded(it) }, { onLoadError(it) })
    }

    /**
     * Opened from a push: the notice is loaded, then the screen scrolls to the comment.
     */
    override fun onAfterViews(noticeId: Long, userId: Long) {
        load(noticeId) {
            // A negative position means the comment was not found, and nothing scrolls.
            val position = viewModel.getCommentPosition(userId)
            if (position >= 0) view?.moveToCommentPosition(position)
        }
    }

    private fun load(noticeId: Long, then: () -> Unit = {}) {
        // If a load is already running, this call returns at once and its then block never runs,
        // so a push opened in the middle of a load does not scroll.
        if (viewModel.isLoading) return
        viewModel.isLoading = true
        view?.setRefresh(true)
        interactor.loadViewModel(noticeId, {
            onLoaded(it)
            // then runs after onLoaded, so the comments it looks up are already in the view model.
            then()
        }, { onLoadError(it) })
    }

    private fun onLoaded(data: NoticeDetailPresenter.ViewModel.Data) {
        // The flag is cleared first, so a refresh requested from this point on is accepted.
        viewModel.isLoading = false
        viewModel.setViewModel(data)
        // Both indicators are hidden because either entry path may have shown one.
        view?.showLoadingDialog(false)
        view?.setRefresh(false)
        refreshView()
    }

    private fun onLoadError(e: Throwable) {
        viewModel.isLoading = false
        view?.showLoadingDialog(false)
        view?.setRefresh(false)
        // A network failure gets the connect message and any other error the generic one. The
        // screen then closes, so a failed load leaves no half-filled screen.
        view?.showToast(if (e is RetrofitException.NetworkException) R.string.message_connect_network else R.string.message_unexpected_error_has_occurred)
        view?.finishActivity()
    }

    private fun refreshView() {
        // Takes one strong reference for the whole batch of setters, or stops if the view is gone.
        val view = view ?: return
        view.setNoticeDate(viewModel.noticeDateText)
        view.setNoticeContent(viewModel.noticeContent)
        view.setManagerName(viewModel.managerName)
        view.setManagerProfileImage(viewModel.managerProfileImage)
        view.setImageVert(viewModel.imageVert)
        val padding = viewModel.paddingImageVert
        // The same padding is applied on all four sides.
        view.setPaddingImageVert(padding, padding, padding, padding)
        view.showVert(viewModel.isShowVert)
        // Shown for member-written notices, or when the user is a study mate. A null userPosition
        // counts as not a study mate because of the == true check.
        view.showForStudymateView(viewModel.noticeDataType == NoticeDataType.USER_CREATED || viewModel.userPosition?.isStudyMate == true)
        // Without images, the image area is made invisible instead of initialised.
        if (viewModel.noticeImages.isNotEmpty()) view.initNoticeImage() else view.invisibleNoticeImage()
        view.setDataToComments(viewModel.commentItems, viewModel.userId)
        view.setSuggestionsResult(viewModel.membershipForComments)
        refreshLikesView()
        onCreateOptionMenu()
    }

    private fun refreshLikesView() {
        view?.setLikesCount(viewModel.likeCountString)
        view?.activeLikes(viewModel.like)
        votedPeoplesAdapter.setDatas(viewModel.likes)
        // setDatas only swaps the list, so the notify call is what redraws the likers.
        votedPeoplesAdapter.notifyDataSetChanged()
        view?.showLikesEmptyhView(viewModel.isShowLikesEmptyhView)
    }

    override fun onCreateOptionMenu() {
        view?.showMenuItemPin(viewModel.isShowMenuItemPin)
        view?.setImageResMenuItemPin(viewModel.pinImageRes)
        view?.isEnabledMenuItemPin(viewModel.isEnabledPin)
    }

    /**
     * A manager's notice offers the chat with the manager; a member's notice the edit/delete menu.
     */
    override fun onClickVert() {
        // Any other notice type does nothing.
        when (viewModel.noticeDataType) {
            NoticeDataType.MANAGER_CREATED -> view?.goManagerChatActivity()
            NoticeDataType.USER_CREATED -> view?.showPopupMenu()
        }
    }

    override fun onClickDeleteNotice() {
        view?.showLoadingDialog(true)
        // On success, the code posts OnRefreshNoticeListEvent and RefreshFeedListEvent before
        // closing the screen. On failure the screen stays open and shows a toast.
        interactor.deleteNotice(viewModel.noticeId, {
            view?.showLoadingDialog(false)
            OttoUtil.getInstance().post(OnRefreshNoticeListEvent())
            OttoUtil.getInstance().post(RefreshFeedListEvent())
            view?.finishActivity()
        }, {
            view?.showLoadingDialog(false)
            view?.showToast(if (it is RetrofitException.NetworkException) R.string.message_connect_network else R.string.message_unexpected_error_has_occurred)
        })
    }

    override fun onClickPin() {
        view?.showLoadingDialog(true)
        interactor.pinNotice(viewModel.noticeId, { isSuccess ->
            view?.showLoadingDialog(false)
            // isPinned takes the boolean from the callback. The menu is rebuilt from it before the
            // list refresh event is posted.
            viewModel.isPinned = isSuccess
            onCreateOptionMenu()
            OttoUtil.getInstance().post(OnRefreshNoticeListEvent())
        }, {
            view?.showLoadingDialog(false)
            view?.showToast(if (it is RetrofitException.NetworkException) R.string.message_connect_network else R.string.message_unexpected_error_has_occurred)
        })
    }

    override fun onClickPinMenuItem() {
        // A tap on a disabled pin item is ignored without any message.
        if (viewModel.isEnabledPin) view?.showPinDialog()
    }

    override fun onClickUpdatePopupMenu() {
        view?.goPostWriteActivity(viewModel.groupPostData)
    }

    override fun onClickDeletePopupMenu() {
        view?.showNoticeDeleteDialog()
    }

    override fun onClickLikes() {
        // The current like state picks the call: a liked notice is unliked and an unliked one is
        // liked. The returned voter updates the list, and a failure leaves the state and the
        // screen unchanged.
        if (viewModel.like) {
            interactor.deleteLike(viewModel.noticeId, { votedUser ->
                viewModel.removeVotesPeople(votedUser)
                refreshLikesView()
            }, {})
        } else {
            interactor.postLike(viewModel.noticeId, { votedUser ->
                viewModel.addVotesPeople(votedUser)
                refreshLikesView()
            }, {})
        }
    }

    override fun onDeleteComment(commentId: Long, position: Int) {
        view?.showLoadingDialog(true)
        interactor.deleteComment(viewModel.noticeId, commentId, {
            // position must still point at the same comment; removeAt throws if the list has
            // become shorter than position since the row was shown.
            viewModel.commentItems.removeAt(position)
            view?.notifyDataChange(null, null, position, false, false, false, true)
            view?.showLoadingDialog(false)
            Unit
        }, {
            view?.showToast(R.string.message_unexpected_error_has_occurred)
            view?.showLoadingDialog(false)
            Unit
        })
    }

    override fun onUpdateComment(commentId: Long, position: Int) {
        // Reads the comment at position so the edit screen opens pre-filled with its body and id.
        val item = viewModel.commentItems[position]
        view?.startForResultWhereCommentUpdateActivity(item.body, item.commentId, position)
    }

    override fun onUpdateComment(content: String, commentId: Long, position: Int) {
        view?.showLoadingDialog(true)
        interactor.patchComment(content, viewModel.noticeId, commentId, { commentItem ->
            viewModel.commentItems[position] = commentItem
            view?.notifyDataChange(null, null, position, false, false, true, false)
            view?.showLoadingDialog(false)
            Unit
        }, {
            showCommentError(it)
            view?.showLoadingDialog(false)
            Unit
        })
    }

    override fun onClickCommentReply(content: String) {
        view?.showLoadingDialog(true)
        // The new text is sent with the last comment's id, or -1 when there are no comments, and
        // the returned items are appended. Example: with 5 comments and 2 returned, fromPosition
        // is 5 and the view is told about positions 5 to 7.
        interactor.postComment(content, viewModel.noticeId, viewModel.commentItems.lastOrNull()?.commentId ?: -1L, { items ->
            val fromPosition = viewModel.commentItems.size
            viewModel.commentItems.addAll(items)
            // The input box is cleared only on success, so a failed post keeps the typed text.
            view?.setTextToEditComment("")
            view?.notifyDataChange(fromPosition, fromPosition + items.size, null, false, true, false, false)
            view?.showLoadingDialog(false)
            Unit
        }, {
            showCommentError(it)
            view?.showLoadingDialog(false)
            Unit
        })
    }

    private fun showCommentError(e: Exception) {
        when (e) {
            is RetrofitException.NetworkException -> view?.showToast(R.string.message_connect_network)
            else -> view?.showToast(R.string.message_unexpected_error_has_occurred)
        }
    }

    override fun onClickImage(position: Int) {
        // Ignored when there are no images; otherwise the list is copied into a new ArrayList for
        // the viewer.
        if (viewModel.noticeImages.isNotEmpty()) {
            view?.goImageViewerActivity(position, ArrayList(viewModel.noticeImages))
        }
    }

    override fun onClickManagerProfile() {
        // A manager's notice opens the manager's wall by managerId, and a member's notice opens
        // that member's wall by the writer's id. Other types do nothing.
        when (viewModel.noticeDataType) {
            NoticeDataType.MANAGER_CREATED -> view?.goManagerWallActivity(viewModel.managerId)
            NoticeDataType.USER_CREATED -> view?.goWallOfUserActivity(viewModel.noticeWriteUserId)
        }
    }
}
