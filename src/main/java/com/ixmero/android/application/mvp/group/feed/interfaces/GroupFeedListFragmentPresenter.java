/*
 * Defines the contract between a group feed list fragment and its presenter. The presenter handles
 * list events such as reaching the last item, refreshing, tapping each kind of feed card, likes,
 * and the modify and delete menus. It also builds the RecyclerView adapter. The nested lowercase
 * view is what it drives for dialogs, the empty state, the refresh indicator and navigation. It
 * receives that view only through onAfterInject; onAfterViews takes no arguments.
 */
package com.ixmero.android.application.mvp.group.feed.interfaces;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import com.ixmero.android.application.mvp.group.feed.view.FeedListFragment;
import com.ixmero.android.application.mvp.post.write.GroupPostData;
import com.ixmero.android.application.mvp.post.write.PostWriteRoute;
import com.ixmero.android.application.server.json.model.FeedJson;

public interface GroupFeedListFragmentPresenter {
  void onVisibleLastItem();

  void onRefresh();

  /**
   * The caller supplies the Glide RequestManager and a FeedListFragment.Listener for the adapter
   * this returns.
   */
  RecyclerView.Adapter getAdpater(RequestManager gilde, FeedListFragment.Listener feedItemDeleteListener);

  void onClickPostHeaderView();

  void onClickNoticeView();

  void onClickGoStudy();

  void onClickLeanMoreInGuestDialog(int messageId);

  void onFeedItemDeleteEvent(long keyId);

  /**
   * Here View is the imported android.view.View, the same type as the anchorView parameter of
   * view.onClickModifyPopupMenu.
   */
  void onClickImageVert(View v, long feedId);

  void onClickPlanFinishConfirmation(long feedId);

  void onClickPlanFinishConfirmationModify(long feedId);

  void onClickWakeUpConfirmation(long feedId);

  void onClickPostView(long feedId);

  void onClickPlanStart(long feedId);

  void onClickStudyDiaryView(long feedId);

  void onActivityResultFromDetail(String uuid);

  /**
   * Receives the feed's type, id, current liked state and list position in one call.
   */
  void onClickLikes(FeedJson.FeedAbleType feedAbleType, long feedId, boolean isLiked, int position);

  void onClickFeedDelete(long feedId);

  void onClickFeedModify(long feedId);

  void onClickDiaryModify(long diaryId, String date);

  void deleteFeed(long feedId);

  /**
   * The parameter is the nested lowercase view interface, a separate type from the
   * android.view.View this file imports.
   */
  void onAfterInject(GroupFeedListFragmentPresenter.view view);

  void onAfterViews();

  void onClickProfile(long userId);

  interface view {
    void showEmpthyView(boolean isVisible);

    void setRefreshing(boolean isRefreshing);

    /**
     * The only method here that takes a boxed Long, so it can receive null, unlike the primitive
     * long ids elsewhere.
     */
    void goStopwatchActivity(Long uuid);

    void showAlertDialog(String msgResId, String body);

    void showToast(int message);

    void showLoadingDialog(boolean isLoading);

    void goNoticeDetailActivity(long uuid);

    void showGuestDialog(int message);

    /*
    스터디메이트 광고 dialog
     */
    void showStudymateAdDialog(String message);

    /**
     * Also takes a PostWriteRoute, unlike the detail screen's goPostWriteActivity, which takes
     * only the GroupPostData.
     */
    void goPostWriteActivity(PostWriteRoute route, GroupPostData groupPostData);

    void goFeedDetailActivity(long feedId);

    void goWallOfUserActivity(long userId);

    void goPlanStartCreateActivity(long feedId);

    void goPlanFinishUpdateActivity(long feedId);

    void finish();

    void goPlanFinishConfirmationCreateActivity(long planId);

    void goDiaryActivity(long diaryId, String date);

    /**
     * Sits on the view despite its click-handler name. It receives the anchor View together with
     * the feed id and FeedAbleType.
     */
    void onClickModifyPopupMenu(View anchorView, long feedId, FeedJson.FeedAbleType feedAbleType);

    void showFeedDeleteDialog(long feedId, String title, String body);

    void goTaskCreateActivity();
  }
}
