/*
 * An RxJava Function that reduces a comment-post response to the list of comments it carries.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v1.CommentsCtrl
import com.ixmero.android.application.server.json.model.product.CommentDTO
import io.reactivex.functions.Function

internal object PostNoticeCommentMapper : Function<CommentsCtrl.Post.Response, List<CommentDTO>> {
    override fun apply(t: CommentsCtrl.Post.Response): List<CommentDTO> {
        // There is no null check here, and an empty list passes through as an empty result.
        return t.comments
    }
}
