/*
 * RxJava map function that returns the whole replies list from a replies post response, not a
 * single comment.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.RepliesCtrl
import com.ixmero.android.application.server.json.model.product.CommentDTO
import io.reactivex.functions.Function

internal object PostCounselingCommentMapper : Function<RepliesCtrl.Post.Response, List<CommentDTO>> {
    override fun apply(t: RepliesCtrl.Post.Response): List<CommentDTO> = t.replies
}
