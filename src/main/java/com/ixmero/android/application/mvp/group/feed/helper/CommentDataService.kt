/*
 * Groups the callback interfaces for comment post, update and delete results. Each has a success
 * method, with the resulting comments, the updated comment or nothing, and a failure method that
 * receives the exception.
 */
package com.ixmero.android.application.mvp.group.feed.helper

import com.ixmero.android.application.mvp.group.feed.widget.CommentsView

class CommentDataService {

  interface OnPostCommentListener {
    fun onSuccess(comments: List<CommentsView.CommentItem>)
    fun onFailed(exception: Exception)
  }

  interface OnUpdateCommentListener {
    fun onSuccess(comment: CommentsView.CommentItem)
    fun onFailed(exception: Exception)
  }

  interface OnDeleteCommentListener {
    fun onSuccess()
    fun onFailed(exception: Exception)
  }
}
