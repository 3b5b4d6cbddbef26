/*
 * Runs the counseling detail screen: the Presenter turns view events into Interactor calls, and
 * the Interactor sends requests through APIManager.v2Client. Each Presenter action shows the
 * loading dialog first, then passes success and fail lambdas, and those lambdas hide the dialog
 * again. The success lambdas change the shared viewModel, mainly its commentItems list, and then
 * tell the view which rows changed. The Interactor runs every request on the io scheduler and
 * calls back on the Android main thread, so the Presenter's lambdas can touch the view directly.
 * The screen first loads through onAfterViews(counselingId, replyId), and onRefresh reloads using
 * the id held in viewModel.
 */
package com.ixmero.android.application.mvp.consulting.view.counselingdetail

import android.content.Context
import com.draradex.proto.R
import com.google.gson.Gson
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.group.feed.widget.CommentsView.CommentItem
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.error.ResponseIsNull
import com.ixmero.android.application.server.json.consulting.CounselingJson
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * Only a namespace for the two nested implementations; it holds no state of its own.
 */
class CounselingDetailInterfacelmpls {

    /**
     * The type is checked against "man_to_man" in refreshView to decide whether the counseling
     * detail section is shown.
     */
    class Presenter(val counselingDetailView: CounselingDetailInterfaces.View,
                    val type : String) : CounselingDetailInterfaces.Presenter {

        override fun getCounselingDetailParentItemAdapter(): CounselingDetailParentItemAdapter {
            return adapter
        }

        override fun getCounselingId(): Long {
            return viewModel.counselingId
        }

        override fun getLastCommentBody(): String? {
            // Returns null for an empty list rather than calling last(), which would throw on an
            // empty list.
            return if (viewModel.commentItems.isNotEmpty()) viewModel.commentItems.last().body else null
        }

        override val weakView: WeakReference<out CounselingDetailInterfaces.View> by lazy {
            WeakReference(counselingDetailView)
        }

        /**
         * The context is read from the view only once, on first access; if the view is absent
         * then, the Interactor keeps a null context.
         */
        override val interactor: Interactor by lazy {
            Interactor(view?.contextInView)
        }

        override val viewModel: CounselingDetailInterfaces.ViewModel by lazy {
            // Built lazily from the view's context at first access, just like interactor.
            CounselingDetailInterfaces.ViewModel(view?.contextInView)
        }

        val adapter: CounselingDetailParentItemAdapter by lazy {
            CounselingDetailParentItemAdapter()
        }

        override fun onAfterViews() {
            super.onAfterViews()
        }

        override fun onAfterViews(counselingId: Long, replyId: Long) {
            super.onAfterViews()
            // Loads right away; replyId is used only after the data arrives, to scroll to that
            // comment.
            loadDatas(counselingId, replyId)
        }

        override fun onBackPressed() {
            super.onBackPressed()
        }

        override fun onClickCommentReply(comment: String) {
            view?.showLoadingDialog(true)
            // The third argument is the last comment's id, or -1 when there are no comments.
            interactor.postComment(
                    comment,
                    viewModel.counselingId,
                    if (viewModel.commentItems.isNotEmpty()) viewModel.commentItems[viewModel.commentItems.size - 1].commentId else -1,
                    { commentItems ->
                        val startPosition = viewModel.commentItems.size
                        // The new items go after the existing ones, so with 3 comments and 2
                        // returned, the range passed is start 3 and end 5.
                        val endPosition = startPosition + commentItems.size
                        viewModel.commentItems.addAll(commentItems)
                        view?.setTextToEditComment("")
                        // Passes a start and end range with no single position, whereas the delete
                        // and patch callbacks pass only a position.
                        view?.notifyDataChange(startPosition, endPosition, null, false, true, false, false)
                        view?.showLoadingDialog(false)
                    },
                    { fail ->
                        view?.showToast(R.string.message_unexpected_error_has_occurred)
                        view?.showLoadingDialog(false)
                    }
            )
        }

        override fun onClickCounselingDetail() {
            // The list and the icon both follow the same new value, so they cannot drift apart.
            viewModel.isExpend = !(viewModel.isExpend)
            view?.showCounselingDetailList(viewModel.isExpend)
            view?.rotateExpendIcon(viewModel.isExpend)
        }

        override fun onClickDelete() {
            view?.showLoadingDialog(true)
            interactor.deleteCounseling(viewModel.counselingId,
                    success = {
                        view?.showLoadingDialog(false)
                        view?.finishToDelete(viewModel.counselingId)
                    },
                    fail = {
                        view?.showLoadingDialog(false)
                        view?.showToast(R.string.message_unexpected_error_has_occurred)
                    })
        }

        override fun onClickEdit() {
            view?.goEditCounseling(viewModel.counselingId)
        }

        override fun onCreate() {
            super.onCreate()
        }

        override fun onDeleteComment(commentId: Long, position: Int) {
            view?.showLoadingDialog(true)
            interactor.deleteComment(
                    commentId,
                    {
                        // Removes by the position the view reported; commentId is only sent to the
                        // server.
                        viewModel.commentItems.removeAt(position)
                        view?.notifyDataChange(null, null, position, false, false, false, true)
                        view?.showLoadingDialog(false)
                    },
                    { fail ->
                        view?.showToast(R.string.message_unexpected_error_has_occurred)
                        view?.showLoadingDialog(false)
                    }
            )
        }

        override fun onRefresh() {
            // isLoading is also set by loadDatas, so a refresh during the first load, or during
            // another refresh, is ignored.
            if (viewModel.isLoading) {
                return
            }
            view?.setRefresh(true)
            viewModel.isLoading = true
            view?.showLoadingDialog(true)
            interactor.loadViewModel(viewModel.counselingId,
                    { counselingJson, serverId ->
                        viewModel.setViewModel(counselingJson, serverId)
                        // The view is redrawn before isLoading is cleared, so a refresh cannot
                        // start in between.
                        refreshView()
                        viewModel.isLoading = false
                        view?.showLoadingDialog(false)
                        view?.setRefresh(false)
                    },
                    { fail ->
                        viewModel.isLoading = false
                        view?.showLoadingDialog(false)
                        view?.setRefresh(false)
                    })
        }

        override fun onUpdate(json: String) {
            // Parses the JSON string passed in; if Gson yields null, nothing is changed and the
            // dialog is left as it is.
            gson.fromJson<CounselingJson>(json, CounselingJson::class.java)?.let {
                viewModel.setCounseling(it)
                refreshView()
                // Clears the loading flag and the dialog, even though this method never set them.
                viewModel.isLoading = false
                view?.showLoadingDialog(false)
            }
        }

        override fun onUpdateComment(commentId: Long, position: Int) {
            // Reads the body and the id from the list at position, and passes position through so
            // that the edited text can come back to the three-argument onUpdateComment.
            view?.startForResultWhereCommentUpdateActivity(
                    viewModel.commentItems[position].body,
                    viewModel.commentItems[position].commentId,
                    position
            )
        }

        override val view: CounselingDetailInterfaces.View?
            get() = super.view

        override fun onUpdateComment(body: String, commentId: Long, position: Int) {
            view?.showLoadingDialog(true)
            interactor.patchComment(
                    body,
                    commentId,
                    { commentItem ->
                        viewModel.commentItems[position] = commentItem
                        view?.notifyDataChange(null, null, position, false, false, true, false)
                        view?.showLoadingDialog(false)
                    },
                    { fail ->
                        view?.showToast(R.string.message_unexpected_error_has_occurred)
                        view?.showLoadingDialog(false)
                    }
            )
        }

        private val gson : Gson by lazy {
            Gson()
        }

        private fun loadDatas(counselingId: Long, replyId: Long) {
            // The first load sets the same isLoading flag that onRefresh checks.
            viewModel.isLoading = true
            view?.showLoadingDialog(true)
            interactor.loadViewModel(
                    counselingId,
                    { counselingJson, serverId ->
                        viewModel.setViewModel(counselingJson, serverId)
                        refreshView()
                        viewModel.isLoading = false
                        view?.showLoadingDialog(false)
                        val commentPosition = viewModel.getCommentPosition(replyId)
                        // getCommentPosition gives -1 when replyId is not found, and then no
                        // scroll happens.
                        if (commentPosition != -1) {
                            view?.moveToCommentPosition(commentPosition)
                        }
                    },
                    { fail ->
                        fail as Exception
                        viewModel.isLoading = false
                        view?.showLoadingDialog(false)
                        view?.showToast(viewModel.setErrorTextRes(fail))
                        // A failed first load closes the screen after showing the error text.
                        view?.finishActivity()
                    }
            )
        }

        private fun refreshView() {
            // Pushes every displayed field from viewModel to the view; it is called after each
            // full load and after onUpdate.
            view?.setImageCounseleeProfile(viewModel.userProfileImage)
            view?.setTextCounseleeName(viewModel.userName)
            view?.setTextAnswerState(viewModel.textAnswerState)
            view?.setTextCounselingCategoryName(viewModel.categoryName)
            // Once isOverAutoCompletedAt is true, the comment box and the divider are both hidden.
            view?.isShowCommentWrite(!viewModel.isOverAutoCompletedAt)
            view?.isShowHorizontalDivider(!viewModel.isOverAutoCompletedAt)
            // The adapter gets the whole datas list and is redrawn in full, rather than by ranges.
            adapter.datas = viewModel.datas
            adapter.notifyDataSetChanged()
            view?.setTextBody(viewModel.counselingBody)
            view?.setDataToComments(viewModel.commentItems, viewModel.userId)
            view?.showCounselingDetail(type == "man_to_man")
            // The not-completed state shows unless both flags are true; for example, with
            // isCompleted true and isOverAutoCompletedAt false, it is still shown.
            view?.showCounselingNotCompleted(!(viewModel.isCompleted && viewModel.isOverAutoCompletedAt))
        }
    }

    /**
     * Wraps the v2Client calls; each method reports through exactly one of its success or fail
     * lambdas.
     */
    class Interactor(context: Context?) : CounselingDetailInterfaces.Interactor {

        override fun deleteComment(commentId: Long, success: () -> Unit, fail: (Throwable) -> Unit) {
            // subscribeOn moves the request to the io thread, and observeOn brings both callbacks
            // back to the main thread.
            APIManager.v2Client.deleteCounselingComment(commentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                success()
                            },
                            { throwable ->
                                throwable.printStackTrace()
                                // Errors are printed and logged through fabric before the
                                // Presenter is told.
                                fabric.logException(throwable)
                                fail(throwable)
                            }
                    )
        }

        override fun deleteCounseling(counselingId: Long, success: () -> Unit, fail: (Throwable) -> Unit) {
            // Unlike the other requests, a failure here is passed on without being printed or
            // logged.
            APIManager.v2Client.deleteCounseling(counselingId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                success()
                            },
                            { throwable ->
                                fail(throwable)
                            }
                    )
        }

        val fabric: Fabric by lazy {
            // Uses the context property, which may be null if the view had no context when the
            // Interactor was built.
            Fabric_.getInstance_(this.context)
        }

        /**
         * A mutable property, so the context can be swapped after construction; fabric keeps
         * whichever context it saw on first access.
         */
        override var context : Context? = context

        override fun loadViewModel(counselingId: Long, success: (CounselingJson, Long) -> Unit, fail: (Throwable) -> Unit) {
            APIManager.v2Client.getCounselingDetail(counselingId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { counselingJson ->
                                IxmeroRealm.get().ixmero().use { realm ->
                                    success(counselingJson, AccountHelper.from(context).getSignedUser(realm).serverId)
                                }
                            },
                            { throwable ->
                                throwable.printStackTrace()
                                fabric.logException(throwable)
                                fail(throwable)
                            }
                    )
        }

        override fun patchComment(body: String, commentId: Long, success: (CommentItem) -> Unit, fail: (Throwable) -> Unit) {
            APIManager.v2Client.patchCounselingComment(commentId, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { commentSaveResult ->
                                val comment = commentSaveResult.reply ?: throw ResponseIsNull()
                                success(CommentItem.getCommentItem(comment))
                            },
                            { throwable ->
                                throwable.printStackTrace()
                                fabric.logException(throwable)
                                fail(throwable)
                            }
                    )
        }

        override fun postComment(body: String, counselingId: Long, parentCommentId: Long, success: (List<CommentItem>) -> Unit, fail: (Throwable) -> Unit) {
            // The request sends only counselingId and body; the returned comments are converted
            // into CommentItem values before success is called.
            APIManager.v2Client.postCounselingComment(counselingId, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { comments ->
                                success(CommentItem.getCommentItems(comments))
                            },
                            { throwable ->
                                throwable.printStackTrace()
                                fabric.logException(throwable)
                                fail(throwable)
                            }
                    )
        }
    }
}
