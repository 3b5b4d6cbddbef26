/*
 * Builds and drives a feed entry's detail screen. It loads a ViewModel through the interactor and
 * pushes the ViewModel's derived texts, images and counts into the view. It also handles likes,
 * comment posting, editing and deletion, post edits, and deleting the feed itself.
 * ViewModel.setViewModel flattens a FeedJson into plain fields, chosen by which sub-DTO the feed
 * carries, and the ViewModel's getters turn those fields into strings, drawables and flags. The
 * presenter needs onAfterInject to set the view first and getVotedPeoplesAdapter to create the
 * likes adapter before any data loads, because refreshView writes to both. Callbacks change the
 * ViewModel's comment and like lists in place and then tell the view which positions changed,
 * while isLoading keeps onRefresh from starting a second load during a pending one.
 */
package com.ixmero.android.application.mvp.group.feed.impl;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.entity.realm.model.EmotionState;
import com.ixmero.android.application.entity.realm.model.HealthState;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.entity.realm.model.WakeUpStampBackgroundImageType;
import com.ixmero.android.application.entity.realm.model.group.MembershipForComment;
import com.ixmero.android.application.event.AlarmListRefreshEvent;
import com.ixmero.android.application.mvp.group.feed.helper.CommentDataService;
import com.ixmero.android.application.mvp.group.feed.helper.FeedDataService;
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater;
import com.ixmero.android.application.mvp.group.feed.helper.TodayPlanBriefItemData;
import com.ixmero.android.application.mvp.group.feed.helper.VotedPeoplesAdapter;
import com.ixmero.android.application.mvp.group.feed.interfaces.FeedDetailInteractor;
import com.ixmero.android.application.mvp.group.feed.interfaces.FeedDetailPresenter;
import com.ixmero.android.application.mvp.group.feed.widget.CommentsView;
import com.ixmero.android.application.mvp.group.planstart.helper.TodayPlanItemData;
import com.ixmero.android.application.mvp.group.planstart.helper.TodayPlanListAdapter;
import com.ixmero.android.application.mvp.post.write.GroupPostData;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.android.application.server.ctrls.v1.CommentsCtrl;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.server.json.post.GroupPostJson;
import com.ixmero.android.application.server.json.sync.CategoryDTO;
import com.ixmero.android.application.server.json.sync.DiaryDTO;
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO;
import com.ixmero.android.application.server.json.sync.PlanStartStampDTO;
import com.ixmero.android.application.server.json.sync.StopwatchLogDTO;
import com.ixmero.android.application.server.json.sync.TaskDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.android.application.server.json.sync.WakeUpStampDTO;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.application.mvc.controller.activity.image.gallery.GalleryItemData;
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerAdapter;
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerItemFragment;
import com.ixmero.application.util.DateUtil;

import java.lang.reflect.Type;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FeedDetailPresenterImpl implements FeedDetailPresenter {
    /**
     * Display state for one feed: setViewModel fills the fields, and the getters read them back as
     * view-ready values. Several getters, and the plan-start branch of setViewModel, read the
     * context field directly, so it must be assigned before those are called.
     */
    public static class ViewModel{
        /**
         * Comments in display order; the presenter's position arguments index straight into this
         * list, so every insert, remove or replace here must match what the view is told.
         */
        public List<CommentsView.CommentItem> commentItems;
        public boolean like;
        public long feedId;
        public long feedAbleId;
        /**
         * Users who liked the feed; addVotesPeople and removeVotesPeople keep this list, like and
         * likesCount moving together.
         */
        public List<VotedPeoplesAdapter.VotedUser> likes = new ArrayList<>();
        public long likesCount;
        public String userName;
        public String taskName;
        public FeedJson.FeedAbleType feedAbleType;
        public String profileImage;
        public String content;
        /**
         * Boxed so that null can mean no wake-up stamp; the wake-up date and time getters unbox it
         * and are reached only for wake-up feeds.
         */
        public Long wakeUpTimeStamp;
        private WakeUpStampBackgroundImageType backgroundImageType;
        private String builtInBackgroundImage;
        private String customBackgroundImage;
        /**
         * Drawable for the wake-up stamp, or null when the stamp uses a custom image string
         * instead.
         */
        private Integer backgroundImageRes;
        /**
         * Treated as a fraction: the header colour thresholds compare it with 0.40 and 0.80, and
         * the percent text multiplies it by 100.
         */
        private float achievementRate;
        private int todayStudyTime;
        private float concentrationRate;
        /**
         * With todayPlanCount this sum decides whether the plan-start detail count is shown and
         * feeds the "total (a/b)" text.
         */
        private int todayTodoPlanCount;
        private int todayPlanCount;
        /**
         * Seconds done, formatted by DateUtil for the classic layout and passed raw to the
         * improvement layout.
         */
        private int doneSecond;
        private int doneTask;
        private int totalTask;

        public EmotionState emotionState;
        public HealthState healthState;
        public String goodThingText;
        public String badThingText;
        public String improvementThingText;

        /**
         * Passed unchanged to the view alongside the comments.
         */
        private List<MembershipForComment> membershipForComments;
        public List<String> diaryImages;
        public List<String> postImages;
        /**
         * Rows for the plan-start task list, built from the sorted task list in setViewModel.
         */
        private List<TodayPlanItemData> todayPlanItemDatas;
        private String planFinishConfirmationBody;
        /**
         * Raw task list for plan-finish feeds and the plan-start-sorted list for plan-start feeds;
         * the plan detail screen and the brief items in the feed snapshot both read it.
         */
        private List<TaskDTO> taskDTOs;
        private List<CategoryDTO> categoryDTOs;
        /**
         * Server id of the feed's author, used to open that user's wall and to mark the author
         * among the comments.
         */
        private long userId;

        public String unitOfLog;
        /**
         * Zero when the stopwatch log has no amount, which hides the amount views and drops the
         * amount from the log sentence.
         */
        public long amountOfLog;
        /**
         * Logged duration in whole seconds; both time-text getters split it into hours, minutes
         * and seconds.
         */
        public long timeOfLog;
        public boolean isEditied;
        /**
         * Milliseconds, converted from the feed's loggedAt in setViewModel.
         */
        public long dateTime;
        /**
         * True only when the author's server id equals the current user's id; gates the modify
         * menu and the pre-studymate checks.
         */
        public boolean isSameUser;
        public String postBody;
        /**
         * Defaults to a normal position, so the pre-studymate restrictions apply only when
         * something replaces this value.
         */
        public UserPosition userPosition = new UserPosition.Normal();

        /**
         * Linear scan that returns the index of the first comment with the given id, or -1. The
         * counter starts at -1 and is raised before each check, so the first item is index 0. For
         * ids [10, 20, 30] and commentId 20, the counter is 1 when it matches, so the method
         * returns 1.
         */
        public int getCommentPosition(long commentId) {
            int position = -1;
            for (CommentsView.CommentItem commentItem : commentItems) {
                position++;

                if (commentItem.getCommentId() == commentId) {
                    return position;
                }
            }

            return -1;
        }

        /**
         * Fills every field from the server feed. It sets the common fields first, and then each
         * optional stamp block overwrites some of them. Order matters: a plan-finish or plan-start
         * block replaces content, isEditied and profileImage, and a group-post block replaces
         * isEditied. If more than one block were present, the later block would win for the fields
         * they share. Caller-supplied memberships are stored as given.
         */
        public void setViewModel(FeedJson feedJson, long currentUserId, List<MembershipForComment> membershipForComments) {
            this.membershipForComments = membershipForComments;
            TaskDTO taskDTO = feedJson.feedDatasJson.getTaskDTO();
            DiaryDTO diaryDTO = feedJson.feedDatasJson.getDiaryDTO();
            StopwatchLogDTO stopwatchLogDTO = feedJson.feedDatasJson.getStopwatchLogDTO();
            WakeUpStampDTO wakeUpStampDTO = feedJson.feedDatasJson.getWakeUpStampDTO();
            PlanFinishStampDTO planFinishStampDTO = feedJson.feedDatasJson.getPlanFinishStampDTO();
            PlanStartStampDTO planStartStampDTO = feedJson.feedDatasJson.getPlanStartStampDTO();
            GroupPostJson groupPostJson = feedJson.feedDatasJson.getGroupPostJson();

            // Diary images arrive as a JSON array string; any parse failure is swallowed and
            // leaves this list empty, so diaryImages is never null after this method.
            List<String> images = new ArrayList<>();
            if (diaryDTO != null) {
                if (diaryDTO.getImages() != null) {
                    try {
                        // The anonymous TypeToken subclass keeps the List<String> element type
                        // that erasure would otherwise drop, so Gson builds a list of strings.
                        Type type = new TypeToken<List<String>>() {
                        }.getType();
                        images.addAll((List<String>) new Gson().fromJson(diaryDTO.getImages(), type));
                    } catch (Exception e) {

                    }
                }
            }

            // Scales seconds to milliseconds; the cast drops any leftover fraction, so 12.3456
            // seconds becomes 12345 ms.
            long loggedAt = (long) (feedJson.loggedAt * 1000);

            this.userId = feedJson.userDTO.getServerId();
            this.userName = feedJson.userDTO.getName();
            // The null check comes first because comparing the boxed server id with the primitive
            // currentUserId unboxes it.
            this.isSameUser = feedJson.userDTO.getServerId() != null && feedJson.userDTO.getServerId() == currentUserId;
            this.taskName = taskDTO != null ? taskDTO.getName() : null;
            // Time and amount default to 0 when there is no stopwatch log or the log lacks the
            // value.
            this.timeOfLog = stopwatchLogDTO != null && stopwatchLogDTO.getResultSecond() != null ? stopwatchLogDTO.getResultSecond() : 0;
            this.amountOfLog = stopwatchLogDTO != null && stopwatchLogDTO.getResultAmount() != null ? stopwatchLogDTO.getResultAmount() : 0;
            this.dateTime = loggedAt;
            this.profileImage = feedJson.userDTO != null && feedJson.userDTO.getProfileImage() != null ? feedJson.userDTO.getProfileImage() : null;
            // Empty for non-diary feeds here; the plan-stamp blocks below may replace it with
            // their own body.
            this.content = diaryDTO != null ? diaryDTO.getBody() : "";
            this.diaryImages = images;
            // The raw feedable type string decides which layout, title, icon and tracking events
            // the rest of the class uses.
            this.feedAbleType = FeedJson.FeedAbleType.from(feedJson.feedableType);
            this.unitOfLog = taskDTO != null && taskDTO.getUnit() != null ? taskDTO.getUnit() : null;
            this.like = feedJson.voted;
            this.feedId = feedJson.id;
            this.feedAbleId = feedJson.feedableId;
            this.likesCount = feedJson.likesCount;
            // Builds the comment list from the server comments; later comment posts and deletes
            // change this list in place.
            this.commentItems = CommentsView.CommentItem.Companion.getCommentItems(feedJson.comments);

            // Appends to the list created with the field, so each voted user becomes one VotedUser
            // in server order.
            for (UserDTO userDTO : feedJson.votedUsers) {
                likes.add(new VotedPeoplesAdapter.VotedUser.Builder()
                        .id(userDTO.getNotNullServerId())
                        .profileImage(userDTO.getProfileImage())
                        .userName(userDTO.getName())
                        .isManager(userDTO.isManager())
                        .build());
            }

            // Default edited flag from the diary; the stamp and post blocks below overwrite it for
            // their own feed types.
            this.isEditied = diaryDTO != null && diaryDTO.getEdited() != null ? diaryDTO.getEdited() : false;

            if (wakeUpStampDTO != null) {
                this.wakeUpTimeStamp = wakeUpStampDTO.getTimeStampMillisecond();
                this.builtInBackgroundImage = wakeUpStampDTO.getBuiltInBackgroundImage() == null ? null : wakeUpStampDTO.getBuiltInBackgroundImage();
                // The server spells the built-in type with a hyphen, which is not a valid enum
                // constant name, so that value is mapped by hand. Any other non-null value goes
                // through valueOf, which throws IllegalArgumentException for a name the enum
                // lacks.
                if (wakeUpStampDTO.getBackgroundImageType() == null) {
                    this.backgroundImageType = null;
                } else if (wakeUpStampDTO.getBackgroundImageType().equals("built-in")) {
                    this.backgroundImageType = WakeUpStampBackgroundImageType.built_in;
                } else {
                    this.backgroundImageType = WakeUpStampBackgroundImageType.valueOf(wakeUpStampDTO.getBackgroundImageType());
                }
                // Chosen from the raw type string rather than the mapped enum; the result is null
                // only for the custom type.
                this.backgroundImageRes = getBackgroundImage(wakeUpStampDTO);
                this.customBackgroundImage = wakeUpStampDTO.getCustomBackgroundImage() != null ? wakeUpStampDTO.getCustomBackgroundImage() : null;
            }

            // Plan-finish feeds carry the full task list; the rate, counts and done seconds are
            // all derived from it by TaskDTO helpers.
            if (planFinishStampDTO != null) {
                this.categoryDTOs = feedJson.feedDatasJson.getCategoryDTOs();

                List<TaskDTO> taskDTOs = feedJson.feedDatasJson.getTaskDTOs();
                this.profileImage = feedJson.userDTO.getProfileImage();
                this.taskDTOs = taskDTOs;
                this.achievementRate = TaskDTO.Companion.getAchievementRateToPlanFinalConfirmation(taskDTOs);
                // Total is the plain list size, while the done count comes from the helper, giving
                // the "done/total" text such as 3/5.
                this.totalTask = taskDTOs.size();
                this.doneTask = TaskDTO.Companion.getDoneTaskCountToPlanFinalConfirmation(taskDTOs);
                this.doneSecond = TaskDTO.Companion.getTodayDoneSecondToPlanFinalConfirmation(taskDTOs);
                // Concentration defaults to 0 and the confirmation body to an empty string;
                // isShowPlanFinishConfirmationBody calls isEmpty on the body, so the body must not
                // be null.
                this.concentrationRate = planFinishStampDTO.getConcentrationRate() != null ? planFinishStampDTO.getConcentrationRate() : 0;
                this.planFinishConfirmationBody = planFinishStampDTO.getBody() != null ? planFinishStampDTO.getBody() : "";
                // When both states are present, isImprovementPlanFinishFeed becomes true, which
                // selects the detailed layout here and the update activity in the modify menu.
                if (planFinishStampDTO.getEmotionState() !=null)
                    this.emotionState = EmotionState.valueOf(planFinishStampDTO.getEmotionState());
                if (planFinishStampDTO.getHealthState() !=null)
                    this.healthState = HealthState.valueOf(planFinishStampDTO.getHealthState());

                // The three texts stay null when absent, which isFillGoodAndBadAndImprovementText
                // treats the same as empty.
                if (planFinishStampDTO.getGoodThingText() != null){
                    this.goodThingText = planFinishStampDTO.getGoodThingText();
                }
                if (planFinishStampDTO.getBadThingText() != null){
                    this.badThingText =  planFinishStampDTO.getBadThingText();
                }
                if (planFinishStampDTO.getImprovementThingText() != null){
                    this.improvementThingText = planFinishStampDTO.getImprovementThingText();
                }
                this.content = planFinishStampDTO.getBody();
                this.isEditied = planFinishStampDTO != null && planFinishStampDTO.getEdited() != null ? planFinishStampDTO.getEdited() : false;
            }

            // Plan-start feeds sort the tasks with sortUsingPlanStart first, and every count, the
            // expected seconds and the list rows come from that sorted list.
            if (planStartStampDTO != null) {
                this.categoryDTOs = feedJson.feedDatasJson.getCategoryDTOs();
                this.content = planStartStampDTO.getBody();
                List<TaskDTO> taskDTOs = feedJson.feedDatasJson.getTaskDTOs();
                List<TaskDTO> upTaskDTOs = TaskDTO.Companion.sortUsingPlanStart(taskDTOs);
                List<CategoryDTO> categoryDTOs = feedJson.feedDatasJson.getCategoryDTOs();
                this.taskDTOs = upTaskDTOs;

                this.profileImage = feedJson.userDTO.getProfileImage();
                this.totalTask = upTaskDTOs.size();
                this.todayStudyTime = TaskDTO.Companion.getTodayExpectSecondToPlanStart(upTaskDTOs);
                this.todayPlanCount = TaskDTO.Companion.getTodayPlanCountToPlanStart(upTaskDTOs);
                this.todayTodoPlanCount = TaskDTO.Companion.getTodayTodoPlanCountToPlanStart(upTaskDTOs);
                // This is the one place setViewModel reads context, so the context must be set
                // before loading a plan-start feed.
                this.todayPlanItemDatas = TodayPlanItemData.Companion.getTodayPlanItemDatas(context, upTaskDTOs, categoryDTOs);

                this.isEditied = planStartStampDTO != null && planStartStampDTO.getEdited() != null ? planStartStampDTO.getEdited() : false;
            }

            // A group post supplies its own body and image list and its own edited flag; content
            // keeps whatever the diary default set.
            if(groupPostJson != null){
                this.postBody = groupPostJson.getBody();
                this.postImages = groupPostJson.getImagesArray();
                this.isEditied = groupPostJson.isEdited() != null ? groupPostJson.isEdited() : false;
            }
        }

        /**
         * Splits timeOfLog into hours, minutes of the hour and seconds, and formats them with the
         * colon resource. For 3725 seconds: 1 hour, 62 % 60 = 2 minutes, 3725 % 60 = 5 seconds.
         */
        private String getTimeTextOfLogTimeView() {
            return String.format(context.getString(R.string.format_hour_minute_second_colon)
                    , TimeUnit.SECONDS.toHours(timeOfLog), TimeUnit.SECONDS.toMinutes(timeOfLog) % 60, TimeUnit.SECONDS.toSeconds(timeOfLog) % 60);
        }

        /**
         * Names longer than 7 characters are cut to their first 7 characters plus "...", so
         * "Alexandria" becomes "Alexand..."; shorter names are used whole. The cut name then fills
         * the feed type's title format, and unknown types get an empty title.
         */
        public String getTitle() {
            String shortName = userName;
            if (userName.length() > 7) {
                shortName = userName.substring(0, 7) + "...";
            }

            switch (feedAbleType) {
                case STUDY_LOG:
                    return String.format(context.getString(R.string.label_user_study_log), shortName);
                case STUDY_DIARY:
                    return String.format(context.getString(R.string.label_user_study_diary), shortName);
                case STUDY_WAKE_UP:
                    return String.format(context.getString(R.string.label_user_wake_up), shortName);
                case STUDY_PLAN_FINISH:
                    return String.format(context.getString(R.string.label_user_plan_finish), shortName);
                case STUDY_PLAN_START:
                    return String.format(context.getString(R.string.label_user_plan_start), shortName);
                case GROUP_POST:
                    return String.format(context.getString(R.string.label_user_group_post), shortName);
                default:
                    return "";
            }
        }

        /**
         * Joins the optional task name, the relative date and, for edited feeds, the updated label
         * with " • " separators. With no task name, the text starts directly with the date.
         */
        public String getTaskNameAndDate() {
            if (isEditied) {
                return (this.taskName != null ? this.taskName + " • " : "") + DateUtil.getDateDiffText(dateTime) + " • " + context.getString(R.string.label_updated);
            } else {
                return (this.taskName != null ? this.taskName + " • " : "") + DateUtil.getDateDiffText(dateTime);
            }
        }

        /**
         * Study logs, plan starts, plan finishes and wake-ups use HTML resource sentences. The log
         * sentence includes the task, the spoken time and, only when amountOfLog is nonzero, the
         * amount joined directly to its unit, such as "30p ". Every other type gets just the user
         * name in bold.
         */
        public CharSequence getTextToUserName() {
            if (FeedJson.FeedAbleType.STUDY_LOG == this.feedAbleType) {
                return Html.fromHtml(context.getResources()
                        .getString(R.string.label_feed_timeLog_content, userName, taskName, getTimeTextOfLog() + " ", 0L != amountOfLog ? amountOfLog + unitOfLog + " " : ""));
            }else if(FeedJson.FeedAbleType.STUDY_PLAN_START == this.feedAbleType){
                return Html.fromHtml(context.getResources()
                        .getString(R.string.message_feed_plan_start_content, userName));
            }else if (FeedJson.FeedAbleType.STUDY_PLAN_FINISH == this.feedAbleType){
                return Html.fromHtml(context.getResources()
                        .getString(R.string.message_feed_plan_finish_confirmation_content, userName));
            }else if(FeedJson.FeedAbleType.STUDY_WAKE_UP == this.feedAbleType){
                return Html.fromHtml(context.getResources()
                        .getString(R.string.message_feed_wake_up_confirmation_content, userName));
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder(userName);
                // The bold span covers the whole name; inclusive flags make text inserted at
                // either edge bold too.
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, userName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                return builder;
            }
        }

        /**
         * Builds a spoken duration that skips the hour part when there are no full hours and the
         * minute part when minutes of the hour are 0, but always ends with the seconds part. For
         * 3605 seconds, it gives the hour text for 1 and the second text for 5. For 125 seconds,
         * it gives the minute text for 2 and the second text for 5.
         */
        private String getTimeTextOfLog() {
            return (TimeUnit.SECONDS.toHours(timeOfLog) > 0 ? String.format(context.getString(R.string.format_hour_text) + " ", TimeUnit.SECONDS.toHours(timeOfLog)) : "")
                    + (TimeUnit.SECONDS.toMinutes(timeOfLog) % 60 > 0 ? " " + String.format(context.getString(R.string.format_time_log_minute_text) + " ", TimeUnit.SECONDS.toMinutes(timeOfLog) % 60) : "")
                    + String.format(context.getString(R.string.format_time_log_second_text), TimeUnit.SECONDS.toSeconds(timeOfLog) % 60);
        }

        public boolean isLogType() {
            return FeedJson.FeedAbleType.STUDY_LOG == feedAbleType;
        }

        /**
         * Group posts share the diary icon, and study logs and any unlisted type fall to the time
         * icon.
         */
        public int getCategoryImageResId() {
            switch (feedAbleType) {
                case STUDY_DIARY:
                    return R.drawable.ic_feed_status_diary;
                case STUDY_WAKE_UP:
                    return R.drawable.ic_feed_status_sunny;
                case STUDY_PLAN_FINISH:
                    return R.drawable.ic_feed_status_achieve;
                case STUDY_PLAN_START:
                    return R.drawable.ic_feed_status_task;
                case GROUP_POST:
                    return R.drawable.ic_feed_status_diary;
                default:
                    return R.drawable.ic_feed_status_time;
            }
        }

        /**
         * Only diaries and group posts show free text here; the other types present their data
         * through their own layouts and get an empty string.
         */
        public String getContentText() {
            switch (this.feedAbleType) {
                case STUDY_DIARY:
                    return content;
                case GROUP_POST:
                    return postBody;
            }

            return "";
        }

        /**
         * -1 means no comment was targeted, so there is nothing to report. Otherwise it returns
         * true when the targeted id is absent from the loaded comments, which the presenter uses
         * to say the comment was deleted.
         */
        public boolean isNotMatchingCommentId(long commentId) {
            if (commentId == -1) {
                return false;
            }

            for (CommentsView.CommentItem commentItem : commentItems) {
                if (commentItem.getCommentId() == commentId) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Same rule as the comment check, applied to the id of a user who liked the feed.
         */
        public boolean isNotMatchingVotedUserId(long votedUserId) {
            if (votedUserId == -1) {
                return false;
            }

            for (VotedPeoplesAdapter.VotedUser user : likes) {
                if (user.id == votedUserId) {
                    return false;
                }
            }

            return true;
        }

        public boolean isWakeUpType() {
            return this.feedAbleType == FeedJson.FeedAbleType.STUDY_WAKE_UP;
        }

        public String getWakeUpConfirmationDateText() {
            // The resource pattern gets a trailing space. The Date wrapper only round-trips the
            // milliseconds, and DateFormat.format(Object) accepts the resulting Long as a Number.
            return new SimpleDateFormat(context.getString(R.string.format_yyyy_mm_dd) + " ", Locale.getDefault()).format(new Date(wakeUpTimeStamp).getTime());
        }

        public String getWakeUpConfirmationTimeText() {
            return new SimpleDateFormat(context.getString(R.string.format_a_hour_minute_colon), Locale.getDefault()).format(new Date(wakeUpTimeStamp).getTime());
        }

        public boolean isPlanFinsihType() {
            return this.feedAbleType == FeedJson.FeedAbleType.STUDY_PLAN_FINISH;
        }

        /**
         * Both states are set only by plan-finish stamps that send them, so this separates the
         * detailed plan-finish format from the older one.
         */
        public boolean isImprovementPlanFinishFeed() {
            return emotionState != null && healthState != null;
        }

        /**
         * All three texts must be non-empty; if any one is missing, the improvement layout shows
         * the single confirmation body instead.
         */
        public boolean isFillGoodAndBadAndImprovementText() {
            return this.goodThingText != null && !this.goodThingText.isEmpty()
                    && this.badThingText != null && !this.badThingText.isEmpty()
                    && this.improvementThingText != null && !this.improvementThingText.isEmpty();
        }

        public boolean isPlanStartType() {
            return this.feedAbleType == FeedJson.FeedAbleType.STUDY_PLAN_START;
        }

        public boolean isGroupPostType() {
            return this.feedAbleType == FeedJson.FeedAbleType.GROUP_POST;
        }

        /**
         * The sum must exceed 6: counts of 4 and 3 give 7, so the detail count is shown; 3 and 3
         * give 6, so it is hidden.
         */
        public boolean isShowPlanStartDetailCountView() {
            return todayPlanCount + todayTodoPlanCount > 6;
        }

        public boolean isDiaryType() {
            return FeedJson.FeedAbleType.STUDY_DIARY == this.feedAbleType;
        }

        public String getTotalStudyTime() {
            return DateUtil.getDoneTimeText(doneSecond);
        }

        public float getConcentrationRate() {
            return concentrationRate;
        }

        public String getTodayPlanCountString() {
            // The first + adds the two ints before any string joins in, so counts 4 and 3 yield "7
            // (4/3)".
            return todayPlanCount + todayTodoPlanCount + " (" + todayPlanCount + "/" + todayTodoPlanCount + ")";
        }

        public String getPlanDetail() {
            // Fills the detail message with the total task count.
            return String.format(context.getString(R.string.message_show_plan_detail), totalTask);
        }

        public String getPlanFinishConfirmationBody() {
            return planFinishConfirmationBody;
        }

        public boolean isShowPlanFinishConfirmationBody() {
            // Relies on the body being non-null, which only the plan-finish block guarantees; it
            // is called only from the plan-finish layout.
            return !this.planFinishConfirmationBody.isEmpty();
        }


        public String getCompletedPlan() {
            return doneTask + "/" + totalTask;
        }

        public float getAchievementRate() {
            return achievementRate;
        }

        /**
         * Rates of 0.80 and up get green, rates from 0.40 up to 0.80 get yellow, and anything
         * lower gets red. For example, 0.8 is green and 0.5 is yellow.
         */
        public Drawable getHeaderLayoutBackground() {
            if (achievementRate >= 0.80) {
                return ContextCompat.getDrawable(context, R.drawable.gradient_green_background);
            } else if (achievementRate < 0.80 && achievementRate >= 0.40) {
                return ContextCompat.getDrawable(context, R.drawable.gradient_yellow_background);
            } else {
                return ContextCompat.getDrawable(context, R.drawable.gradient_red_background);
            }
        }

        public String getAchievementRateString() {
            // Truncates rather than rounds, so 0.876 becomes 87 and the text "87%"; %% emits a
            // literal percent sign.
            return String.format("%d%%", (int) (achievementRate * 100));
        }

        /**
         * Group posts read postImages and every other type reads diaryImages; each image string
         * becomes one gallery item in list order.
         */
        public List<GalleryItemData> getGalleryItems(FeedJson.FeedAbleType feedAbleType) {
            List<String> images = null;
            switch (feedAbleType){
                case GROUP_POST:
                    images = this.postImages;
                    break;
                default:
                    images = this.diaryImages;
            }

            List<GalleryItemData> itemDataList = new ArrayList<>();
            for (String image : images) {
                GalleryItemData data = new GalleryItemData();
                data.setData(image);
                itemDataList.add(data);
            }

            return itemDataList;
        }

        public boolean isShowAmountOfLog() {
            return amountOfLog > 0;
        }

        /**
         * Acts only when not already liked: it sets like to true, appends the user and adds one to
         * the count. Repeated calls while liked change nothing.
         */
        public void addVotesPeople(VotedPeoplesAdapter.VotedUser votedUser) {
            if (!like) {
                like = !like;
                likes.add(votedUser);
                likesCount += 1;
            }
        }

        /**
         * Matches users by id, keeping the last match. When a match is found, it removes that
         * user, flips like and lowers the count by one; with no match, all three stay as they are.
         */
        public void removeVotesPeople(VotedPeoplesAdapter.VotedUser votedUser) {
            VotedPeoplesAdapter.VotedUser removingUser = null;
            for (VotedPeoplesAdapter.VotedUser user : likes) {
                if (user.id == votedUser.id) {
                    removingUser = user;
                }
            }

            if (removingUser != null) {
                likes.remove(removingUser);
                // XOR with true flips the flag.
                like ^= true;
                likesCount -= 1;
            }
        }

        /**
         * Serialises a list-item snapshot of the current state to JSON; getFeedId reads the same
         * shape back.
         */
        public String getCurrentFeedString() {
            return new Gson().toJson(buildCurrentFeedListItem());
        }

        /**
         * Copies the current state into the list-item shape used by the feed list and the post
         * editor. Because it reads live fields, it includes like and comment changes made on this
         * screen.
         */
        private FeedListAdpater.FeedListItem buildCurrentFeedListItem() {
            FeedListAdpater.FeedListItem result = new FeedListAdpater.FeedListItem();
            result.id = this.feedId;
            result.feedAbleId = this.feedAbleId;
            result.userId = this.userId;
            result.isLike = this.like;
            result.likesCount = this.likesCount;
            result.amountOfStudying = this.amountOfLog;
            result.timeOfStudying = this.timeOfLog;
            result.dateTime = this.dateTime;
            result.diaryContent = this.content;
            result.diaryImages = this.diaryImages;
            result.taskName = this.taskName;
            result.unit = this.unitOfLog;
            result.userName = this.userName;
            result.userProfileImage = this.profileImage;
            result.feedAbleType = this.feedAbleType;
            // The comment count comes from the live list size, so posts and deletes on this screen
            // are reflected.
            result.commentCount = this.commentItems.size();
            result.isEdited = this.isEditied;
            result.achievementRate = this.achievementRate;
            result.doneSecond = this.doneSecond;
            result.doneTask = this.doneTask;
            result.totalTask = this.totalTask;
            result.planFinishConfirmationBody = planFinishConfirmationBody;
            result.backgroundImageType = this.backgroundImageType;
            result.customBackgroundImage = this.customBackgroundImage;
            // The timestamp is copied only when present; otherwise the item keeps its own default.
            if(this.wakeUpTimeStamp != null){
                result.wakeUpTimeStamp = this.wakeUpTimeStamp;
            }
            result.builtInBackgroundImage = this.builtInBackgroundImage;
            result.todayTodoPlanCount = this.todayTodoPlanCount;
            result.todayPlanCount = this.todayPlanCount;
            result.todayStudyTime = this.todayStudyTime;
            result.concentrationRate = this.concentrationRate;
            // content fills both the diary text and the plan-start body, because setViewModel
            // stores both in the same field.
            result.planStartBody = this.content;
            result.todayPlanBrifeItemDatas = TodayPlanBriefItemData.Companion.getTodayPlanBrifeItemDatas(taskDTOs);
            result.healthState = healthState;
            result.emotionState = emotionState;
            result.goodThingText = goodThingText;
            result.badThingText = badThingText;
            result.improvementThingText = improvementThingText;
            result.postBody = postBody;
            result.postImages = postImages;
            return result;
        }

        /**
         * Parses any snapshot string of the list-item shape and returns its id; it reads nothing
         * from this instance.
         */
        public long getFeedId(String feedString) {
            FeedListAdpater.FeedListItem feedListItem = new Gson().fromJson(feedString, FeedListAdpater.FeedListItem.class);
            return feedListItem.id;
        }

        /**
         * "none" gives the basic shape and "custom" gives null, because the custom image string is
         * shown instead. Every other type looks up the built-in image name and falls back to the
         * basic shape when the name is unknown.
         */
        private Integer getBackgroundImage(WakeUpStampDTO wakeUpStampDTO) {
            if (WakeUpStampBackgroundImageType.none.name().equals(wakeUpStampDTO.getBackgroundImageType())) {
                return R.drawable.shape_wake_stamp_basic;
            }

            if(WakeUpStampBackgroundImageType.custom.name().equals(wakeUpStampDTO.getBackgroundImageType())){
                return null;
            }

            WakeUpStampBuiltInImage wakeUpStampBuiltInImage = WakeUpStampBuiltInImage.valueOfByImageString(wakeUpStampDTO.getBuiltInBackgroundImage());

            if (wakeUpStampBuiltInImage != null) {
                return wakeUpStampBuiltInImage.builtInImageRes;
            } else {
                return R.drawable.shape_wake_stamp_basic;
            }
        }

        /**
         * Picks the analytics string for sending a comment; group posts and any unlisted type get
         * the not-tracking resource.
         */
        public int getCommentEventTrakingStringRes() {
            if(FeedJson.FeedAbleType.STUDY_DIARY == this.feedAbleType) {
                return R.string.event_study_diary_detail_click_comment_send;
            } else if(FeedJson.FeedAbleType.STUDY_LOG == this.feedAbleType) {
                return R.string.event_study_log_detail_click_comment_send;
            }  else if(FeedJson.FeedAbleType.STUDY_WAKE_UP == this.feedAbleType) {
                return R.string.event_wake_up_detail_click_comment_send;
            } else if(FeedJson.FeedAbleType.STUDY_PLAN_FINISH== this.feedAbleType) {
                return R.string.event_plan_finish_detail_click_comment_send;
            } else if(FeedJson.FeedAbleType.STUDY_PLAN_START== this.feedAbleType) {
                return R.string.event_plan_start_detail_click_comment_send;
            }

            return R.string.not_tracking_event;
        }

        /**
         * Same mapping for the like button.
         */
        public int getLikeEventTrakingStringRes() {
            if(FeedJson.FeedAbleType.STUDY_DIARY == this.feedAbleType) {
                return R.string.event_study_diary_detail_click_like;
            } else if(FeedJson.FeedAbleType.STUDY_LOG == this.feedAbleType) {
                return R.string.event_study_log_detail_click_like;
            }  else if(FeedJson.FeedAbleType.STUDY_WAKE_UP == this.feedAbleType) {
                return R.string.event_wake_up_detail_click_like;
            } else if(FeedJson.FeedAbleType.STUDY_PLAN_FINISH== this.feedAbleType) {
                return R.string.event_plan_finish_detail_click_like;
            } else if(FeedJson.FeedAbleType.STUDY_PLAN_START== this.feedAbleType) {
                return R.string.event_plan_start_detail_click_like;
            }

            return R.string.not_tracking_event;
        }

        /**
         * Only plan-start and plan-finish feeds have a plan detail entry to track.
         */
        public int getPlanDetailEventTrakingStringRes() {
            if(FeedJson.FeedAbleType.STUDY_PLAN_START == this.feedAbleType) {
                return R.string.event_plan_start_detail_click_plan_detail;
            } else if(FeedJson.FeedAbleType.STUDY_PLAN_FINISH == this.feedAbleType) {
                return R.string.event_plan_finish_detail_click_plan_detail;
            }

            return R.string.not_tracking_event;
        }

        /**
         * Package-private and never assigned inside ViewModel; the code that builds the ViewModel
         * must set it.
         */
        Context context;
    }

    /**
     * Does all loading and server calls; results come back through listener callbacks.
     */
    FeedDetailInteractor interactor;
    FeedDetailPresenter.View view;
    /**
     * Replaced wholesale on every successful load; callbacks change it in place between loads.
     */
    ViewModel viewModel;
    ImageViewerAdapter imageViewerAdapter;
    /**
     * Created on first request and reused, so data set during refresh reaches the list the view
     * already holds.
     */
    TodayPlanListAdapter todayPlanListAdapter;
    /**
     * Created by getVotedPeoplesAdapter; refreshLikesView writes to it, so that getter must run
     * before any load completes.
     */
    VotedPeoplesAdapter votedPeopelsAdapter;
    EventTracker eventTracker;
    Context context;

    /**
     * Set while a load is pending so that onRefresh ignores overlapping requests.
     */
    boolean isLoading;

    /**
     * Posts a new comment after the pre-studymate check. The server gets the id of the last loaded
     * comment, or -1 when there are none, and returns the items to append, which the view is told
     * to insert.
     */
    @Override
    public void onClickCommentReply(final String body) {
        // pre studymates can only reply on their own feeds
        if(viewModel.userPosition.isPreStudyMate() && !viewModel.isSameUser) {
            view.showAlertDialog(context.getString(R.string.message_pre_studymate_reply_message), context.getString(R.string.message_chat_with_manager));
            return;
        }

        view.showLoadingDialog(true);

        interactor.postComment(body, viewModel.feedId, viewModel.commentItems.isEmpty() ? -1 : viewModel.commentItems.get(viewModel.commentItems.size()-1).getCommentId(), new CommentDataService.OnPostCommentListener() {
            @Override
            public void onSuccess(List<CommentsView.CommentItem> items) {
                // Positions are taken before addAll, so fromPosition is the index of the first new
                // item. With 5 existing comments and 2 returned, the range is 5 to 7.
                int fromPosition = viewModel.commentItems.size();
                int toPosition = fromPosition + items.size();
                viewModel.commentItems.addAll(items);
                view.setTextToEditComment("");

                view.notifyDataChange(fromPosition, toPosition, null, false, true, false, false);
                view.showLoadingDialog(false);
                eventTracker.event(viewModel.getCommentEventTrakingStringRes());
            }

            @Override
            public void onFailed(Exception exception) {
                // The duplicate-limit and length-limit errors carry a message that is shown as-is.
                // Network errors get the connection message, and everything else gets the generic
                // message; both outcomes close the loading dialog.
                if(exception instanceof CommentsCtrl.DuplicateLimitError) {
                    view.showToast(((CommentsCtrl.DuplicateLimitError) exception).message);
                } else if(exception instanceof CommentsCtrl.LengthLimitError){
                    view.showToast(((CommentsCtrl.LengthLimitError) exception).message);
                } else if(exception instanceof RetrofitException.NetworkException){
                    view.showToast(R.string.message_connect_network);
                } else {
                    view.showToast(R.string.message_unexpected_error_has_occurred);
                }

                view.showLoadingDialog(false);
            }
        });
    }

    @Override
    public void onClickLikes() {
        // pre studymates can only like their own feeds
        if(viewModel.userPosition.isPreStudyMate() && !viewModel.isSameUser) {
            view.showAlertDialog(context.getString(R.string.message_pre_studymate_click_like_message), context.getString(R.string.message_chat_with_manager));
            return;
        }

        // The current like flag chooses between deleting and posting the like. On success, the
        // returned user is removed from or added to the view model, and the like views are
        // redrawn.
        if (viewModel.like) {
            interactor.deleteLike(viewModel.feedId, new FeedDataService.OnUpdateLikeListener() {
                @Override
                public void onSuccess(VotedPeoplesAdapter.VotedUser votedUser) {
                    viewModel.removeVotesPeople(votedUser);
                    refreshLikesView();
                    eventTracker.event(viewModel.getLikeEventTrakingStringRes());
                }

                @Override
                public void onFailed(Exception exception) {

                }
            });
        } else {
            interactor.postLike(viewModel.feedId, new FeedDataService.OnUpdateLikeListener() {
                @Override
                public void onSuccess(VotedPeoplesAdapter.VotedUser votedUser) {
                    viewModel.addVotesPeople(votedUser);
                    refreshLikesView();
                }

                @Override
                public void onFailed(Exception exception) {

                }
            });
        }
    }

    /**
     * Opens the editor that matches the feed type. Improvement plan finishes are updated by
     * feedAbleId, while older ones reopen creation with feedId. Wake-ups have no editor, and group
     * posts hand over a snapshot of the current state. refreshView shows this menu only for the
     * author's editable types.
     */
    @Override
    public void onClickModifyPopupMenu() {
        switch (viewModel.feedAbleType) {
            case STUDY_DIARY:
                view.goDiaryActivity(viewModel.feedId, viewModel.taskName);
                break;
            case STUDY_WAKE_UP:
                break;
            case STUDY_PLAN_FINISH:
                if (viewModel.isImprovementPlanFinishFeed()) {
                    view.goPlanFinishUpdateActivity(viewModel.feedAbleId);
                } else {
                    view.goPlanFinishCreateActivity(viewModel.feedId);
                }
                break;
            case STUDY_PLAN_START:
                view.goPlanStartCreateActivity(viewModel.feedId);
                break;
            case GROUP_POST:
                FeedListAdpater.FeedListItem feedListItem = viewModel.buildCurrentFeedListItem();
                view.goPostWriteActivity(new GroupPostData(feedListItem));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickPlanDetailLayout(String title) {
        // Passes the stored task and category lists, null for feeds without plan stamps, and then
        // tracks the tap.
        view.goPlanDetailActivity(viewModel.taskDTOs, viewModel.categoryDTOs, title);
        eventTracker.event(viewModel.getPlanDetailEventTrakingStringRes());
    }

    @Override
    public void onClickProfile() {
        view.goWallOfUserActivity(viewModel.userId);
    }

    /**
     * Deletes on the server and, on success, removes the item at the captured position and
     * notifies that single removal. This relies on the list not changing between the request and
     * the reply.
     */
    @Override
    public void onDeleteComment(long commentId, final int position) {
        view.showLoadingDialog(true);
        interactor.deleteComment(viewModel.feedId, commentId, new CommentDataService.OnDeleteCommentListener() {
            @Override
            public void onSuccess() {
                viewModel.commentItems.remove(position);
                view.notifyDataChange(null, null, position, false, false, false, true);
                view.showLoadingDialog(false);
            }

            @Override
            public void onFailed(Exception exception) {
                view.showToast(R.string.message_unexpected_error_has_occurred);
                view.showLoadingDialog(false);
            }
        });
    }

    @Override
    public void onPushBackPressed() {
        view.goMainActivity();
    }

    /**
     * First half of editing: it reads the body and id at the position and opens the update screen
     * for a result, and the other overload applies that result.
     */
    @Override
    public void onUpdateComment(long commentId, int position) {
        view.startForResultWhereCommentUpdateActivity(viewModel.commentItems.get(position).getBody(), viewModel.commentItems.get(position).getCommentId(), position);
    }

    /**
     * Sends the edited body and, on success, replaces the item at the same position with the
     * server's version, reporting a change instead of an insert or remove.
     */
    @Override
    public void onUpdateComment(String updateBody, long commentId, final int position) {
        view.showLoadingDialog(true);

        interactor.patchComment(updateBody, viewModel.feedId, commentId, new CommentDataService.OnUpdateCommentListener() {
            @Override
            public void onSuccess(CommentsView.CommentItem commentItem) {
                viewModel.commentItems.set(position, commentItem);
                view.notifyDataChange(null, null, position, false, false, true, false);
                view.showLoadingDialog(false);
            }

            @Override
            public void onFailed(Exception exception) {
                // Same error handling as posting a comment, except that network failures also fall
                // to the generic message.
                if(exception instanceof CommentsCtrl.DuplicateLimitError) {
                    view.showToast(((CommentsCtrl.DuplicateLimitError) exception).message);
                } else if(exception instanceof CommentsCtrl.LengthLimitError){
                    view.showToast(((CommentsCtrl.LengthLimitError) exception).message);
                } else {
                    view.showToast(R.string.message_unexpected_error_has_occurred);
                }

                view.showLoadingDialog(false);
            }
        });
    }

    /**
     * Only diaries and group posts have image viewers, and nothing opens when their list is empty.
     */
    @Override
    public void onClickImage(int position) {
        switch (viewModel.feedAbleType) {
            case STUDY_DIARY:
                if (!viewModel.diaryImages.isEmpty()) {
                    view.goImageDetail(position, viewModel.diaryImages);
                }
                break;
            case GROUP_POST:
                if (!viewModel.postImages.isEmpty()) {
                    view.goImageDetail(position, viewModel.postImages);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickDeletePopupMenu() {
        view.showFeedDeleteDialog(viewModel.feedId,
                context.getString(R.string.label_feed_delete_title),
                context.getString(R.string.message_feed_delete));
    }

    @Override
    public void deleteFeed(long feedId) {
        view.showLoadingDialog(true);
        // Deletion needs both the feed id and the feedable id; success closes the screen, and
        // failure keeps it open with a network or generic message.
        interactor.deletePost(feedId, viewModel.feedAbleId, new GroupFeedListFragmentPresenterImpl.OnGroupPostDeleteListener() {
            @Override
            public void onSuccesed(long feedAbleId) {
                view.showLoadingDialog(false);
                view.finish();
            }

            @Override
            public void onFailed(Throwable throwable) {
                view.showLoadingDialog(false);
                if (throwable instanceof RetrofitException.NetworkException) {
                    view.showToast(R.string.message_connect_network);
                } else {
                    view.showToast(R.string.message_unexpected_error_has_occurred);
                }
            }
        });
    }

    @Override
    public void onActivityResultFromDetail(String feedString) {
        if (feedString != null) {
            view.notifyDataChanged(viewModel.getFeedId(feedString));
        }
    }

    @Override
    public String getCurrentFeedString() {
        return viewModel.getCurrentFeedString();
    }

    @Override
    public PagerAdapter getImagesAdapter(FragmentManager fragmentManager, ImageViewerItemFragment.OnImageViewerListener onImageViewerListener) {
        imageViewerAdapter = new ImageViewerAdapter(fragmentManager,
                viewModel.getGalleryItems(viewModel.feedAbleType),
                3,
                onImageViewerListener);
        return imageViewerAdapter;
    }

    /**
     * Lazily creates one adapter and returns the same instance afterwards.
     */
    @Override
    public RecyclerView.Adapter getTodayPlanListAdapter() {
        if (todayPlanListAdapter == null) {
            todayPlanListAdapter = new TodayPlanListAdapter(true);
        }

        return todayPlanListAdapter;
    }

    @Override
    public RecyclerView.Adapter getVotedPeoplesAdapter() {
        votedPeopelsAdapter = new VotedPeoplesAdapter(context);
        return votedPeopelsAdapter;
    }

    /**
     * Reloads the current feed by its id, which needs an earlier successful load. It ignores the
     * call while a load is pending, and on success it replaces the whole view model and redraws.
     */
    @Override
    public void onRefresh() {
        if (isLoading) {
            return;
        }

        view.setRefresh(true);
        isLoading = true;
        view.showLoadingDialog(true);

        interactor.loadViewModel(viewModel.feedId, new OnLoadViewModelLisener() {
            @Override
            public void onSuccess(FeedDetailPresenterImpl.ViewModel viewModel) {
                // The callback parameter shadows the field, so the outer instance is named to
                // store it.
                FeedDetailPresenterImpl.this.viewModel = viewModel;
                refreshView();
                view.showLoadingDialog(false);
                isLoading = false;

                view.setRefresh(false);
            }

            @Override
            public void onFailed(Exception exception) {
                view.showLoadingDialog(false);
                isLoading = false;

                view.setRefresh(false);
            }
        });
    }

    /**
     * Must be called before any other presenter method, since all of them reach the view through
     * this field.
     */
    @Override
    public void onAfterInject(View view) {
        this.view = view;
    }

    private void moveToCommentPosition(long commentId) {
        // Scrolls only when the comment is found.
        if (viewModel.getCommentPosition(commentId) != -1) {
            view.moveToCommentPosition(viewModel.getCommentPosition(commentId));
        }
    }

    private void showMessageWhenDeleteComment(long commentId) {
        if (viewModel.isNotMatchingCommentId(commentId)) {
            view.showToast(R.string.message_when_delete_comment);
        }
    }

    private void showMessageWhenDeleteLike(long votedUserId) {
        if (viewModel.isNotMatchingVotedUserId(votedUserId)) {
            view.showToast(R.string.message_when_delete_like);
        }
    }

    /**
     * Initial load for the screen. The comment and voted-user ids use -1 for "none", matching the
     * isNotMatching checks. After the load, it redraws, warns if the targeted comment or like no
     * longer exists and scrolls to the comment if it does; refreshView runs first so the comment
     * list exists before the scroll.
     */
    @Override
    public void onAfterViews(final long feedId, final long commentId, final long votedUserId) {
        isLoading = true;
        view.showLoadingDialog(true);

        interactor.loadViewModel(feedId, new OnLoadViewModelLisener() {
            @Override
            public void onSuccess(FeedDetailPresenterImpl.ViewModel viewModel) {
                FeedDetailPresenterImpl.this.viewModel = viewModel;
                refreshView();
                view.showLoadingDialog(false);
                isLoading = false;

                showMessageWhenDeleteComment(commentId);
                moveToCommentPosition(commentId);
                showMessageWhenDeleteLike(votedUserId);
            }

            @Override
            public void onFailed(Exception exception) {
                exception.printStackTrace();
                // A network failure gets the connection message; any other failure is reported as
                // a missing feed.
                if(exception instanceof RetrofitException.NetworkException) {
                    view.showToast(R.string.message_connect_network);
                } else {
                    view.showToast(R.string.message_feed_not_exist);
                }

                // Broadcasts an alarm-list refresh on the Otto bus from the main thread before the
                // screen closes, so subscribers to that event can reload.
                OttoUtil.getInstance().postInMainThread(new AlarmListRefreshEvent());
                view.showLoadingDialog(false);
                isLoading = false;
                view.finish();
            }
        });
    }

    /**
     * Pushes the parts every feed type shares, then dispatches to exactly one type-specific
     * layout. Any unlisted type gets only the shared parts.
     */
    private void refreshView(){
        view.setProfileImage(viewModel.profileImage);
        view.setCategoryImage(viewModel.getCategoryImageResId());
        view.setTaskNameAndDate(viewModel.getTaskNameAndDate());
        view.setUserName(viewModel.getTextToUserName());
        view.setContent(viewModel.getContentText());

        // The modify menu appears only on the author's own diary, plan-finish, plan-start and
        // group-post feeds, never on logs or wake-ups.
        boolean isShow = (viewModel.isDiaryType() || viewModel.isPlanFinsihType() || viewModel.isPlanStartType() || viewModel.isGroupPostType()) && viewModel.isSameUser;
        view.showModifyMenu(isShow, viewModel.feedAbleType);

        // Needs votedPeopelsAdapter to exist, so getVotedPeoplesAdapter must have been called by
        // the view before this.
        refreshLikesView();
        view.setTitle(viewModel.getTitle());
        view.setDataToComments(viewModel.commentItems, viewModel.userId);
        view.setMembershipList(viewModel.membershipForComments);

        switch (viewModel.feedAbleType) {
            case STUDY_LOG:
                refreshLogLayout();
                break;
            case STUDY_DIARY:
                refreshDiaryLayout();
                break;
            case STUDY_WAKE_UP:
                refreshWakeUpLayout();
                break;
            case STUDY_PLAN_FINISH:
                // Improvement-style plan finishes use the detailed view, while the rest use the
                // classic layout.
                if (viewModel.isImprovementPlanFinishFeed()) {
                    refreshImprovementPlanFinishView();
                } else {
                    refreshPlanFinishLayout();
                }

                break;
            case STUDY_PLAN_START:
                refreshPlanStartLayout();
                break;
            case GROUP_POST:
                refreshGroupPostLayout();
                break;
            default:
                break;
        }
    }

    /**
     * The list adapter is handed to the view before its data is set. getTodayPlanListAdapter
     * guarantees the field is non-null when setDatas runs.
     */
    private void refreshPlanStartLayout() {
        view.setCategoryImage(viewModel.getCategoryImageResId());
        view.showPlanStartView(true);
        view.setTodayPlanCount(viewModel.getTodayPlanCountString());
        view.initPlanStartTaskList(getTodayPlanListAdapter());
        view.showPlanStartDetailCountView(viewModel.isShowPlanStartDetailCountView());
        // The detail count text is set only when the count view is shown (more than 6 plans in
        // total).
        if (viewModel.isShowPlanStartDetailCountView()) {
            view.setPlanStartDetailCount(viewModel.getPlanDetail());
        }
        view.setPlanStartBody(viewModel.content);
        todayPlanListAdapter.setDatas(viewModel.todayPlanItemDatas);
        todayPlanListAdapter.notifyDataSetChanged();
    }

    private void refreshPlanFinishLayout() {
        view.showPlanFinishLayout(true);
        view.setHeaderLayoutBackground(viewModel.getHeaderLayoutBackground());
        view.setAchieveRate(viewModel.getAchievementRate());
        view.setAchieveRateString(viewModel.getAchievementRateString());
        view.setCompletePlan(viewModel.getCompletedPlan());
        view.setTotalStudyTime(viewModel.getTotalStudyTime());
        view.setPlanDetail(viewModel.getPlanDetail());
        view.setConcentrationRate(viewModel.getConcentrationRate());
        // An empty confirmation body hides its view instead of showing blank text.
        if (viewModel.isShowPlanFinishConfirmationBody()) {
            view.setPlanFinishConfirmationBody(viewModel.getPlanFinishConfirmationBody());
            view.showPlanFinishConfirmationBody(true);
        } else {
            view.showPlanFinishConfirmationBody(false);
        }
    }

    /**
     * Passes raw values (rates, seconds, counts, states) to the view, which renders them. It shows
     * either the three-part reflection, when all three texts are filled, or the single body.
     */
    private void refreshImprovementPlanFinishView() {
        view.showPlanFinishDetailView(true);
        view.setImageToHeaderLayout(viewModel.getAchievementRate());
        view.setProgressToAchieveRate(viewModel.getAchievementRate());
        view.setTextToAchieveRate(viewModel.getAchievementRate());
        view.setDoneSecondRelativeView(viewModel.doneSecond);
        view.setTextToPlanDetail(viewModel.totalTask);
        view.setCompletePlanView(viewModel.doneTask, viewModel.totalTask);
        view.setImageToConcentrationRateImage(viewModel.concentrationRate);
        view.setTextToConcentrationRateText(viewModel.concentrationRate);
        view.setTextToHealthStateText(viewModel.healthState);
        view.setImageToHealthStateImage(viewModel.healthState);
        view.setImageToEmotionStateImage(viewModel.emotionState);
        view.setTextEmotionStateText(viewModel.emotionState);

        if(viewModel.isFillGoodAndBadAndImprovementText()){
            view.showContentLayout(true);
            view.setGoodThingText(viewModel.goodThingText);
            view.setBadThingText(viewModel.badThingText);
            view.setImprovementThingText(viewModel.improvementThingText);
        }else {
            view.showBodyLayout(true);
            view.setBodyText(viewModel.planFinishConfirmationBody);
        }
    }

    /**
     * Fills the wake-up date and time from the stored timestamp and picks the stamp background.
     * Non-custom types use the drawable from getBackgroundImage, and the custom type uses the
     * image string.
     */
    private void refreshWakeUpLayout() {
        view.showWakeUpContentView(true);
        view.setWakeUpConfirmationDate(viewModel.getWakeUpConfirmationDateText());
        view.setWakeUpConfirmationTime(viewModel.getWakeUpConfirmationTimeText());
        refreshLikesView();

        if(viewModel.backgroundImageType != WakeUpStampBackgroundImageType.custom){
            view.setWakeUpConfirmationStampImage(viewModel.backgroundImageRes.intValue());
        }else {
            view.setWakeUpConfirmationStampImage(viewModel.customBackgroundImage);
        }
    }

    /**
     * The amount and unit are shown only when the amount is above zero.
     */
    private void refreshLogLayout() {
        view.showLogContentView(true);
        view.setTimeOfLog(viewModel.getTimeTextOfLogTimeView());
        if (viewModel.isShowAmountOfLog()) {
            view.showAmountViewOfLog(true);
            view.setUnitOfLog(viewModel.unitOfLog);
            view.setAmountOfLog(String.valueOf(viewModel.amountOfLog));
        } else {
            view.showAmountViewOfLog(false);
        }
    }

    /**
     * The view pager is prepared only when there is at least one diary image.
     */
    private void refreshDiaryLayout() {
        if (viewModel.diaryImages.size() > 0) {
            view.initViewPager();
            view.showDiaryImageView(true);
        } else {
            view.showDiaryImageView(false);
        }
    }

    /**
     * Group posts reuse the diary image views. The "more pictures" count excludes the picture
     * shown first, so 4 images give 3, and it is visible only when there are at least 2 images.
     */
    private void refreshGroupPostLayout() {
        if (viewModel.postImages.size() > 0) {
            view.initViewPager();
            view.showDiaryImageView(true);
            view.showCountOfMorePictures(viewModel.postImages.size() > 1);
            view.setTextCountOfMorePictures(context.getString(R.string.label_image_length, viewModel.postImages.size()-1));
        } else {
            view.showDiaryImageView(false);
        }
    }

    /**
     * Shows the formatted like count, or empty text at zero. It then syncs the like button, the
     * voted-users list and the empty-state view from the same view-model fields.
     */
    private void refreshLikesView() {
        if (viewModel.likesCount > 0) {
            view.setLikesCount(String.format(context.getString(R.string.label_like), viewModel.likesCount));
        } else {
            view.setLikesCount("");
        }
        view.activeLikes(viewModel.like);
        votedPeopelsAdapter.setDatas(viewModel.likes);
        votedPeopelsAdapter.notifyDataSetChanged();
        view.showLikesEmptyhView(viewModel.likes.size() == 0);
    }

    /**
     * Callback for interactor loads; both the initial load and refresh use it.
     */
    public interface OnLoadViewModelLisener {
        void onSuccess(FeedDetailPresenterImpl.ViewModel viewModel);
        void onFailed(Exception exception);
    }

    /**
     * Maps stored built-in stamp image names to bundled drawables; getBackgroundImage uses the
     * drawable for non-custom wake-up stamps.
     */
    public enum WakeUpStampBuiltInImage{
        IMAGE1("wake_up_built_in_image_1", R.drawable.wake_up_built_in_image_1),
        IMAGE2("wake_up_built_in_image_2", R.drawable.wake_up_built_in_image_2),
        IMAGE3("wake_up_built_in_image_3", R.drawable.wake_up_built_in_image_3),
        IMAGE4("wake_up_built_in_image_4", R.drawable.wake_up_built_in_image_4),
        IMAGE5("wake_up_built_in_image_5", R.drawable.wake_up_built_in_image_5),
        IMAGE6("wake_up_built_in_image_6", R.drawable.wake_up_built_in_image_6),
        IMAGE7("wake_up_built_in_image_7", R.drawable.wake_up_built_in_image_7),
        IMAGE8("wake_up_built_in_image_8", R.drawable.wake_up_built_in_image_8),
        IMAGE9("wake_up_built_in_image_9", R.drawable.wake_up_built_in_image_9),
        IMAGE10("wake_up_built_in_image_10", R.drawable.wake_up_built_in_image_10),
        IMAGE11("wake_up_built_in_image_11", R.drawable.wake_up_built_in_image_11),
        IMAGE12("wake_up_built_in_image_12", R.drawable.wake_up_built_in_image_12),
        IMAGE13("wake_up_built_in_image_13", R.drawable.wake_up_built_in_image_13),
        IMAGE14("wake_up_built_in_image_14", R.drawable.wake_up_built_in_image_14),
        IMAGE15("wake_up_built_in_image_15", R.drawable.wake_up_built_in_image_15),
        IMAGE16("wake_up_built_in_image_16", R.drawable.wake_up_built_in_image_16),
        IMAGE17("wake_up_built_in_image_17", R.drawable.wake_up_built_in_image_17),
        IMAGE18("wake_up_built_in_image_18", R.drawable.wake_up_built_in_image_18),
        IMAGE19("wake_up_built_in_image_19", R.drawable.wake_up_built_in_image_19);

        public String image;
        public int builtInImageRes;

        WakeUpStampBuiltInImage(String image, int builtInImageRes) {
            this.image = image;
            this.builtInImageRes = builtInImageRes;
        }

        /**
         * Each image accepts its canonical name, and images 1 to 8 also accept two further
         * spellings, hyphenated and underscored. Any unmatched name returns null, which
         * getBackgroundImage turns into the basic shape.
         */
        public static WakeUpStampBuiltInImage valueOfByImageString(String image) {
            switch (image){
                case "wake_up_built_in_image_1":case "ixmero-iphone-wake-up-certification-built-in-image-1":case "ixmero_iphone_wake_up_certification_built_in_image_1":
                    return IMAGE1;
                case "wake_up_built_in_image_2":case "ixmero-iphone-wake-up-certification-built-in-image-2":case "ixmero_iphone_wake_up_certification_built_in_image_2":
                    return IMAGE2;
                case "wake_up_built_in_image_3":case "ixmero-iphone-wake-up-certification-built-in-image-3":case "ixmero_iphone_wake_up_certification_built_in_image_3":
                    return IMAGE3;
                case "wake_up_built_in_image_4":case "ixmero-iphone-wake-up-certification-built-in-image-4":case "ixmero_iphone_wake_up_certification_built_in_image_4":
                    return IMAGE4;
                case "wake_up_built_in_image_5":case "ixmero-iphone-wake-up-certification-built-in-image-5":case "ixmero_iphone_wake_up_certification_built_in_image_5":
                    return IMAGE5;
                case "wake_up_built_in_image_6":case "ixmero-iphone-wake-up-certification-built-in-image-6":case "ixmero_iphone_wake_up_certification_built_in_image_6":
                    return IMAGE6;
                case "wake_up_built_in_image_7":case "ixmero-iphone-wake-up-certification-built-in-image-7":case "ixmero_iphone_wake_up_certification_built_in_image_7":
                    return IMAGE7;
                case "wake_up_built_in_image_8":case "ixmero-iphone-wake-up-certification-built-in-image-8":case "ixmero_iphone_wake_up_certification_built_in_image_8":
                    return IMAGE8;
                case "wake_up_built_in_image_9":
                    return IMAGE9;
                case "wake_up_built_in_image_10":
                    return IMAGE10;
                case "wake_up_built_in_image_11":
                    return IMAGE11;
                case "wake_up_built_in_image_12":
                    return IMAGE12;
                case "wake_up_built_in_image_13":
                    return IMAGE13;
                case "wake_up_built_in_image_14":
                    return IMAGE14;
                case "wake_up_built_in_image_15":
                    return IMAGE15;
                case "wake_up_built_in_image_16":
                    return IMAGE16;
                case "wake_up_built_in_image_17":
                    return IMAGE17;
                case "wake_up_built_in_image_18":
                    return IMAGE18;
                case "wake_up_built_in_image_19":
                    return IMAGE19;
            }
            return null;
        }
    }
}
