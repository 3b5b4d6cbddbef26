/*
 * Defines the notice detail screen's contract: the presenter reacts to user actions, the View
 * renders results, the Interactor does the loading and changes through callbacks, and the
 * ViewModel holds screen state. The Interactor's loadViewModel hands a Data bundle to onSuccess,
 * and ViewModel.setViewModel copies it into plain fields. Computed getters then derive what the
 * View shows, such as the pin icon, the vert button and its padding, and the like label. Like
 * state lives in three fields (like, likes, likesCount) that addVotesPeople and removeVotesPeople
 * change together. Until setViewModel runs, the fields keep their -1, empty or false defaults, so
 * the derived getters reflect those defaults.
 */
package com.ixmero.android.application.mvp.group.notice.detail

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.entity.realm.model.UserPosition
import com.ixmero.android.application.entity.realm.model.group.MembershipForComment
import com.ixmero.android.application.entity.realm.model.group.Role
import com.ixmero.android.application.mvp.group.feed.helper.VotedPeoplesAdapter
import com.ixmero.android.application.mvp.group.feed.widget.CommentsView
import com.ixmero.android.application.mvp.post.write.GroupPostData
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext
import com.ixmero.android.application.server.json.notice.NoticeDTO
import com.ixmero.android.application.server.json.notice.NoticeDataType
import com.ixmero.android.application.toDp
import com.ixmero.android.application.toImagesString
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerAdapter
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerItemFragment
import com.ixmero.application.util.DateUtil

/**
 * The generic arguments bind this presenter to its nested View, Interactor and ViewModel types
 * through BasePresenter.
 */
interface NoticeDetailPresenter : BasePresenter<NoticeDetailPresenter.View, NoticeDetailPresenter.Interactor, NoticeDetailPresenter.ViewModel> {

    fun onRefresh()

    fun getImagesAdapter(fragment: FragmentManager, listener: ImageViewerItemFragment.OnImageViewerListener): ImageViewerAdapter

    fun getVotedPeoplesAdapter(): RecyclerView.Adapter<*>

    /**
     * There are three entry points after views are set up: by notice id, by an already loaded
     * NoticeDTO, or by id plus user id. The Interactor has matching loadViewModel overloads only
     * for the id and the DTO forms.
     */
    fun onAfterViews(noticeId: Long)

    fun onAfterViews(notice: NoticeDTO)

    fun onAfterViews(noticeId: Long, userId: Long)

    fun onClickVert()

    fun onClickDeleteNotice()

    fun onClickPin()

    fun onCreateOptionMenu()

    fun onClickPinMenuItem()

    fun onClickUpdatePopupMenu()

    fun onClickDeletePopupMenu()

    fun onClickLikes()

    fun onDeleteComment(commentId: Long, position: Int)

    fun onUpdateComment(commentId: Long, position: Int)

    /**
     * This overload adds the new comment text, which matches the arguments patchComment needs; the
     * two-argument form above carries only the id and list position.
     */
    fun onUpdateComment(content: String, commentId: Long, position: Int)

    fun onClickCommentReply(content: String)

    fun onClickImage(position: Int)

    fun onClickManagerProfile()

    interface View : BaseView<NoticeDetailPresenter> {

        fun setImageVert(res: Int)

        fun setRefresh(isEnabled: Boolean)

        fun setNoticeDate(stringDate: String)

        fun setNoticeContent(content: String)

        fun setNoticeContentHtml(html: String)

        fun setManagerName(managerName: String)

        fun setManagerProfileImage(profileImage: String)

        fun setLikesCount(likesCountString: String)

        fun setImageResMenuItemPin(res: Int)

        fun setDataToComments(items: List<CommentsView.CommentItem>, userId: Long)

        fun setTextToEditComment(comment: String)

        fun setSuggestionsResult(data: List<MembershipForComment>)

        fun setPaddingImageVert(left: Int, top: Int, right: Int, bottom: Int)

        fun showVert(isVisibility: Boolean)

        fun showLikesEmptyhView(isVisibility: Boolean)

        fun showForStudymateView(isVisibility: Boolean)

        fun showMenuItemPin(isVisibility: Boolean)

        fun showNoticeDeleteDialog()

        fun showPopupMenu()

        fun showPinDialog()

        fun activeLikes(like: Boolean)

        fun notifyDataChange(likesCount: Int? = null, commentsCount: Int? = null, votesCount: Int? = null, isLike: Boolean = false, isPin: Boolean = false, isRead: Boolean = false, isUpdate: Boolean = false)

        fun moveToCommentPosition(position: Int)

        fun isEnabledMenuItemPin(pin: Boolean)

        fun goPostWriteActivity(groupPostData: GroupPostData)

        fun goImageViewerActivity(position: Int, images: ArrayList<String>)

        fun goManagerChatActivity()

        fun goManagerWallActivity(managerId: Long)

        fun goWallOfUserActivity(userId: Long)

        fun goPurchaseDialogActivity(purchaseDialogContext: PurchaseDialogContext)

        fun startForResultWhereCommentUpdateActivity(comment: String, commentId: Long, position: Int)

        fun initNoticeImage()

        fun invisibleNoticeImage()
    }

    interface Interactor : BaseInteractor {

        /**
         * Results come back through onSuccess with a complete Data bundle and failures through
         * onError, not through return values.
         */
        fun loadViewModel(noticeId: Long, onSuccess: (ViewModel.Data) -> Unit, onError: (Throwable) -> Unit)

        fun loadViewModel(notice: NoticeDTO, onSuccess: (ViewModel.Data) -> Unit, onError: (Throwable) -> Unit)

        fun deleteNotice(noticeId: Long, onSuccess: () -> Unit, onError: (Throwable) -> Unit)

        fun pinNotice(noticeId: Long, onSuccess: (Boolean) -> Unit, onError: (Throwable) -> Unit)

        /**
         * The success callback receives a list of comment items rather than a single one. All
         * callbacks here are typed to return Any, so a lambda of any result type fits.
         */
        fun postComment(comment: String, noticeId: Long, parentId: Long, onSuccess: (List<CommentsView.CommentItem>) -> Any, onError: (Exception) -> Any)

        fun patchComment(comment: String, noticeId: Long, commentId: Long, onSuccess: (CommentsView.CommentItem) -> Any, onError: (Exception) -> Any)

        fun deleteComment(commentId: Long, parentId: Long, onSuccess: () -> Any, onError: (Exception) -> Any)

        fun postLike(noticeId: Long, onSuccess: (VotedPeoplesAdapter.VotedUser) -> Any, onError: (Exception) -> Any)

        fun deleteLike(noticeId: Long, onSuccess: (VotedPeoplesAdapter.VotedUser) -> Any, onError: (Exception) -> Any)
    }

    class ViewModel : BaseViewModel {

        /**
         * Holds everything setViewModel reads: the notice itself plus the user id, position,
         * mention candidates and the caller's role.
         */
        data class Data(val notice: NoticeDTO, val userId: Long, val userPosition: UserPosition, val membershipForComments: List<MembershipForComment>, val roleInGroup: Role)

        var isLoading: Boolean = false

        var isReadNotice = false

        /**
         * The stored publish time is multiplied by 1000 before formatting, so a value of 5 is
         * passed on as 5000. The -1 default becomes -1000.
         */
        val noticeDateText: String
            get() = DateUtil.formatTimeStampToStringDate(noticeDate * 1000)

        /**
         * Used as an expression, this when must cover every NoticeDataType constant. Adding a
         * constant stops compilation until a branch is added, here and in paddingImageVert.
         */
        val imageVert: Int
            get() = when (noticeDataType) {
                NoticeDataType.MANAGER_CREATED -> R.drawable.ic_side_chat_manager
                NoticeDataType.USER_CREATED -> R.drawable.ic_feed_more_g
            }

        val paddingImageVert: Int
            get() = when (noticeDataType) {
                NoticeDataType.MANAGER_CREATED -> 0
                // Four density-independent units are converted to pixels at runtime.
                // Manager-created notices get no padding.
                NoticeDataType.USER_CREATED -> 4.toDp().toInt()
            }

        val isEnabledPin: Boolean
            get() = roleInGroup == Role.master && !isPinned && noticeDataType == NoticeDataType.USER_CREATED

        val isShowMenuItemPin: Boolean
            get() = roleInGroup == Role.master

        val isShowVert: Boolean
            get() = (roleInGroup == Role.master && noticeDataType == NoticeDataType.USER_CREATED) || noticeDataType == NoticeDataType.MANAGER_CREATED

        val isShowLikesEmptyhView: Boolean
            get() = likes.size == 0

        val likeCountString: String
            get() {
                // A zero or negative count yields an empty label. For example, 3 is inserted into
                // the label_like format string.
                return if (likesCount > 0) {
                    val format: String = applicationContext.getString(R.string.label_like)
                    format.format(likesCount)
                } else ""
            }

        val pinImageRes: Int
            get() = if (isPinned) R.drawable.pin1 else R.drawable.pin

        val groupPostData: GroupPostData
            get() {
                // Packs the current id, images and body for the post-writing screen; images are
                // joined by toImagesString.
                return GroupPostData(id = noticeId, images = noticeImages.toImagesString(), body = noticeContent)
            }

        /**
         * The -1 defaults act as "not loaded" markers until setViewModel assigns server values.
         */
        var noticeId = -1L

        var managerProfileImage = ""

        var managerId = -1L

        var managerName = ""

        var noticeWriteUserId = -1L

        var noticeDate = -1L

        var noticeTitle = ""

        var noticeContent = ""

        var noticeImages = listOf<String>()

        var userId = -1L

        /**
         * setViewModel replaces this list outright rather than merging into it.
         */
        var commentItems = mutableListOf<CommentsView.CommentItem>()

        var likes = mutableListOf<VotedPeoplesAdapter.VotedUser>()

        var isPinned = false

        var like = false

        var likesCount = 0

        var userPosition: UserPosition? = null

        var membershipForComments: List<MembershipForComment> = mutableListOf()

        var roleInGroup = Role.none

        var noticeDataType = NoticeDataType.USER_CREATED

        fun addVotesPeople(user: VotedPeoplesAdapter.VotedUser) {
            // The like guard makes a second call while already liked a no-op, so likes never gets
            // a duplicate entry or a double count.
            if (!like) {
                like = !like
                likes.add(user)
                likesCount++
            }
        }

        fun removeVotesPeople(user: VotedPeoplesAdapter.VotedUser) {
            // If no entry matches the id, nothing changes, including like and likesCount.
            // Otherwise the last matching entry is removed and like is flipped rather than set.
            likes.findLast { it.id == user.id }?.let {
                likes.remove(it)
                like = !like
                likesCount--
            }
        }

        /**
         * Overwrites state from a fresh load. Missing notice values fall back to -1, false, 0 or
         * empty.
         */
        fun setViewModel(data: Data) {
            userId = data.userId
            userPosition = data.userPosition
            noticeWriteUserId = data.notice.userDTO?.serverId ?: -1
            commentItems = data.notice.comments
                ?.let { CommentsView.CommentItem.getCommentItems(it).toMutableList() }
                ?: mutableListOf()
            like = data.notice.voted ?: false
            likesCount = data.notice.likesCount ?: 0
            // Clearing before refilling keeps repeated loads from stacking duplicate voters.
            likes.clear()

            data.notice.votedUsers?.forEach {
                val votesPeople = VotedPeoplesAdapter.VotedUser.Builder()
                        .id(it.getNotNullServerId())
                        .userName(it.name)
                        .profileImage(it.profileImage)
                        .isManager(it.isManager ?: false)
                        .build()

                likes.add(votesPeople)
            }

            // When the notice has no manager this block is skipped, so managerId, managerName and
            // managerProfileImage keep whatever a previous load set.
            data.notice.manager?.run {
                managerId = serverId ?: -1
                managerName = name.orEmpty()
                managerProfileImage = profileImage.orEmpty()
            }

            noticeContent = data.notice.body.orEmpty()
            noticeDate = data.notice.publishedAt ?: -1
            noticeId = data.notice.serverId ?: -1
            // Null entries in the image array are dropped, so noticeImages never holds null.
            noticeImages = data.notice.imageArray?.filterNotNull() ?: listOf()
            noticeTitle = data.notice.title.orEmpty()
            isPinned = data.notice.isPinned ?: false
            isReadNotice = data.notice.isRead ?: false
            noticeDataType = data.notice.dataType
            membershipForComments = data.membershipForComments
            roleInGroup = data.roleInGroup
        }

        /**
         * Scans in order and returns the first index whose first component matches, using a
         * labeled return out of run. With ids 10, 20, 30, asking for 20 gives 1 and asking for 99
         * gives -1.
         */
        fun getCommentPosition(commentId: Long): Int {
            return run {
                commentItems.forEachIndexed { index, (id) -> if (id == commentId) return@run index }
                return@run -1
            }
        }
    }
}
