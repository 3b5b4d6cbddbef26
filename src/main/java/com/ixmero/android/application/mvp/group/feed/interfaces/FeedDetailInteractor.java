/*
 * Declares the data work behind one feed's detail screen: loading it, liking and unliking,
 * posting, editing and removing comments, and deleting the post. Every method returns void and
 * takes a listener, so each result comes back through that callback, never as a return value.
 */
package com.ixmero.android.application.mvp.group.feed.interfaces;

import com.ixmero.android.application.mvp.group.feed.helper.CommentDataService;
import com.ixmero.android.application.mvp.group.feed.helper.FeedDataService;
import com.ixmero.android.application.mvp.group.feed.impl.FeedDetailPresenterImpl;
import com.ixmero.android.application.mvp.group.feed.impl.GroupFeedListFragmentPresenterImpl;

public interface FeedDetailInteractor {
  void loadViewModel(long id, FeedDetailPresenterImpl.OnLoadViewModelLisener onLoadViewModelLisner);

  void postLike(long id, FeedDataService.OnUpdateLikeListener loadViewModelLisener);

  void deleteLike(long id, FeedDataService.OnUpdateLikeListener loadViewModelLisener);

  void postComment(String body, long feedId, long groupId, CommentDataService.OnPostCommentListener onPostCommentListener);

  void deleteComment(long feedId, long commentId, CommentDataService.OnDeleteCommentListener onDeleteCommentListener);

  /**
   * Uses the group feed list presenter's delete listener, so a delete from the detail screen
   * reports through the same callback type as one from the list. Unlike the list interactor's
   * deletePost, it also needs the group id.
   */
  void deletePost(long groupId, long feedId, GroupFeedListFragmentPresenterImpl.OnGroupPostDeleteListener onDeleteFeedListener);

  void patchComment(String body, long feedId, long commentId, CommentDataService.OnUpdateCommentListener onUpdateCommentListener);
}
