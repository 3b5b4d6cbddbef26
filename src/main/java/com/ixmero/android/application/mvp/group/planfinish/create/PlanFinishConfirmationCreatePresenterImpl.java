/*
 * Drives the screen for writing a new daily plan-finish confirmation post or editing an existing
 * one. onAfterViews picks the path by feedId. With -1 it builds a ViewModel at once from local
 * user data. With any other id it loads an existing feed asynchronously behind a loading dialog.
 * Both paths store the ViewModel in a field, push its derived texts, header drawable and rate into
 * the view, and fill the shared task adapter. The post button then either opens a confirm dialog
 * for a new post or sends an update at once, while onClickConfirmPostDialog sends the create
 * request.
 */
package com.ixmero.android.application.mvp.group.planfinish.create;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.draradex.proto.R;
import com.google.gson.Gson;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.CommonKt;
import com.ixmero.android.application.entity.interfaces.TaskSortOption;
import com.ixmero.android.application.entity.interfaces.TaskState;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.DayState;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.SuccessPlanFinishConfirmationEvent;
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater;
import com.ixmero.android.application.mvp.group.planfinish.helper.PlanFinishConfirmationTaskAdapter;
import com.ixmero.android.application.mvp.group.planfinish.helper.PlanFinishConfirmationTaskAdapter.TaskItemData;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.server.json.sync.CategoryDTO;
import com.ixmero.android.application.server.json.sync.DayDTO;
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO;
import com.ixmero.android.application.server.json.sync.TaskDTO;
import com.ixmero.android.application.server.json.sync.TaskDateDTO;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.StudyMateEventTraking;
import com.ixmero.application.util.DateUtil;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Managed bean whose injected fields are filled by its subclass's init step; onAfterInject must
 * run before any method that touches view.
 */
@EBean
public class PlanFinishConfirmationCreatePresenterImpl implements PlanFinishConfirmationCreatePresenter {

    @Bean(PlanFinishConfirmationCreateInteractorImpl.class)
    PlanFinishConfirmationCreateInteractor interactor;

    PlanFinishConfirmationCreatePresenter.View view;
    /**
     * Null until a load succeeds; onClickPostButton checks this field and ignores clicks while it
     * is null.
     */
    ViewModel viewModel;

    @Bean
    StudyMateEventTraking studyMateEventTraking;

    @RootContext
    Context context;

    /**
     * Must be called before onAfterViews, since every later callback writes to this view.
     */
    @Override
    public void onAfterInject(PlanFinishConfirmationCreatePresenter.View view) { this.view = view; }

    @Override
    public void onAfterViews(final long feedId) {
        // -1 is the marker for a brand-new post; any other value is the id of an existing feed to
        // edit.
        if(feedId == -1){
            viewModel = interactor.loadViewModel();
            // Stored on the model so onClickPostButton can later choose the create path from the
            // model alone.
            viewModel.feedId = feedId;
            setViewText(viewModel);
            view.setTitle(viewModel.getToolbarTitle(feedId));
            // Uses the field directly, so getAdapter must already have created the adapter.
            adapter.setDatas(viewModel.taskItemDatas);
            adapter.notifyDataSetChanged();
        } else {
            view.showLoadingDialog();
            // The listener parameter shadows the field, hence the qualified this on the next line
            // to keep the loaded model.
            interactor.loadViewModel(feedId,new OnLoadViewModelLisener() {
                @Override
                public void onSuccess(ViewModel viewModel) {
                    PlanFinishConfirmationCreatePresenterImpl.this.viewModel = viewModel;
                    viewModel.feedId = feedId;
                    setViewText(viewModel);
                    view.setTitle(viewModel.getToolbarTitle(feedId));
                    // Only the edit path fills the body and focuses it, because only an existing
                    // post has text to show.
                    view.setBody(viewModel.getPlanFinishConfirmationBody());
                    view.setFocusAtBody();
                    adapter.setDatas(viewModel.taskItemDatas);
                    adapter.notifyDataSetChanged();
                    view.dismissLoadingDialog();
                }

                @Override
                public void onFailed(Exception e) {
                    // On failure viewModel stays null, so a later post click is ignored.
                    e.printStackTrace();
                    view.dismissLoadingDialog();
                }
            });
        }

    }

    /**
     * Shared by both load paths so a new post and an edited post get the same header, time, hint
     * and rate display.
     */
    private void setViewText(ViewModel viewModel) {
        view.setCompletePlan(viewModel.getCompletePlanString());
        view.setHeaderLayoutBackgroundImage(viewModel.getHeaderLayoutBackground());
        view.setTotalStudyTime(viewModel.getTotalStudyTimeString());
        view.setBodyHint(viewModel.getBodyHint());
        view.setAchieveRateString(viewModel.getAchievementRateString());
        view.setAchieveRate(viewModel.getAchievementRate());
    }

    /**
     * Created lazily by getAdapter and reused across reloads; its data is replaced, never the
     * adapter itself.
     */
    PlanFinishConfirmationTaskAdapter adapter;

    @Override
    public PlanFinishConfirmationTaskAdapter getAdapter() {
        if(adapter == null) {
            adapter = new PlanFinishConfirmationTaskAdapter();
            adapter.notifyDataSetChanged();
        }
        return adapter;
    }

    @Override
    public void onClickConfirmPostDialog(String body) {
        view.showLoadingDialog();
        interactor.confirmPlanFinishConfirmation(viewModel.getPlanFinishStampDTO(body), new OnResopnsePlanFinishConfirmationListener() {
            @Override
            public void onSuccess() {
                view.dismissLoadingDialog();
                OttoUtil.getInstance().postInMainThread(new SuccessPlanFinishConfirmationEvent());
                view.finish();
                studyMateEventTraking.event(R.string.event_plan_finish_create_click_complete);
            }

            @Override
            public void onFailed(Exception e) {
                e.printStackTrace();
                view.dismissLoadingDialog();
                view.showToastMessage(context.getString(R.string.message_unexpected_error_has_occurred));
            }
        });
    }

    @Override
    public void onClickPostButton(String body) {
        // Ignores the click until a model exists.
        if(viewModel == null) return;
        // New posts go through a confirmation dialog first; edits are sent at once.
        if(viewModel.feedId == -1){
            view.showPostDialog(body);
        } else {
            view.showLoadingDialog();
            // Building the update DTO also writes the new body into the model, so the feed JSON
            // built on success already holds the edited text.
            interactor.confirmUpdatePlanFinishConfirmation(viewModel.getUpdatePlanFinishStampDTO(body),
                    new OnResopnsePlanFinishConfirmationListener() {
                @Override
                public void onSuccess() {
                    view.dismissLoadingDialog();
                    // Hands back the edited post as a JSON feed list item.
                    view.onCompleteModifyPlanFinishConfirmation(viewModel.getCurrentFeedString());
                    view.finish();
                }

                @Override
                public void onFailed(Exception e) {
                    // A NetworkError gets the connection message; any other exception gets the
                    // generic error message.
                    if(e instanceof NetworkError) {
                        view.dismissLoadingDialog();
                        view.showToastMessage(context.getString(R.string.message_connect_network));
                    } else {
                        view.dismissLoadingDialog();
                        view.showToastMessage(context.getString(R.string.message_unexpected_error_has_occurred));
                    }
                }
            });
        }
    }

    /**
     * Callback for both the create and the update request.
     */
    interface OnResopnsePlanFinishConfirmationListener{

        void onSuccess();

        void onFailed(Exception e);
    }

    /**
     * Holds one post's figures in one of two modes. The User constructor fills doneTaskCount and
     * taskCount for a new post. The FeedJson constructor fills doneTask, totalTask and feedJson
     * for an edit, and a non-null feedJson marks edit mode.
     */
    public static class ViewModel {
        Context context;
        public String userName;
        public int date;
        public String image;
        public float achievementRate = 0;
        public int doneSecond = 0;
        public int taskCount = 0;
        public int doneTaskCount = 0;
        public List<TaskItemData> taskItemDatas = new ArrayList<>();
        /**
         * -1 by default, which matches the presenter's marker for a new post.
         */
        public long feedId = -1;
        public String body;
        public List<CategoryDTO> categoryDTOs;
        public List<TaskDTO> taskDTOs;

        public String planFinishConfirmationBody;
        //feed view
        public long userId;
        public long planFinishServerId;
        public long timeStamp;

        public int doneTask;

        public int totalTask;

        public FeedJson feedJson;

        /**
         * Reads the rate and done seconds for today's int date from the user. A task counts as
         * done when its rate is at least 1.0. For example, rates 1.0, 0.5 and 1.2 give
         * doneTaskCount 2 and taskCount 3.
         */
        public ViewModel(User user, Context context){
            this.context = context;

            userName = user.getName();

            int today = DateProvider.getInstance().getTodayIntDate();
            achievementRate = user.achievementRate(today);

            doneSecond = (int)user.doneSecond(today);


            setTaskItemDatas(user);

            taskCount = taskItemDatas.size();

            for(TaskItemData taskItemData : taskItemDatas){
                if(taskItemData.achivementRate >= 1.0f){
                    doneTaskCount++;
                }
            }
        }

        // 수정 할 때 사용
        public ViewModel(FeedJson feedJson, Context context){
            // Takes the body, the server id and the task and category lists from the feed's stamp
            // payload, so the figures shown are the ones stored with the post.
            this.context = context;
            PlanFinishStampDTO planFinishStampDTO = feedJson.feedDatasJson.getPlanFinishStampDTO();

            userId = feedJson.userDTO.getServerId();
            planFinishConfirmationBody = planFinishStampDTO.getBody();
            planFinishServerId = planFinishStampDTO.getServerId();
            // loggedAt is in seconds; it is multiplied by 1000 before the cast, so 1.5 becomes
            // 1500 ms.
            timeStamp = (long)(feedJson.loggedAt * 1000);

            categoryDTOs = feedJson.feedDatasJson.getCategoryDTOs();
            taskDTOs = feedJson.feedDatasJson.getTaskDTOs();

            achievementRate = TaskDTO.Companion.getAchievementRateToPlanFinalConfirmation(taskDTOs);

            userName = feedJson.userDTO.getName();

            // Counts every task DTO, including those later skipped from the item list for having
            // no day.
            totalTask = taskDTOs.size();

            doneTask = TaskDTO.Companion.getDoneTaskCountToPlanFinalConfirmation(taskDTOs);

            doneSecond = TaskDTO.Companion.getTodayDoneSecondToPlanFinalConfirmation(taskDTOs);

            setTaskItemDatas();

            this.feedId = feedJson.id;

            this.feedJson = feedJson;
        }

        /**
         * Builds rows from the feed's DTOs. Categories are indexed by server id so each task can
         * look up its color. The first day of a task's first date is treated as that task's day.
         */
        private void setTaskItemDatas() {
            int categoryColor;

            Map<Long, CategoryDTO> categoryMap = new HashMap<Long, CategoryDTO>();
            // The loop alone would handle an empty list; categoryDTOs must still be non-null for
            // this check.
            if(!categoryDTOs.isEmpty()) {
                for (CategoryDTO categoryDTO : categoryDTOs) {
                    categoryMap.put(categoryDTO.getServerId(), categoryDTO);
                }
            }


            List<TaskDTO> sortedTasks = TaskDTO.Companion.sort(taskDTOs);

            for(TaskDTO task : sortedTasks){

                // Tasks with no dates or no days give no row, because no day data exists to show.
                if(task.getTaskDates() == null || task.getTaskDates().isEmpty()) continue;

                if(task.getTaskDates().get(0).getDays() == null || task.getTaskDates().get(0).getDays().isEmpty()) continue;

                DayDTO today = task.getTaskDates().get(0).getDays().get(0);

                TaskItemData taskItemData = new TaskItemData();
                // Without a matching category, categoryColor keeps the TaskItemData default.
                if(categoryMap.get(task.getCategoryServerId()) != null) {
                    CategoryDTO categoryDTO = categoryMap.get(task.getCategoryServerId());
                    // Color.parseColor throws IllegalArgumentException if the stored color string
                    // is not a recognized color.
                    categoryColor = Color.parseColor(categoryDTO.getColor());
                    taskItemData.categoryColor = categoryColor;
                }
                taskItemData.achivementRate = today.achievementRate(task.getType());

                taskItemData.taskType = task.getType();

                // Row text by task type: amount-based types show done and expected amounts with
                // the time appended to the name, time tasks show only the duration, and check
                // tasks put the name in the subtitle with an empty title.
                switch (task.getType()){
                    case daily:
                    case total_by_time:
                        taskItemData.taskTitle = task.getName() + DateUtil.formatToHHMMSSStringByTaskType(context, today.getDoneSecond(), task.getType());
                        taskItemData.taskSubTitle = today.getDoneAmount() + " / " + today.getExpectAmount() + " " + task.getUnit();
                        taskItemData.taskSmallSubTitle = "";
                        break;
                    case range_by_time:
                        taskItemData.taskTitle = task.getName() + DateUtil.formatToHHMMSSStringByTaskType(context, today.getDoneSecond(), task.getType());
                        taskItemData.taskSubTitle = today.getDoneAmount() + " / " + today.getExpectAmount() + " " + task.getUnit();
                        // range_by_time also shows its start and end points, for example "10-25".
                        taskItemData.taskSmallSubTitle = today.getStartPoint() + "-" + today.getEndPoint();
                        break;
                    case time:
                        taskItemData.taskTitle = task.getName();
                        taskItemData.taskSubTitle = DateUtil.getDoneTimeText(today.getDoneSecond());
                        taskItemData.taskSmallSubTitle = "";
                        break;
                    case check:
                        taskItemData.taskTitle = "";
                        taskItemData.taskSubTitle = task.getName();
                        taskItemData.taskSmallSubTitle = "";
                        break;
                    default:
                        taskItemData.taskTitle = "";
                        taskItemData.taskSubTitle = "";
                        taskItemData.taskSmallSubTitle = "";
                }
                taskItemDatas.add(taskItemData);
            }
        }

        /**
         * Builds rows from local data, keeping only tasks that are in progress today and whose
         * today day exists and is not an off day.
         */
        private void setTaskItemDatas(User user) {
            int categoryColor;

            // No active tasks means an empty list, so taskCount stays 0.
            if(user.getNoArchivedTasks().isEmpty()) return;

            List<Task> sortedTasks = Task.Companion.sort(user.getNoArchivedTasks(), TaskSortOption.Plan_Finish_Confirmation);
            for(Task task : sortedTasks){

                if( task.getState().equals(TaskState.TodayInProgress) &&
                        task.getToday() != null &&
                        !task.getToday().getState().equals(DayState.OffDay)) {

                    Day today = task.getToday();

                    TaskItemData taskItemData = new TaskItemData();
                    if(task.getCategory() != null) {
                        // The stored category color is cast to int to be used as a color value.
                        categoryColor = (int) task.getCategory().getColor();
                        taskItemData.categoryColor = categoryColor;
                    }
                    // Here the rate is read straight from the day, while the DTO path computes it
                    // from the task type.
                    taskItemData.achivementRate = today.getAchievementRate();

                    taskItemData.taskType = task.getType();
                    switch (task.getType()) {
                        case daily:
                        case total_by_time:
                            taskItemData.taskTitle = task.getName() + DateUtil.formatToHHMMSSStringByTaskType(context, today.getDoneSecond(), task.getType());
                            taskItemData.taskSubTitle = today.getDoneAmount() + " / " + today.getExpectAmount() + " " + task.getUnit();
                            taskItemData.taskSmallSubTitle = "";
                            break;
                        case range_by_time:
                            taskItemData.taskTitle = task.getName() + DateUtil.formatToHHMMSSStringByTaskType(context, today.getDoneSecond(), task.getType());
                            taskItemData.taskSubTitle = today.getDoneAmount() + " / " + today.getExpectAmount() + " " + task.getUnit();
                            taskItemData.taskSmallSubTitle = today.getStartPoint() + "-" + today.getEndPoint();
                            break;
                        case time:
                            taskItemData.taskTitle = task.getName();
                            taskItemData.taskSubTitle = DateUtil.getDoneTimeText(today.getDoneSecond());
                            taskItemData.taskSmallSubTitle = "";
                            break;
                        case check:
                            taskItemData.taskTitle = "";
                            taskItemData.taskSubTitle = task.getName();
                            taskItemData.taskSmallSubTitle = "";
                            break;
                        default:
                            taskItemData.taskTitle = "";
                            taskItemData.taskSubTitle = "";
                            taskItemData.taskSmallSubTitle = "";
                    }

                    taskItemDatas.add(taskItemData);
                }
            }
        }

        /**
         * Splits seconds into h:m:s; for example, 3725 gives 1, 2 and 5. Zero gives "00:00:00" for
         * time tasks and an empty string otherwise. Non-zero values get a " | " prefix.
         */
        private String doneTimeString(int doneSecondInt, TaskType taskType) {
            int hour, minute, second;
            hour = doneSecondInt / 3600;
            minute = doneSecondInt % 3600 / 60;
            second = doneSecondInt % 60;
            String doneTimeStringWithPrefix;
            if (hour == 0 && minute == 0 && second == 0) {
                return taskType == TaskType.time ? "00:00:00" : "";
            } else {
                doneTimeStringWithPrefix = " | "
                        + context.getString(R.string.format_hour_minute_second_colon, hour, minute, second);
            }

            return doneTimeStringWithPrefix;
        }


        // 단위 String들
        public String getCompletePlanString() {
            // Edit mode, marked by a non-null feedJson, shows doneTask/totalTask; a new post shows
            // doneTaskCount/taskCount.
            return feedJson != null ? doneTask + "/" + totalTask : doneTaskCount + "/" + taskCount;
        }

        public String getTotalStudyTimeString() {
            return DateUtil.getDoneTimeText(doneSecond);
        }

        public String getBodyHint() {
            // Puts the user's name in front of a fixed prompt text.
            return userName + "님,오늘 하루 어땠나요";
        }

        public String getAchievementRateString() {
            // Truncates rather than rounds, so 0.756 gives 75 and the text "75%"; %% prints a
            // literal percent sign.
            String achieveRateStr = String.format("%d%%", (int)(achievementRate * 100));
            return achieveRateStr;
        }

        public String getToolbarTitle(long feedId) {
            // Returns one of two fixed labels depending on whether feedId is the new-post marker
            // -1.
            return feedId == -1 ? "작성" : "수정";
        }


        // 아래 3가지는 겟터
        public float getAchievementRate() {
            return achievementRate;
        }

        public String getPlanFinishConfirmationBody(){
            return planFinishConfirmationBody;
        }

        /**
         * A rate of at least 0.80 gives green, at least 0.40 gives yellow, and everything else
         * gives red. That includes negative values and NaN, since every comparison with NaN is
         * false.
         */
        public Drawable getHeaderLayoutBackground() {
            if (achievementRate >= 0.80) {
                Drawable testDrawable = ContextCompat.getDrawable(context, R.drawable.gradient_green_background);
                return testDrawable;
            } else if (achievementRate < 0.80 && achievementRate >= 0.40) {
                Drawable testDrawable = ContextCompat.getDrawable(context, R.drawable.gradient_yellow_background);
                return testDrawable;
            } else {
                Drawable testDrawable = ContextCompat.getDrawable(context, R.drawable.gradient_red_background);
                return testDrawable;
            }
        }

        /**
         * Create payload: it has the date and no server id, so the interactor receives a new
         * stamp.
         */
        public PlanFinishStampDTO getPlanFinishStampDTO(String body){

            PlanFinishStampDTO planFinishStampDTO = new PlanFinishStampDTO();
            planFinishStampDTO.setDate(DateProvider.getInstance().getTodayIntDate());
            planFinishStampDTO.setTimestamp(CommonKt.getNowInSecond());
            planFinishStampDTO.setBody(body);

            return planFinishStampDTO;
        }

        /**
         * Update payload: it has the server id and no date, and it also stores the body on the
         * model for getCurrentFeedString.
         */
        public PlanFinishStampDTO getUpdatePlanFinishStampDTO(String body){
            this.planFinishConfirmationBody = body;
            PlanFinishStampDTO planFinishStampDTO = new PlanFinishStampDTO();
            planFinishStampDTO.setTimestamp(CommonKt.getNowInSecond());
            planFinishStampDTO.setBody(planFinishConfirmationBody);
            planFinishStampDTO.setServerId(planFinishServerId);

            return planFinishStampDTO;
        }

        /**
         * Gson turns the rebuilt list item into a JSON string that the view can pass on.
         */
        public String getCurrentFeedString(){
            return new Gson().toJson(buildCurrentFeedListItem());
        }


        /**
         * Reads feedJson, so it only works in edit mode. It marks the item as edited and takes the
         * comment count from the size of the comments list.
         */
        private FeedListAdpater.FeedListItem buildCurrentFeedListItem(){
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
            feedListItem.totalTask = totalTask;

            feedListItem.dateTime = timeStamp;

            feedListItem.isEdited = true;

            feedListItem.planFinishConfirmationBody = planFinishConfirmationBody;

            feedListItem.commentCount = feedJson.comments.size();

            return feedListItem;
        }
    }

    /**
     * Result callback for loading an existing feed into a ViewModel.
     */
    public interface OnLoadViewModelLisener{
        void onSuccess(ViewModel viewModel);

        void onFailed(Exception e);
    }

    public interface OnLoadModifyViewListener{
        void onLoadModifyView();
    }
}
