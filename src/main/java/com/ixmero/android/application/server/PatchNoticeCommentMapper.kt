/*
 * RxJava map function that returns the comment from a v1 comments patch response. It reads the
 * field directly, with no !! assertion.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v1.CommentsCtrl
import com.ixmero.android.application.server.json.model.product.CommentDTO
import io.reactivex.functions.Function

internal object PatchNoticeCommentMapper : Function<CommentsCtrl.Patch.Response, CommentDTO> {
    override fun apply(t: CommentsCtrl.Patch.Response): CommentDTO = t.comment
}
