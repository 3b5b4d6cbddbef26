/*
 * Defines the contract for a counseling detail screen split into View, Presenter and Interactor,
 * plus a ViewModel that holds screen state. The Interactor loads a CounselingJson and posts,
 * patches or deletes comments and the counseling, reporting through success and error callbacks.
 * The Presenter type is bound to this View, Interactor and ViewModel through BasePresenter.
 * ViewModel.setViewModel stores the user id and copies a response into flat fields, rebuilding the
 * parent item list and the comment list, and each call replaces the earlier state rather than
 * merging with it.
 */
package com.ixmero.android.application.mvp.consulting.view.counselingdetail

import android.content.Context
import com.draradex.proto.R
import com.ixmero.android.application.common.BaseInteractor
import com.ixmero.android.application.common.BasePresenter
import com.ixmero.android.application.common.BaseView
import com.ixmero.android.application.common.BaseViewModel
import com.ixmero.android.application.mvp.group.feed.widget.CommentsView
import com.ixmero.android.application.server.json.consulting.CounselingJson
import com.ixmero.android.application.server.json.consulting.CounselingPackageJson
import com.ixmero.android.application.server.json.consulting.CounselingState
import com.ixmero.android.application.server.json.consulting.Item
import com.ixmero.application.util.DateUtil

interface CounselingDetailInterfaces {

    interface View : BaseView<Presenter> {
        fun startForResultWhereCommentUpdateActivity(body: String, counselingId: Long, position: Int)

        fun setImageCounseleeProfile(profileImage: String)
        fun setTextCounseleeName(name: String)
        fun setTextAnswerState(text: String)

        fun setTextBody(body: String)
        fun setTextCounselingCategoryName(categoryName: String)
        fun showCounselingNotCompleted(isShow: Boolean)
        fun setDataToComments(datas: List<CommentsView.CommentItem>, commentCount: Long)
        fun showCounselingDetail(isShow: Boolean)
        fun moveToCommentPosition(position: Int)
        fun setRefresh(isRefresh: Boolean)
        fun isShowCommentWrite(isShow: Boolean)
        fun goEditCounseling(counselingId: Long)
        fun finishToDelete(counselingId: Long)
        fun showCounselingDetailList(isShow: Boolean)
        fun isShowHorizontalDivider(isShow: Boolean)
        fun rotateExpendIcon(isExpend: Boolean)
        /**
         * Every parameter has a default, so a caller passes only the positions and flags that
         * apply to the change it reports.
         */
        fun notifyDataChange(counselingDetailItemAdapterDataPosition: Int? = null, counselingDetailItemAdapterCommentPosition: Int? = null, counselingDetailListDataPosition: Int? = null, needNotifyItemChanged: Boolean = false, needNotifyItemRemoved: Boolean = false, needNotifyParentDataSetChanged: Boolean = false, needNotifyDatasetChanged: Boolean = false)
        fun setTextToEditComment(commentBody: String)
    }

    interface Presenter : BasePresenter<CounselingDetailInterfaces.View, CounselingDetailInterfaces.Interactor, CounselingDetailInterfaces.ViewModel> {
        fun onAfterViews(counselingId: Long, userId: Long)
        fun onClickDelete()
        fun onClickEdit()
        fun onClickCommentReply(writtenComment: String)
        fun onUpdate(writtenComment: String)
        fun onUpdateComment(body: String, viewId: Long, position: Int)
        /**
         * This overload takes only an id and position, while the one above also takes a body, so
         * the two are told apart by their parameter types.
         */
        fun onUpdateComment(commentId: Long, position: Int)
        fun onDeleteComment(commentId: Long, position: Int)
        fun onRefresh()

        fun getLastCommentBody(): String?
        fun getCounselingId(): Long
        fun getCounselingDetailParentItemAdapter(): CounselingDetailParentItemAdapter
        fun onClickCounselingDetail()
    }

    interface Interactor : BaseInteractor {
        /**
         * onSuccess delivers a counseling and a user id, the same pair that ViewModel.setViewModel
         * takes.
         */
        fun loadViewModel(counselingId: Long, onSuccess: (counseling: CounselingJson, userId: Long) -> Unit, onError: (e: Throwable) -> Unit)
        fun patchComment(body: String, commentId: Long, onSuccess: (comment: CommentsView.CommentItem) -> Unit, onError: (e: Throwable) -> Unit)
        fun postComment(body: String, counselingId: Long, userId: Long, onSuccess: (datas: List<CommentsView.CommentItem>) -> Unit, onError: (e: Throwable) -> Unit)
        fun deleteComment(commentId: Long, onSuccess: () -> Unit, onError: (e: Throwable) -> Unit)
        fun deleteCounseling(counselingId: Long, onSuccess: () -> Unit, onError: (e: Throwable) -> Unit)
    }

    /**
     * The context may be null, in which case textAnswerState falls back to an empty label.
     */
    class ViewModel(val context: Context?) : BaseViewModel {
        /**
         * -1L marks a value that no response has set yet; counselingId also stays -1 when the
         * response carries no id.
         */
        var counselingDate: Long = -1L
        var isCompleted: Boolean = false
        var isOverAutoCompletedAt: Boolean = false
        var counselingState: CounselingState = CounselingState.new_counseling
        var counselingId: Long = -1L
        var counselingBody: String = ""
        var commentItems: MutableList<CommentsView.CommentItem> = mutableListOf()
        var isWaitingCounseling: Boolean = false
        var userName = ""
        var userProfileImage = ""
        var datas = mutableListOf<CounselingDetailParentItemData>()
        var categoryName = ""
        var isExpend = false
        var isLoading: Boolean = false

        val textAnswerState: String
            get() {
                val stringBuilder = StringBuilder()
                // Builds "<date diff text> • <label>": new_counseling picks the wait-for-reply
                // label, completed picks the completed label, and any other state picks the
                // running label; with no context the text ends right after " • ".
                stringBuilder.append(DateUtil.getDateDiffText(counselingDate))
                        .append(" • ")
                        .append(
                                context?.getString(
                                        when (counselingState) {
                                            CounselingState.new_counseling -> R.string.label_waitForReply
                                            CounselingState.completed -> R.string.label_completedCounseling
                                            else -> R.string.label_runningCounseling
                                        }
                                ) ?: ""
                        )

                return stringBuilder.toString()
            }

        /**
         * Only delegates to the base implementation.
         */
        override fun setErrorTextRes(e: Exception): Int {
            return super.setErrorTextRes(e)
        }

        fun setCounseling(counseling: CounselingJson) {
            this.counselingId = counseling.id ?: -1L
            this.userProfileImage = counseling.user?.profileImage ?: ""
            this.userName = counseling.user?.name ?: ""
            this.counselingDate = counseling.createdLongTimestamp
            this.isWaitingCounseling = counseling.isWaiting ?: false
            this.counselingBody = counseling.body ?: ""
            this.categoryName = counseling.categoryName ?: ""
            this.isCompleted = counseling.isCompleted ?: false
            // True once the auto-complete time already lies before the current time.
            this.isOverAutoCompletedAt = counseling.autoCompletedAtTimestamp < DateUtil.getTimestampInMillis()
            this.counselingState = counseling.counselingState
            // Cleared first so that loading the same screen again does not append a second copy of
            // every item.
            datas.clear()
            counseling.`package`?.let {
                it.views?.forEach { view ->
                    if (view.type == CounselingPackageJson.View.Type.add_by_package)
                        view.listItems.forEach { counselingListItem ->
                            if (counselingListItem.type == Item.Type.added_by_package) {
                                counselingListItem.list_item_data.resultPackage?.let { resultPackage ->
                                    resultPackage.views?.forEach {
                                        datas.add(CounselingDetailParentItemData.buildCounselingDetailParentItemData(it, (counselingListItem.list_item_data).representativeListItemIndex))
                                    }
                                }
                            }
                        }
                    else {
                        // Every view of any other type becomes exactly one parent item, built
                        // without an index.
                        datas.add(CounselingDetailParentItemData.buildCounselingDetailParentItemData(view))
                    }
                }
            }

            // The comment list is replaced as a whole from the replies, not merged with earlier
            // comments.
            this.commentItems =
                    CommentsView.CommentItem.getCommentItems(counseling.replies)
                            .toMutableList()
        }

        /**
         * Stays -1 until setViewModel runs.
         */
        var userId: Long = -1

        /**
         * Linear search that returns the index of the first comment whose commentId equals
         * replyId, or -1 when none matches; with comment ids [7, 9, 12] and replyId 9 it returns
         * 1.
         */
        fun getCommentPosition(replyId: Long): Int {
            commentItems.forEachIndexed { index, commentItem ->
                if (replyId == commentItem.commentId) {
                    return index
                }
            }

            return -1
        }

        fun setViewModel(response: CounselingJson, userId: Long) {
            this.userId = userId
            // userId is stored before the counseling fields are filled, so both are in place once
            // this call returns.
            setCounseling(response)
        }


    }
}
