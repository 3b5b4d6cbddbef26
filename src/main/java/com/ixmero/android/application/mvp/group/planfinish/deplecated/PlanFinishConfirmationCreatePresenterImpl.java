/*
 * Drives a screen where the user writes or edits a daily plan-finish post with a concentration
 * score and a task list. onAfterInject stores the view, and onAfterViews builds a ViewModel. It
 * builds it locally at once when feedId is -1, or from a server feed behind a loading dialog
 * otherwise, then pushes its values into the view and the task adapter. The ViewModel is the
 * shared state: the score handler writes to it, and the post handlers read it to choose between
 * creating a new stamp and updating an existing one. getAdapter must run before onAfterViews,
 * because that is the only place the adapter is created.
 */
package com.ixmero.android.application.mvp.group.planfinish.deplecated;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.CommonKt;
import com.ixmero.android.application.entity.realm.model.PlanFinishStamp;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.SuccessPlanFinishCreateEvent;
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater;
import com.ixmero.android.application.mvp.group.planfinish.helper.PlanFinishConfirmationTaskAdapter;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO;
import com.ixmero.android.application.server.json.sync.TaskDTO;
import com.ixmero.android.application.server.sync.SyncError;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.application.util.DateUtil;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.ArrayList;
import java.util.List;

/**
 * AndroidAnnotations generates the PlanFinishConfirmationCreatePresenterImpl_ subclass, which
 * fills the interactor, eventTracker and context fields before any presenter method runs.
 */
@EBean
public class PlanFinishConfirmationCreatePresenterImpl implements PlanFinishConfirmationCreatePresenter {

    /**
     * Does the loading and posting; results come back through the listener interfaces declared at
     * the end of this class.
     */
    @Bean(PlanFinishConfirmationCreateInteractorImpl.class)
    PlanFinishConfirmationCreateInteractor interactor;

    @RootContext
    Context context;

    /**
     * Every other method dereferences this, so onAfterInject has to be called first.
     */
    View view;

    @Bean
    EventTracker eventTracker;

    /**
     * Stays null until getAdapter is called; onAfterViews writes to it without a check.
     */
    PlanFinishConfirmationTaskAdapter adapter;

    /* data model */

    ViewModel viewModel;

    @Override
    public void onAfterInject(View view) {
        this.view = view;
    }

    /**
     * A feedId of -1 means the model comes from local user data synchronously; any other id is
     * fetched asynchronously and the view is filled in the callback.
     */
    @Override
    public void onAfterViews(long feedId) {
        if (feedId == -1) { //기존 피드 수정, 일일 계획 완료 피드에서 들어온 경우가 아닌 경우

            // The no-argument load returns at once, so the view can be filled straight away;
            // feedId is kept at -1, which later routes posting to the create path.
            viewModel = interactor.loadViewModel();
            viewModel.feedId = feedId;
            setViewText(viewModel);

            view.onChangeConcentrationRateScoreChange();

            view.setTitle(viewModel.getToolbarTitle());
            // isUpdate is set when a stamp for today already exists, so its saved body is put back
            // in the editor.
            if (viewModel.isUpdate) {
                view.setBody(viewModel.getPlanFinishConfirmationBody());
                view.onChangeConcentrationRateScoreChange();
                view.setFocusAtBody();
            }
            adapter.setDatas(viewModel.taskItemDatas);
            adapter.notifyDataSetChanged();

        } else { //들어온 경우,

            // Both callbacks dismiss this dialog, so it cannot stay open whichever way the load
            // ends.
            view.showLoadingDialog();
            interactor.loadViewModel(feedId, new OnLoadViewModelLisener() {
                @Override
                public void onSuccess(ViewModel vModel) {
                    viewModel = vModel;
                    // Overwrites the id copied from the feed with the requested one, so later
                    // update calls use the id the screen was opened with.
                    viewModel.feedId = feedId;

                    setViewText(viewModel);
                    view.setTitle(viewModel.getToolbarTitle());
                    view.setBody(viewModel.getPlanFinishConfirmationBody());
                    view.setFocusAtBody();
                    view.onChangeConcentrationRateScoreChange();

                    adapter.setDatas(viewModel.taskItemDatas);
                    adapter.notifyDataSetChanged();
                    view.dismissLoadingDialog();
                }

                @Override
                public void onFailed(Exception e) {
                    // On failure the user is told and the screen closes, since there is no model to work on.
                    e.printStackTrace();
                    view.dismissLoadingDialog();
                    if (e instanceof RetrofitException.NetworkException) {
                        view.showToast(R.string.message_connect_network);
                    } else {
                        view.showToast(R.string.message_unexpected_error_has_occurred);
                    }
                    view.finish();
                }
            });

        }
    }

    /**
     * Pushes the derived display values; the concentration rate goes to two separate view setters,
     * one for the value and one for the score widget.
     */
    private void setViewText(ViewModel vModel) {
        view.setCompletePlan(vModel.getCompletePlanString());
        view.setHeaderLayoutBackgroundImage(vModel.getHeaderLayoutBackground());
        view.setTotalStudyTime(vModel.getTotalStudyTimeString());
        view.setBodyHint(vModel.getBodyHint());
        view.setAchieveRateString(vModel.getAchievementRateString());
        view.setAchieveRate(vModel.getAchievementRate());
        view.setConcentrationRate(vModel.getConcentrationRate());
        view.setConcentrationRateScore(vModel.getConcentrationRate());
    }

    /**
     * Lazily creates one adapter and returns the same instance on later calls.
     */
    @Override
    public PlanFinishConfirmationTaskAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PlanFinishConfirmationTaskAdapter();
            adapter.notifyDataSetChanged();
        }
        return adapter;
    }

    /**
     * Storing the rate in the model matters because onClickPostButton checks the model's rate, not
     * its own argument; viewModel must already be loaded.
     */
    @Override
    public void onChangeConcentrationRateScoreChange(float concentrationRate) {
        viewModel.concentrationRate = concentrationRate;
        view.setConcentrationRate(concentrationRate);
    }

    /**
     * Example: if the user never moved the score, the model rate is 0, so only a toast is shown
     * and nothing is sent.
     */
    @Override
    public void onClickPostButton(final String body, final float concentrationRate) {
        if (viewModel.isConcentrationRateZero()) {
            view.showToast(R.string.message_when_not_check_concentration_rate);
        } else {
            view.hideSoftKeyboard();
            // There are three paths: a first local post asks for confirmation, a re-edit of a
            // local stamp posts at once, and a model built from a feed is updated on the server.
            if (viewModel.feedId == -1) {
                if (!viewModel.isUpdate) {  //일일 계획 완료 짧은 피드 만들기 진입 -> 짧은 피드 수정버튼
                    /*첫 피드 만드는 경우 다이얼로그 노출*/
                    view.showPostDialog(body, concentrationRate);
                } else {    //일일 계획 완료 짧은피드 등록하기 진입 -> 완료버튼 or 짧은 피드 수정버튼
                    onClickConfirmPostDialog(body, concentrationRate);
                }
            } else {    //일일 계획 완료 피드에서 수정 들어온 경우.
                view.showLoadingDialog();
                // getUpdatePlanFinishStampDTO also writes the new body into the model, so
                // getCurrentFeedString in onSuccess serialises the edited text.
                interactor.confirmUpdatePlanFinishConfirmation(viewModel.getUpdatePlanFinishStampDTO(body, concentrationRate), viewModel.feedId, new OnResopnsePlanFinishConfirmationListener() {
                    @Override
                    public void onSuccess(long goDetailFeedId) {
                        view.dismissLoadingDialog();
                        // The view receives the edited feed item as a JSON string built from the
                        // model.
                        view.onCompleteModifyPlanFinishConfirmation(viewModel.getCurrentFeedString());
                        if (goDetailFeedId != -1) {    //상세페이지로
                            view.goDetailActvity(goDetailFeedId);
                        } else {
                            view.finish();
                        }
                    }

                    @Override
                    public void onFailed(Exception exception) {
                        if (exception instanceof RetrofitException.NetworkException) {
                            view.dismissLoadingDialog();
                            view.showToast(R.string.message_connect_network);
                        } else if (exception instanceof SyncError.Conflict) {
                            view.showSyncDialog(exception);
                        } else {
                            view.dismissLoadingDialog();
                            view.showToast(R.string.message_unexpected_error_has_occurred);
                        }
                    }
                });
            }
        }
    }

    /**
     * Called from the confirmation dialog or directly for a re-edit, and sends a new stamp dated
     * today.
     */
    @Override
    public void onClickConfirmPostDialog(String body, float concentrationRate) {
        view.showLoadingDialog();

        interactor.confirmPlanFinishConfirmation(viewModel.getPlanFinishStampDTO(body, concentrationRate), new OnResopnsePlanFinishCreateListener() {
            @Override
            public void onSuccess(long goDetailFeedId, long postResultFeed) {
                view.dismissLoadingDialog();

                // Broadcasts the new feed id on the main thread through the Otto bus, so
                // subscribers can react to the created post.
                OttoUtil.getInstance().postInMainThread(new SuccessPlanFinishCreateEvent(postResultFeed));

                if (goDetailFeedId != -1) {
                    view.goDetailActvity(goDetailFeedId);
                } else {
                    view.finish();
                }
                // Tracked only on success, after navigation has been requested.
                eventTracker.event(R.string.event_plan_finish_create_click_complete);

            }

            @Override
            public void onFailed(Throwable exception) {
                exception.printStackTrace();
                view.dismissLoadingDialog();

                if (exception instanceof SyncError.Conflict) {
                    view.showSyncDialog(exception);
                } else {
                    view.showToast(R.string.message_unexpected_error_has_occurred);
                }

            }
        });
    }

    /* Data Model */

    public static class ViewModel {

        /**
         * Used for the string and drawable lookups in the getters below.
         */
        Context context;

        public String image;
        public String userName;
        public long userId;
        public long planFinishServerId;
        public int date;
        public long timeStamp;
        public float achievementRate = 0;
        public int doneSecond = 0;
        public int taskCount = 0;
        public int doneTaskCount = 0;
        public float concentrationRate = 0;
        public String body;
        public String planFinishConfirmationBody;
        public int doneTask;
        public FeedJson feedJson;
        public List<PlanFinishConfirmationTaskAdapter.TaskItemData> taskItemDatas = new ArrayList<>();
        /**
         * -1 marks a model built from local data; the FeedJson constructor replaces it with the
         * feed's id.
         */
        public long feedId = -1;
        public boolean isUpdate = false;

        /**
         * Builds today's figures from the local user; a non-null planFinishStamp means a post
         * already exists, so its body and rate are restored and isUpdate is set.
         */
        public ViewModel(User user, PlanFinishStamp planFinishStamp, Context context) {
            this.context = context;
            userName = user.getName();
            final int TODAY ;
            TODAY = DateProvider.getInstance().getTodayIntDate();
            achievementRate = user.achievementRate(TODAY);
            doneSecond = (int) user.doneSecond(TODAY);
            taskItemDatas = PlanFinishConfirmationTaskAdapter.TaskItemData.buildTaskItemDatas(context, user);
            taskCount = taskItemDatas.size();
            if (planFinishStamp != null) {
                planFinishConfirmationBody = planFinishStamp.getBody();
                concentrationRate = planFinishStamp.getConcentrationRate();
                isUpdate = true;
            }
            for (PlanFinishConfirmationTaskAdapter.TaskItemData taskItemData : taskItemDatas) {
                // Only fully achieved tasks count, so a task at 0.99 is not counted as done.
                if(taskItemData.achivementRate>=1) {
                    doneTaskCount++;
                }
            }
        }

        /**
         * Relies on feedJson, which only the FeedJson constructor sets, so this is only valid for
         * models loaded from a feed.
         */
        public String getCurrentFeedString() {
            FeedListAdpater.FeedListItem currentFeedListItem = buildCurrentFeedListItem();
            Gson gson = new Gson();
            return gson.toJson(currentFeedListItem);
        }

        private FeedListAdpater.FeedListItem buildCurrentFeedListItem() {
            FeedListAdpater.FeedListItem feedListItem = new FeedListAdpater.FeedListItem();
            feedListItem.id = feedId;
            feedListItem.userId = userId;
            feedListItem.isLike = feedJson.voted;
            feedListItem.feedAbleType = FeedJson.FeedAbleType.STUDY_PLAN_FINISH;
            feedListItem.likesCount = feedJson.likesCount;
            feedListItem.userName = userName;
            feedListItem.userProfileImage = feedJson.userDTO.getProfileImage();
            feedListItem.achievementRate = achievementRate;
            feedListItem.doneSecond = doneSecond;
            feedListItem.doneTask = doneTask;
            feedListItem.totalTask = taskItemDatas.size();
            feedListItem.dateTime = timeStamp;
            feedListItem.concentrationRate = concentrationRate;
            // Always marked as edited, because this item is only built after an update.
            feedListItem.isEdited = true;
            feedListItem.planFinishConfirmationBody = planFinishConfirmationBody;
            feedListItem.commentCount = feedJson.comments.size();
            return feedListItem;
        }

        /**
         * Builds the model from a server feed, taking the figures from the task DTOs in the feed.
         */
        public ViewModel(FeedJson feedJson, Context context) {
            this.context = context;
            PlanFinishStampDTO planFinishStampDTO = feedJson.feedDatasJson.getPlanFinishStampDTO();
            userId = feedJson.userDTO.getServerId();
            planFinishConfirmationBody = planFinishStampDTO.getBody();
            planFinishServerId = planFinishStampDTO.getServerId();
            // loggedAt is in seconds; for example, 1.5 becomes 1500 milliseconds.
            timeStamp = (long) (feedJson.loggedAt * 1000.0);
            achievementRate = TaskDTO.Companion.getAchievementRateToPlanFinalConfirmation(feedJson.feedDatasJson.getTaskDTOs());
            doneTask = TaskDTO.Companion.getDoneTaskCountToPlanFinalConfirmation(feedJson.feedDatasJson.getTaskDTOs());
            doneSecond = TaskDTO.Companion.getTodayDoneSecondToPlanFinalConfirmation(feedJson.feedDatasJson.getTaskDTOs());
            // A missing rate becomes 0, so posting is blocked until the user picks a score.
            concentrationRate = planFinishStampDTO.getConcentrationRate() != null ? planFinishStampDTO.getConcentrationRate() : 0;
            taskItemDatas = PlanFinishConfirmationTaskAdapter.TaskItemData.buildTaskItemDatas(context, feedJson.feedDatasJson.getCategoryDTOs(), feedJson.feedDatasJson.getTaskDTOs());
            taskCount = taskItemDatas.size();
            doneTaskCount = doneTask;
            userName = feedJson.userDTO.getName();
            feedId = feedJson.id;
            this.feedJson = feedJson;
        }

        public float getAchievementRate() {
            return achievementRate;
        }

        public String getAchievementRateString() {
            // Truncates rather than rounds: 0.756 becomes 75 and is shown as "75%".
            return String.format("%d%%", (int) (achievementRate * 100));
        }

        public String getBodyHint() {
            return String.format(context.getString(R.string.message_plan_finish_comment), userName);
        }

        public String getCompletePlanString() {
            // Done tasks over all tasks, for example "3/5".
            return doneTaskCount + "/" + taskCount;
        }

        public float getConcentrationRate() {
            return concentrationRate;
        }

        public Drawable getHeaderLayoutBackground() {
            Drawable backgroundDrawable;
            // Thresholds: 0.85 gives green, 0.5 gives yellow, and 0.39 gives red.
            if (achievementRate >= 0.8) {    //초과달성시
                backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.gradient_green_background);
            } else if (0.8 > achievementRate && achievementRate >= 0.4) {    //정상달성
                backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.gradient_yellow_background);
            } else {     //목표부족
                backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.gradient_red_background);
            }
            return backgroundDrawable;
        }

        public String getPlanFinishConfirmationBody() {
            return planFinishConfirmationBody;
        }

        /**
         * A fresh stamp carries today's date and no server id, because the server creates it.
         */
        public PlanFinishStampDTO getPlanFinishStampDTO(String body, float concentrationRate) {
            PlanFinishStampDTO planFinishStampDTO = new PlanFinishStampDTO();
            planFinishStampDTO.setDate(DateProvider.getInstance().getTodayIntDate());
            planFinishStampDTO.setTimestamp(CommonKt.getNowInSecond());
            planFinishStampDTO.setConcentrationRate(concentrationRate);
            planFinishStampDTO.setBody(body);
            return planFinishStampDTO;
        }

        /**
         * The title reads as modify when editing either a feed or an existing local stamp, and as
         * write only for a first post.
         */
        public String getToolbarTitle() {
            String result;
            if (feedId != -1) { //일일 계획 완료 짧은 피드 수정, 기존 피드 수정하기
                result = context.getString(R.string.label_feed_modify);
            } else if (isUpdate) {
                result = context.getString(R.string.label_feed_modify);
            } else {//일일 계획 완료 짧은 피드 만들기
                result = context.getString(R.string.label_write);
            }

            return result;
        }

        public String getTotalStudyTimeString() {
            return DateUtil.getDoneTimeText(doneSecond);
        }

        /**
         * Unlike the create DTO, this one sets no date and carries the server id of the existing
         * stamp; it also updates the model's body as a side effect.
         */
        public PlanFinishStampDTO getUpdatePlanFinishStampDTO(String body, float concentrationRate) {
            PlanFinishStampDTO planFinishStampDTO = new PlanFinishStampDTO();
            planFinishConfirmationBody = body;
            planFinishStampDTO.setTimestamp(CommonKt.getNowInSecond());
            planFinishStampDTO.setBody(planFinishConfirmationBody);
            planFinishStampDTO.setServerId(planFinishServerId);
            planFinishStampDTO.setConcentrationRate(concentrationRate);
            return planFinishStampDTO;
        }

        /**
         * Negative values are treated the same as zero.
         */
        public boolean isConcentrationRateZero() {
            return concentrationRate <= 0 ? true : false;
        }

    }

    /* Listeners */

    interface OnResopnsePlanFinishConfirmationListener {

        /**
         * A goDetailFeedId of -1 closes the screen instead of opening the detail page.
         */
        void onSuccess(long goDetailFeedId);

        void onFailed(Exception exception);
    }

    interface OnResopnsePlanFinishCreateListener {

        /**
         * postResultFeed is the id broadcast in SuccessPlanFinishCreateEvent; goDetailFeed picks
         * the navigation target, or finishes the screen when it is -1.
         */
        void onSuccess(long goDetailFeed, long postResultFeed);

        void onFailed(Throwable exception);
    }

    public interface OnLoadViewModelLisener {
        void onSuccess(ViewModel viewModel);

        void onFailed(Exception e);
    }

}
