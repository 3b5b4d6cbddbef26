/*
 * Wraps the notice calls of the V2 API: notice lists, notice details, likes, and posting, editing
 * and deleting comments. Each method gets credentials, makes one request and returns its result.
 * The list, detail and like calls read the email and token from AccountHelper, while the comment
 * calls take them from the signed user found in the caller's Realm. An exception inside a request
 * is printed and then rethrown, so callers must still handle failures.
 */
package com.ixmero.android.application.mvp.group.notice.helper

import android.content.Context
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.server.APIBuilder
import com.ixmero.android.application.server.api.IxmeroApi
import com.ixmero.android.application.server.json.model.product.CommentDTO
import com.ixmero.android.application.server.json.ixmero.v1.CommentsCtrl
import com.ixmero.android.application.server.json.ixmero.v2.NoticeCtrl
import io.realm.Realm

class NoticeDataService(val context: Context?) {


    /**
     * Fetches the first page, with no cursor and a count of 1.
     */
    public fun requestGetNoticeListData(): NoticeCtrl.Get.Response {
        return requestGetNoticeData(null, 1)
    }

    /**
     * nextWith is passed unchanged as the paging cursor and is null for a first request.
     */
    public fun requestGetNoticeData(nextWith: String?, count: Int): NoticeCtrl.Get.Response {
        try {
            val email = AccountHelper.from(context).email
            val authToken = AccountHelper.from(context).authenticationToken
            val response = APIBuilder.with(IxmeroApi.V2::class.java).getNotices(email, authToken, nextWith, count)
            return response
        } catch(e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    public fun requestGetDetailNoticeData(noticeId: Long): NoticeCtrl.GetDetailNotice.Response {
        try {
            val email = AccountHelper.from(context).email
            val authToken = AccountHelper.from(context).authenticationToken
            // The API takes the notice id as text, so the Long is converted with toString.
            val response = APIBuilder.with(IxmeroApi.V2::class.java).getDetailNotice(email, authToken, noticeId.toString())
            return response
        } catch(e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Returns nothing, so success shows only as the absence of an exception; requestDeleteLike
     * works the same way.
     */
    public fun requestPostLike(noticeId: Long) {
        try {
            val email = AccountHelper.from(context).email
            val authToken = AccountHelper.from(context).authenticationToken
            APIBuilder.with(IxmeroApi.V2::class.java).postNoticeLikes(email, authToken, noticeId.toString())
        } catch(e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    public fun requestDeleteLike(noticeId: Long) {
        try {
            val email = AccountHelper.from(context).email
            val authToken = AccountHelper.from(context).authenticationToken
            APIBuilder.with(IxmeroApi.V2::class.java).deleteNoticeLikes(email, authToken, noticeId.toString())
        } catch(e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    public fun postComment(realm: Realm, feedId: Long, lastCommnetId: Long, body: String): List<CommentDTO> {
        var lastCommnetId: Long? = lastCommnetId
        // -1 means there is no last comment, and it is replaced with null before the id is turned
        // into text for the request.
        if (lastCommnetId == -1L) lastCommnetId = null
        // The lookup runs outside the try, so a failure here is thrown without its stack trace
        // being printed.
        val user = AccountHelper.from(context).getSignedUser(realm)

        try {
            val commentDTO = CommentDTO()
            commentDTO.body = body
            // Only the body is set on the DTO; the feed and comment ids go in as separate path
            // arguments.
            val requestBody = CommentsCtrl.Post.Body.build(commentDTO)
            // Only the comments list from the response is returned, not the whole response.
            val comments = APIBuilder.with(IxmeroApi.V2::class.java).postNoticeComment(user.email, user.authToken,
                    feedId.toString(), lastCommnetId.toString(), requestBody).comments
            return comments
        } catch(e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    public fun patchComment(realm: Realm, feedId: Long, lastCommnetId: Long, body: String): CommentDTO {
        var lastCommnetId: Long? = lastCommnetId
        if (lastCommnetId == -1L) lastCommnetId = null
        val user = AccountHelper.from(context).getSignedUser(realm)

        try {
            val commentDTO = CommentDTO()
            commentDTO.body = body
            val requestBody = CommentsCtrl.Patch.Body.build(commentDTO)
            // Unlike postComment, this returns the response's single comment field.
            val comments = APIBuilder.with(IxmeroApi.V2::class.java).patchNoticeComment(user.email, user.authToken,
                    feedId.toString(), lastCommnetId.toString(), requestBody).comment
            return comments
        } catch(e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    public fun deleteComment(realm: Realm, feedId: Long, commnetId: Long) {
        var commnetId: Long? = commnetId
        // Applies the same -1 to null mapping as the other comment calls, here to the id of the
        // comment being deleted.
        if (commnetId == -1L) commnetId = null
        val user = AccountHelper.from(context).getSignedUser(realm)

        try {
            APIBuilder.with(IxmeroApi.V2::class.java).deleteNoticeComment(user.email, user.authToken,
                    feedId.toString(), commnetId.toString())
        } catch(e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
