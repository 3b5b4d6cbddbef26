/*
 * Declares the data work for a group's feed list: paging in more feeds, getting the view model,
 * getTasksIdWhatFirst, likes, and deleting posts. Each method returns void and answers through a
 * listener. Most of these listener types are nested in GroupFeedListFragmentPresenterImpl.
 */
package com.ixmero.android.application.mvp.group.feed.interfaces;

import com.ixmero.android.application.mvp.group.feed.helper.FeedDataService;
import com.ixmero.android.application.mvp.group.feed.impl.GroupFeedListFragmentPresenterImpl;

public interface GroupFeedListFragmentInteractor {
  /**
   * Takes a String uuid, while every other method here that takes an id uses a long.
   */
  void loadMoreFeeds(String uuid, GroupFeedListFragmentPresenterImpl.OnLoadMoreFeedsListener onLoadMoreFeedsListener);

  void getViewModel(GroupFeedListFragmentPresenterImpl.OnGetViewModelListener getViewModelListener);

  void getTasksIdWhatFirst(GroupFeedListFragmentPresenterImpl.OnGetTasksIdWhatFirst getTasksIdWhatFirst);

  void postLike(long id, FeedDataService.OnUpdateLikeListener loadViewModelLisener);

  void deleteLike(long id, FeedDataService.OnUpdateLikeListener loadViewModelLisener);

  /**
   * Takes only the feed id, unlike FeedDetailInteractor.deletePost, which also needs a group id.
   * Both report to the same OnGroupPostDeleteListener type.
   */
  void deletePost(long feedId, GroupFeedListFragmentPresenterImpl.OnGroupPostDeleteListener onDeleteFeedListener);
}
