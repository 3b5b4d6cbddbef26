/*
 * Defines the contract between a feed detail screen and its presenter. The presenter side takes
 * user actions such as refresh, back, taps on the profile, likes, images and comments, and the
 * modify and delete menu items. It also hands out adapters for the image pager, today's plan list
 * and the voters list. The nested View is what the presenter drives through text and image
 * setters, show toggles, dialogs and navigation. The only methods that give the presenter its View
 * and the feed, plan and user ids are onAfterInject and onAfterViews.
 */
package com.ixmero.android.application.mvp.group.feed.interfaces;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.ixmero.android.application.entity.realm.model.EmotionState;
import com.ixmero.android.application.entity.realm.model.HealthState;
import com.ixmero.android.application.entity.realm.model.group.MembershipForComment;
import com.ixmero.android.application.mvp.group.feed.widget.CommentsView;
import com.ixmero.android.application.mvp.post.write.GroupPostData;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.server.json.sync.CategoryDTO;
import com.ixmero.android.application.server.json.sync.TaskDTO;
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerItemFragment;

import java.util.List;

public interface FeedDetailPresenter {
  void onPushBackPressed();

  void onRefresh();

  /**
   * Each call passes the host's child FragmentManager and an ImageViewerItemFragment listener for
   * the PagerAdapter it returns.
   */
  PagerAdapter getImagesAdapter(FragmentManager childFragmentManager, ImageViewerItemFragment.OnImageViewerListener listener);

  RecyclerView.Adapter getTodayPlanListAdapter();

  void onClickProfile();

  void onClickPlanDetailLayout(String uuid);

  void onActivityResultFromDetail(String feedId);

  /**
   * Overloads the three-argument form below. This one carries only the comment id and list
   * position; the other also carries the new body text.
   */
  void onUpdateComment(long commentId, int position);

  void onDeleteComment(long deleteCommentId, int position);

  RecyclerView.Adapter getVotedPeoplesAdapter();

  /**
   * Carries the edited body with the comment id and list position. That is the same String, long
   * and int triple that View.startForResultWhereCommentUpdateActivity takes.
   */
  void onUpdateComment(String body, long deleteCommentId, int position);

  void onClickCommentReply(String nickname);

  void onClickLikes();

  void onClickImage(int pos);

  /**
   * The parameter is the nested View interface declared below, not android.view.View, which this
   * file does not import. This is the only presenter method that receives a View.
   */
  void onAfterInject(View view);

  /**
   * Receives the feed, plan and user ids together. No other presenter method takes a long plan or
   * user id.
   */
  void onAfterViews(long feedId, long planId, long userId);

  void onClickModifyPopupMenu();

  String getCurrentFeedString();

  void onClickDeletePopupMenu();

  /**
   * Takes the feed id explicitly, the same long that View.showFeedDeleteDialog receives along with
   * a title and body.
   */
  void deleteFeed(long feedId);

  /**
   * Covers everything the presenter can do to the screen: set texts and images, toggle sections
   * with show methods, set up lists and the pager, open dialogs, and navigate to other activities.
   */
  interface View {

    void finish();

    void setProgressToAchieveRate(float toAchieveRate);

    void setRefresh(boolean isRefreshing);

    void showLoadingDialog(boolean isLoading);

    void showAlertDialog(String msgResId, String body);

    void setUserName(CharSequence userName);

    void setTitle(String title);

    void initPlanStartTaskList(RecyclerView.Adapter adapter);

    /**
     * Passes the feed writer's user id along with the comment items.
     */
    void setDataToComments(List<CommentsView.CommentItem> comments, long writeUserId);

    void setTextToEditComment(String comment);

    void moveToCommentPosition(int position);

    void notifyDataChanged(long feedId);

    void initViewPager();

    void showCountOfMorePictures(boolean isVisible);

    void setTextCountOfMorePictures(String count);

    /**
     * Overloaded with the next method: this one takes ready text, the other an int message.
     */
    void showToast(String toast);

    void showToast(int message);

    void goImageDetail(int position, List<String> backdrops);

    void goWallOfUserActivity(long userId);

    void setBadThingText(String label);

    void setGoodThingText(String label);

    void setImprovementThingText(String label);

    void setCategoryImage(int resId);

    void setTaskNameAndDate(String body);

    void goPlanDetailActivity(List<TaskDTO> tasks, List<CategoryDTO> cateogries, String importantSubjectIds);

    void setPlanDetail(String body);

    void setImageToHeaderLayout(float alpha);

    void setTextEmotionStateText(EmotionState emotionState);

    void setTextToAchieveRate(float achieveRate);

    void setTextToHealthStateText(HealthState healthState);

    void setTextToConcentrationRateText(float concentrationRate);

    void setHeaderLayoutBackground(Drawable placefolder);

    void setUnitOfLog(String unit);

    void setAchieveRate(float achieveRate);

    void setTimeOfLog(String timeOfLog);

    void setAmountOfLog(String amountOfLog);

    void showAmountViewOfLog(boolean isVisible);

    void setProfileImage(String thumbnail);

    void setImageToEmotionStateImage(EmotionState emotionState);

    void setImageToHealthStateImage(HealthState healthState);

    void setImageToConcentrationRateImage(float concentrationRate);

    void setContent(String content);

    void setTotalStudyTime(String totalStudyTime);

    /**
     * Bundles three counts and four visibility flags into one call. The counts are boxed Integer
     * and so can be null, while the flags are primitive booleans.
     */
    void notifyDataChange(Integer todayStudyTime, Integer totalStudyTime, Integer planDoneCount, boolean isPlandetailVisible, boolean isLikesVisible, boolean isToolbarVisible, boolean isMemberListVisible);

    void activeLikes(boolean isLiked);

    void setLikesCount(String likesCount);

    void showLikesEmptyhView(boolean isVisible);

    void setTodayPlanCount(String todayAchieve);

    void setCompletePlan(String rateAchieve);

    void setConcentrationRate(float concentrationRate);

    void setMembershipList(List<MembershipForComment> members);

    /**
     * Takes an int visibility value rather than the boolean used by the show methods.
     */
    void setDoneSecondRelativeView(int visibility);

    void goPlanStartCreateActivity(long taskId);

    void goPlanFinishCreateActivity(long taskId);

    void goPlanFinishUpdateActivity(long taskId);

    void showPlanFinishDetailView(boolean isVisible);

    void showLogContentView(boolean isVisible);

    void showContentLayout(boolean isVisible);

    void showPlanFinishLayout(boolean isVisible);

    void showDiaryImageView(boolean isVisible);

    void setAchieveRateString(String achieve_rate);

    void setBodyText(String body);

    /**
     * Overloaded with the next method: the stamp comes either from an int resource id or from a
     * String image URL.
     */
    void setWakeUpConfirmationStampImage(int resId);

    void setWakeUpConfirmationStampImage(String stampImageUrl);

    void setWakeUpConfirmationDate(String log_date);

    void setWakeUpConfirmationTime(String wakeUpTime);

    void showWakeUpContentView(boolean isVisible);

    /**
     * Takes the done count first, then the total item count.
     */
    void setCompletePlanView(int all_task_items_done_count, int all_task_items_count);

    void showBodyLayout(boolean isVisible);

    void goPostWriteActivity(GroupPostData groupPostData);

    void goMainActivity();

    void startForResultWhereCommentUpdateActivity(String body, long uuid, int position);

    /**
     * Receives whether the menu is enabled together with the feed's FeedAbleType.
     */
    void showModifyMenu(boolean isEnabled, FeedJson.FeedAbleType feedAbleType);

    void showPlanStartView(boolean isVisible);

    void showPlanStartDetailCountView(boolean isVisible);

    void setPlanStartBody(String body);

    void setPlanStartDetailCount(String count_task_item_done);

    void setPlanFinishConfirmationBody(String body);

    void goDiaryActivity(long diaryId, String diaryDate);

    void setTextToPlanDetail(int resId);

    void showPlanFinishConfirmationBody(boolean isVisible);

    /**
     * Takes the feed id with a title and body. The presenter's deleteFeed(long) accepts that same
     * id.
     */
    void showFeedDeleteDialog(long feedId, String title, String body);
  }
}
