/*
 * Runs the notice detail actions (load, delete, pin, comment and like) through the V2 API client.
 * Each request runs on the IO scheduler, and its result or error is delivered to the caller's
 * callbacks on the Android main thread. The like and view-model paths open the Realm with `use`,
 * read the signed-in user and build UI objects from it. Every failure is printed, logged through
 * `fabric` and then passed to `fail`. Callbacks typed to take an Exception get a non-Exception
 * Throwable replaced by `UnexpectedError`.
 */
package com.ixmero.android.application.mvp.group.notice.detail

import android.content.Context

import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.group.MembershipForComment
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.group.feed.helper.VotedPeoplesAdapter
import com.ixmero.android.application.mvp.group.feed.widget.CommentsView
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.error.ResponseIsNull
import com.ixmero.android.application.server.error.UnexpectedError
import com.ixmero.android.application.server.json.notice.NoticeDTO
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.event.RefreshFeedListEvent

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class NoticeDetailInteractorImpl(override var context: Context?) : NoticeDetailPresenter.Interactor {

    /**
     * The instance is created on first access, using whatever `context` holds at that moment, and
     * later changes to `context` do not affect it.
     */
    val fabric: Fabric by lazy { Fabric_.getInstance_(context) }

    override fun deleteComment(noticeId: Long, commentId: Long, success: () -> Any, fail: (exception: Exception) -> Any) {
        // The ids are sent as strings here, while `deleteNotice` and `pinNotice` pass the Long
        // directly.
        APIManager.getV2Client().deleteNoticeComment(noticeId.toString(),
                commentId.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    success()
                }, {
                    it.printStackTrace()
                    fabric.logException(it)
                    // A Throwable that is not an Exception, such as an Error, is swapped for
                    // `UnexpectedError` to fit `fail`'s type, so the caller loses the original,
                    // although it was already logged above.
                    fail((it as? Exception) ?: UnexpectedError())
                })
    }

    override fun deleteLike(noticeId: Long, success: (votedUser: VotedPeoplesAdapter.VotedUser) -> Any, fail: (exception: Exception) -> Any) {
        APIManager.getV2Client().deleteNoticeLike(noticeId.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The response body is ignored. This handler runs on the main thread, so the
                    // Realm is opened there, and `use` closes it only after `success` returns,
                    // even if `success` throws.
                    IxmeroRealm.get().ixmero().use {
                        val user = AccountHelper.from(context).getSignedUser(it)
                        val userId = user.serverId
                        val userImageUrl = user.profileImage
                        val userName = user.name
                        // The returned voted user is the signed-in user, built from their server
                        // id, profile image and name.
                        val votedUser = VotedPeoplesAdapter.VotedUser.Builder()
                                .id(userId)
                                .profileImage(userImageUrl)
                                .userName(userName)
                                .build()

                        success(votedUser)
                    }
                }, {
                    it.printStackTrace()
                    fabric.logException(it)
                    fail((it as? Exception) ?: UnexpectedError())
                })
    }

    override fun deleteNotice(noticeId: Long, success: () -> Unit, fail: (error: Throwable) -> Unit) {
        APIManager.getV2Client().deleteGroupNotice(noticeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    success()
                }, {
                    it.printStackTrace()
                    fabric.logException(it)
                    // Unlike the comment and like methods, `fail` here receives the raw Throwable
                    // without narrowing.
                    fail(it)
                })
    }

    /**
     * `getSuccessData` is mapped before `observeOn`, so its Realm read runs on the IO thread, and
     * an exception it throws reaches `fail` like a network error.
     */
    override fun loadViewModel(noticeId: Long, success: (data: NoticeDetailPresenter.ViewModel.Data) -> Unit, fail: (error: Throwable) -> Unit) {
        // -2 loads the first notice of the list instead of a single notice
        (if(noticeId == -2L) {
            // If the response's notice list is null or empty, `ResponseIsNull` is thrown, and that
            // error goes to `fail`.
            APIManager.getV2Client().getNotices(null, 1).map { it.notices?.firstOrNull() ?: throw ResponseIsNull() }
        } else {
            // A response without a notice becomes `ResponseIsNull` on the error path rather than a
            // null passed to `success`.
            APIManager.getV2Client().geeNoticeDetail(noticeId = noticeId).map { it.notice ?: throw ResponseIsNull() }
        }).subscribeOn(Schedulers.io())
                .map { getSuccessData(it) }
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe({
                    success(it)
                }, {
                    it.printStackTrace()
                    fabric.logException(it)
                    fail(it)
                })
    }

    override fun patchComment(body: String, noticeId: Long, commentId: Long, success: (commentItem: CommentsView.CommentItem) -> Any, fail: (exception: Exception) -> Any) {
        APIManager.getV2Client().patchNoticeComment(noticeId.toString(),
                commentId.toString(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The server's response is converted into a single comment item for the view.
                    success(CommentsView.CommentItem.getCommentItem(it))
                }, {
                    it.printStackTrace()
                    fabric.logException(it)
                    fail((it as? Exception) ?: UnexpectedError())
                })
    }

    override fun pinNotice(noticeId: Long, success: (isSuccess: Boolean) -> Unit, fail: (error: Throwable) -> Unit) {
        APIManager.getV2Client().pinNotice(noticeId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The refresh event is posted on the main thread before `success`, so bus
                    // subscribers are notified first; `success` is only ever called with true.
                    OttoUtil.getInstance().post(RefreshFeedListEvent())
                    success(true)
                }, {
                    it.printStackTrace()
                    fabric.logException(it)
                    fail(it)
                })
    }

    override fun postComment(body: String, noticeId: Long, commentId: Long, success: (commentList: List<CommentsView.CommentItem>) -> Any, fail: (exception: Exception) -> Any) {
        APIManager.getV2Client().postNoticeComment(noticeId.toString(),
                commentId.toString(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null response becomes an empty list, so `success` always receives a list,
                    // possibly empty.
                    val commentList = CommentsView.CommentItem.getCommentItems(it ?: emptyList())
                    success(commentList)
                }, {
                    it.printStackTrace()
                    fabric.logException(it)
                    fail((it as? Exception) ?: UnexpectedError())
                })
    }

    override fun postLike(noticeId: Long, success: (votedUser: VotedPeoplesAdapter.VotedUser) -> Any, fail: (exception: Exception) -> Any) {
        APIManager.getV2Client().postNoticeLike(noticeId.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // This is the same signed-user lookup as in `deleteLike`; the Realm is closed
                    // after `success` returns.
                    IxmeroRealm.get().ixmero().use {
                        val user = AccountHelper.from(context).getSignedUser(it)
                        val userId = user.serverId
                        val userImageUrl = user.profileImage
                        val userName = user.name
                        val votedUser = VotedPeoplesAdapter.VotedUser.Builder()
                                .id(userId)
                                .profileImage(userImageUrl)
                                .userName(userName)
                                .build()

                        success(votedUser)
                    }
                }, {
                    it.printStackTrace()
                    fabric.logException(it)
                    fail((it as? Exception) ?: UnexpectedError())
                })
    }

    /**
     * This overload makes no network call: it builds the view model from a DTO the caller already
     * holds, on an Anko background thread, and posts the outcome back with `uiThread`.
     */
    override fun loadViewModel(noticeDTO: NoticeDTO, success: (data: NoticeDetailPresenter.ViewModel.Data) -> Unit, fail: (error: Throwable) -> Unit) {
        doAsync {
            try {
                val data = getSuccessData(noticeDTO)
                uiThread {
                    success(data)
                }
            } catch(e: Throwable) {
                uiThread {
                    fail(e)
                }
            }
        }
    }

    /**
     * This opens a Realm, reads the signed-in user and packs the DTO with that user's id,
     * position, comment memberships and group role. It returns from inside `use`, so the Realm is
     * closed before the caller gets the data. It runs on whatever thread calls it.
     */
    internal fun getSuccessData(dto: NoticeDTO): NoticeDetailPresenter.ViewModel.Data {
        IxmeroRealm.get().ixmero().use {
            val signedUser = AccountHelper.from(context).getSignedUser(it)
            val currentUserId = signedUser.serverId
            val currentUserPosition = signedUser.position
            // Only the first group's memberships are used: a user in two groups gets just the
            // first one's list, and a null or empty groups value gives an empty list.
            val currentUserMembershipForComment = signedUser.groups?.firstOrNull()?.getMembershipForComments() ?: kotlin.collections.ArrayList<MembershipForComment>()

            return NoticeDetailPresenter.ViewModel.Data(dto, currentUserId,
                    currentUserPosition,
                    currentUserMembershipForComment,
                    signedUser.roleInGroup)
        }
    }

}
