/*
 * Builds the group feed screen's data from the network and the local account database, and reports
 * each result to a listener supplied by the presenter. getViewModel fetches the first feed page,
 * turns each FeedJson into a FeedListItem through getFeedItemListFromJson, adds the signed-in
 * user's details from Realm, and attaches the pinned notice when there is one. loadMoreFeeds uses
 * the same conversion for later pages, keyed by nextWith. Like, unlike and post deletion each
 * forward a single API call. getTasksIdWhatFirst picks the first task left after the user's saved
 * sort and today filter. The four fields are not assigned in this class; the subclass's init_
 * fills them, so instances come from its getInstance_.
 */
package com.ixmero.android.application.mvp.group.feed.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.interfaces.TaskSortOption;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.main.MainActivityUtil;
import com.ixmero.android.application.mvp.group.feed.helper.FeedDataService;
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater;
import com.ixmero.android.application.mvp.group.feed.helper.TodayPlanBriefItemData;
import com.ixmero.android.application.mvp.group.feed.interfaces.GroupFeedListFragmentInteractor;
import com.ixmero.android.application.preference.TaskIndexPrefs_;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.ctrls.v1.FeedsCtrl;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.server.json.notice.NoticeDTO;
import com.ixmero.android.application.server.json.post.GroupPostJson;
import com.ixmero.android.application.server.json.sync.DiaryDTO;
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO;
import com.ixmero.android.application.server.json.sync.PlanStartStampDTO;
import com.ixmero.android.application.server.json.sync.StopwatchLogDTO;
import com.ixmero.android.application.server.json.sync.TaskDTO;
import com.ixmero.android.application.server.json.sync.WakeUpStampDTO;
import com.ixmero.android.application.util.Fabric;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GroupFeedListFragmentInteractorImpl implements GroupFeedListFragmentInteractor {

    /**
     * Used to look up the signed-in account through AccountHelper.
     */
    Context context;

    /**
     * Supplies the task list, sorting and state filtering used by getTasksIdWhatFirst.
     */
    MainActivityUtil dataService;

    /**
     * Receives every exception logged by the feed loads, post deletion and task lookup.
     */
    Fabric fabric;

    /**
     * Holds the saved task sort option and the today-only flag read by getTasksIdWhatFirst.
     */
    TaskIndexPrefs_ taskIndexPrefs;

    @Override
    public void getViewModel(final GroupFeedListFragmentPresenterImpl.OnGetViewModelListener onGetViewModelListener) {

        // Requests the first page by passing a null cursor instead of a nextWith value.
        // subscribeOn(io) puts the request and the map below, including the Realm read, on an io
        // thread.
        APIManager.Companion.getV1Client().getFeeds(null, true, true)
                .subscribeOn(Schedulers.io())
                .map(new Function<FeedsCtrl.Get.Response, GroupFeedListFragmentPresenterImpl.ViewModel>() {

                    @Override
                    public GroupFeedListFragmentPresenterImpl.ViewModel apply(FeedsCtrl.Get.Response response) throws Exception {
                        final GroupFeedListFragmentPresenterImpl.ViewModel viewModel = new GroupFeedListFragmentPresenterImpl.ViewModel();

                        // Keeps the cursor that the presenter later hands to loadMoreFeeds.
                        viewModel.nextWith = response.nextWith;


                        List<FeedListAdpater.FeedListItem> feedList = new ArrayList<>();

                        feedList.addAll(getFeedItemListFromJson(response.feedJsonList));
                        // Load-more is enabled when this page parsed to 10 or more items: 12 items
                        // gives true, and 9 items gives false.
                        if (feedList.size() >= 10) {
                            viewModel.loadMoreAble(true);
                        } else {
                            viewModel.loadMoreAble(false);
                        }

                        // Unlike loadMoreFeeds, the first page goes through buildFeedListItems,
                        // with null as the second argument.
                        viewModel.feedListItemList = FeedListAdpater.FeedListItem.buildFeedListItems(feedList, null);

                        // Realm is opened and closed inside this map, on the same io thread. The
                        // user's position, id and profile image are copied into the view model
                        // before close.
                        Realm realm = IxmeroRealm.get().ixmero();
                        User user = AccountHelper.from(context).getSignedUser(realm);
                        viewModel.userPosition = user.getPosition();
                        viewModel.userId = user.getServerId();
                        viewModel.postHeaderItem = getPostHeaderItem(user);
                        realm.close();
                        return viewModel;
                    }
                }).flatMap(new Function<GroupFeedListFragmentPresenterImpl.ViewModel, SingleSource<GroupFeedListFragmentPresenterImpl.ViewModel>>() {
            @Override
            public SingleSource<GroupFeedListFragmentPresenterImpl.ViewModel> apply(final GroupFeedListFragmentPresenterImpl.ViewModel viewModel) throws Exception {


                // This second request starts only after the feed map succeeds. Its failure fails
                // the whole load, so no feed page is delivered either.
                return APIManager.Companion.getV2Client().getPinnedNotice()
                        .map(new Function<NoticeDTO, GroupFeedListFragmentPresenterImpl.ViewModel>() {
                            @Override
                            public GroupFeedListFragmentPresenterImpl.ViewModel apply(NoticeDTO NoticeDTO) throws Exception {
                                // The notice header is attached only for a notice that has a
                                // server id; otherwise noticeHeaderItem keeps whatever the view
                                // model already held.
                                if (NoticeDTO != null && NoticeDTO.getServerId() != null) {
                                    FeedListAdpater.NoticeHeaderItem noticeHeaderItem = new FeedListAdpater.NoticeHeaderItem();
                                    // A missing publishedAt falls back to the current time in
                                    // whole seconds, that is milliseconds divided by 1000.
                                    noticeHeaderItem.noiceDate = NoticeDTO.getPublishedAt() != null ? NoticeDTO.getPublishedAt() : System.currentTimeMillis() / 1000;
                                    noticeHeaderItem.noticeContent = NoticeDTO.getBody();
                                    // A missing read flag counts as unread.
                                    noticeHeaderItem.isReadNotice = NoticeDTO.isRead() != null ? NoticeDTO.isRead() : false;
                                    noticeHeaderItem.noticeId = NoticeDTO.getServerId() != null ? NoticeDTO.getServerId() : -1;
                                    viewModel.noticeHeaderItem = noticeHeaderItem;
                                }
                                return viewModel;
                            }
                        });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GroupFeedListFragmentPresenterImpl.ViewModel>() {
            // Because of observeOn above, the listener is called on the main thread.
            @Override
            public void accept(GroupFeedListFragmentPresenterImpl.ViewModel viewModel) throws Exception {
                onGetViewModelListener.onSuccesed(viewModel);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors from either request or from the map are printed, sent to fabric and
                // handed to onFailed as an Exception.
                throwable.printStackTrace();
                fabric.logException(throwable);
                onGetViewModelListener.onFailed((Exception) throwable);
            }
        });
    }

    /**
     * Converts each feed entry into one FeedListItem, keeping the input order. Every entry's
     * feedDatasJson is read for all of its optional parts. An absent part yields null, 0 or an
     * empty list, so a single builder chain serves every feedableType.
     */
    private List<FeedListAdpater.FeedListItem> getFeedItemListFromJson(List<FeedJson> feedJsonList) {
        List<FeedListAdpater.FeedListItem> result = new ArrayList<>();


        for (FeedJson feedJson : feedJsonList) {
            WakeUpStampDTO wakeUpStampDTO = feedJson.feedDatasJson.getWakeUpStampDTO();
            List<TaskDTO> taskDTOList = feedJson.feedDatasJson.getTaskDTOs();
            PlanFinishStampDTO planFinishStampDTO = feedJson.feedDatasJson.getPlanFinishStampDTO();
            TaskDTO taskDTO = feedJson.feedDatasJson.getTaskDTO();
            DiaryDTO diaryDTO = feedJson.feedDatasJson.getDiaryDTO();
            StopwatchLogDTO stopwatchLogDTO = feedJson.feedDatasJson.getStopwatchLogDTO();
            PlanStartStampDTO planStartStampDTO = feedJson.feedDatasJson.getPlanStartStampDTO();
            GroupPostJson groupPostJson = feedJson.feedDatasJson.getGroupPostJson();

            List<String> diaryImages = new ArrayList<>();

            // images is a JSON string holding an array of strings. If parsing fails, the exception
            // is swallowed and diaryImages stays empty, so a bad value does not drop the entry.
            if (diaryDTO != null && diaryDTO.getImages() != null) {
                try {

                    Type type = new TypeToken<List<String>>() {
                    }.getType();

                    diaryImages.addAll((List<String>) new Gson().fromJson(diaryDTO.getImages(), type));
                } catch (Exception e) {

                }
            }

            // The task order changes only for entries with a plan start, and before the counts and
            // brief items below are computed from that list.
            if (planStartStampDTO != null) {
                taskDTOList = TaskDTO.Companion.sortUsingPlanStart(taskDTOList);
            }


            FeedListAdpater.FeedListItem.Builder builder = new FeedListAdpater.FeedListItem.Builder();

            // loggedAt is multiplied by 1000 and cast to long; for example, 1500 becomes 1500000.
            long dateTimeStamp = (long) (feedJson.loggedAt * 1000);
            // Fields derived from the task list fall back to 0, or null for the brief items, when
            // the entry has no list, so totalTask and doneTask are both 0 there. postBody defaults
            // to an empty string rather than null.
            result.add(builder.id(feedJson.id)
                    .feedAbleId(feedJson.feedableId)
                    .userId(feedJson.userDTO.getServerId())
                    .userName(feedJson.userDTO.getName())
                    .taskName(taskDTO != null ? taskDTO.getName() : null)
                    .timeOfStudying(stopwatchLogDTO != null && stopwatchLogDTO.getResultSecond() != null ? stopwatchLogDTO.getResultSecond() : 0)
                    .amountOfStudying(stopwatchLogDTO != null && stopwatchLogDTO.getResultAmount() != null ? stopwatchLogDTO.getResultAmount() : 0)
                    .dateTime(dateTimeStamp)
                    .userProfileImage(feedJson.userDTO != null && feedJson.userDTO.getProfileImage() != null ? feedJson.userDTO.getProfileImage() : null)
                    .diaryContent(diaryDTO != null ? diaryDTO.getBody() : null)
                    .diaryImages(diaryImages)
                    .feedableType(FeedJson.FeedAbleType.from(feedJson.feedableType))
                    .like(feedJson.voted)
                    .likesCount(feedJson.likesCount)
                    .wakeUpTimeStamp(wakeUpStampDTO != null ? wakeUpStampDTO.getTimeStampMillisecond() : 0)
                    .backgroundImageType(wakeUpStampDTO != null && wakeUpStampDTO.getBackgroundImageType() != null ? wakeUpStampDTO.getBackgroundImageType() : null)
                    .customBackgroundImage(wakeUpStampDTO != null && wakeUpStampDTO.getCustomBackgroundImage() != null ? wakeUpStampDTO.getCustomBackgroundImage() : null)
                    .builtInBackgroundImage(wakeUpStampDTO != null && wakeUpStampDTO.getBuiltInBackgroundImage() != null ? wakeUpStampDTO.getBuiltInBackgroundImage() : null)
                    .planFinishConfirmationBody(planFinishStampDTO != null ? planFinishStampDTO.getBody() : null)
                    .achievementRate(taskDTOList != null ? TaskDTO.Companion.getAchievementRateToPlanFinalConfirmation(taskDTOList) : 0)
                    .doneTask(taskDTOList != null ? TaskDTO.Companion.getDoneTaskCountToPlanFinalConfirmation(taskDTOList) : 0)
                    .totalTask(taskDTOList != null ? taskDTOList.size() : 0)
                    .doneSecond(taskDTOList != null ? TaskDTO.Companion.getTodayDoneSecondToPlanFinalConfirmation(taskDTOList) : 0)
                    .isEdited(isEdited(diaryDTO, planFinishStampDTO, planStartStampDTO, groupPostJson))
                    .todayStudyTime(taskDTOList != null ? TaskDTO.Companion.getTodayExpectSecondToPlanStart(taskDTOList) : 0)
                    .todayPlanCount(taskDTOList != null ? TaskDTO.Companion.getTodayPlanCountToPlanStart(taskDTOList) : 0)
                    .todayTodoPlanCount(taskDTOList != null ? TaskDTO.Companion.getTodayTodoPlanCountToPlanStart(taskDTOList) : 0)
                    .todayPlanBrifeItemDatas(taskDTOList != null ? TodayPlanBriefItemData.Companion.getTodayPlanBrifeItemDatas(taskDTOList) : null)
                    .planStartBody(planStartStampDTO != null ? planStartStampDTO.getBody() : null)
                    .commentCount(feedJson.commentsCount)
                    .advertisementJson(feedJson.feedDatasJson.getAdvertisermentJson())
                    .unit(taskDTO != null && taskDTO.getUnit() != null ? taskDTO.getUnit() : null)
                    .healthState(planFinishStampDTO != null ? planFinishStampDTO.getHealthState() : null)
                    .emotionState(planFinishStampDTO != null ? planFinishStampDTO.getEmotionState() : null)
                    .goodThingText(planFinishStampDTO != null ? planFinishStampDTO.getGoodThingText() : null)
                    .badThingText(planFinishStampDTO != null ? planFinishStampDTO.getBadThingText() : null)
                    .improvementThingText(planFinishStampDTO != null ? planFinishStampDTO.getImprovementThingText() : null)
                    .postBody(groupPostJson != null ? groupPostJson.getBody() : "")
                    .postImages(groupPostJson != null ? groupPostJson.getImagesArray() : null)
                    .build());
        }


        return result;
    }


    /**
     * Only the profile image is copied. It is read from the managed user before getViewModel
     * closes Realm.
     */
    private FeedListAdpater.PostHeaderItem getPostHeaderItem(User user) {

        FeedListAdpater.PostHeaderItem postHeaderItem = new FeedListAdpater.PostHeaderItem();
        postHeaderItem.userProfileImage = user.getProfileImage();

        return postHeaderItem;

    }

    /**
     * The first present part decides, in the order diary, plan finish, plan start, then post, and
     * a null flag reads as false. For example, a diary with no edited flag alongside an edited
     * post gives false, because the diary is checked first.
     */
    private boolean isEdited(DiaryDTO diaryDTO, PlanFinishStampDTO planFinishStampDTO, PlanStartStampDTO planStartStampDTO, GroupPostJson groupPostJson) {

        if (diaryDTO != null || planFinishStampDTO != null || planStartStampDTO != null || groupPostJson != null) {
            if (diaryDTO != null) {
                return diaryDTO.getEdited() != null ? diaryDTO.getEdited() : false;
            } else if (planFinishStampDTO != null) {
                return planFinishStampDTO.getEdited() != null ? planFinishStampDTO.getEdited() : false;
            } else if (planStartStampDTO != null) {
                return planStartStampDTO.getEdited() != null ? planStartStampDTO.getEdited() : false;
            } else
                return groupPostJson != null && groupPostJson.isEdited() != null ? groupPostJson.isEdited() : false;
        } else {
            // An entry with none of the four parts, such as one carrying only a stopwatch log, is
            // never marked as edited.
            return false;
        }


    }

    @Override
    public void loadMoreFeeds(String nextWith, final GroupFeedListFragmentPresenterImpl.OnLoadMoreFeedsListener onLoadMoreFeedsListener) {
        // Fetches the page after nextWith. The conversion runs in the success consumer, which is
        // after observeOn, so it runs on the main thread. The raw list goes to the listener
        // without the buildFeedListItems step or a load-more flag.
        APIManager.Companion.getV1Client().getFeeds(nextWith, true, true).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FeedsCtrl.Get.Response>() {
            @Override
            public void accept(FeedsCtrl.Get.Response response) throws Exception {
                List<FeedListAdpater.FeedListItem> feedList = getFeedItemListFromJson(response.feedJsonList);

                onLoadMoreFeedsListener.onSuccesed(feedList, response.nextWith);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                fabric.logException(throwable);
                onLoadMoreFeedsListener.onFailed((Exception) throwable);
            }
        });
    }

    @Override
    public void postLike(long id, final FeedDataService.OnUpdateLikeListener onUpdateLikeListener) {
        // The id is sent as a string, and the call completes without a body, so success is
        // reported as onSuccess(null). Unlike the feed loads, errors are passed on without being
        // printed or logged.
        APIManager.Companion.getV1Client().postLike(String.valueOf(id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                onUpdateLikeListener.onSuccess(null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onUpdateLikeListener.onFailed((Exception) throwable);
            }
        });


    }

    @Override
    public void deleteLike(long id, final FeedDataService.OnUpdateLikeListener onUpdateLikeListener) {
        // Mirror of postLike, calling the delete endpoint with the same callbacks and the same
        // unlogged error path.
        APIManager.Companion.getV1Client().deleteLike(String.valueOf(id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                onUpdateLikeListener.onSuccess(null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onUpdateLikeListener.onFailed((Exception) throwable);
            }
        });
    }

    @Override
    public void deletePost(final long groupPostId, final GroupFeedListFragmentPresenterImpl.OnGroupPostDeleteListener
            onGroupPostDeleteListener) {
        // The returned GroupPostJson is ignored; success reports the groupPostId that was
        // requested.
        APIManager.Companion.getV2Client().deleteGroupPosts(groupPostId).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Consumer<GroupPostJson>() {
            @Override
            public void accept(GroupPostJson groupPostJson) throws Exception {
                onGroupPostDeleteListener.onSuccesed(groupPostId);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                fabric.logException(throwable);
                throwable.printStackTrace();
                onGroupPostDeleteListener.onFailed(throwable);
            }
        });
    }

    /**
     * Runs the Realm and preference reads on the calling thread. The subclass override moves this
     * call to a background thread, and its responseLoadTaskIdWhatFirst override brings the answer
     * back to the UI thread. The answer is the id of the first task left after sorting and
     * filtering, or null with success when no task remains.
     */
    @Override
    public void getTasksIdWhatFirst(GroupFeedListFragmentPresenterImpl.OnGetTasksIdWhatFirst onGetTasksIdWhatFirst) {
        Realm realm = IxmeroRealm.get().ixmero();
        AccountHelper accountHelper = AccountHelper.from(context);
        User user = accountHelper.getSignedUser(realm);
        try {
            // 보관되지 않은 과제를 정렬된 순으로 읽어들입니다.
            List<Task> allTasks = dataService.getNoArchivedTaskList(user);
            // The sort must run before the removal below. removeAll keeps the remaining order, so
            // index 0 is the first task in the chosen sort.
            dataService.sort(allTasks, TaskSortOption.Companion.from(taskIndexPrefs.taskSortOption().get()));

            // 과제 상태에 따라 걸러진 과제를 목록에서 제외합니다. (Today Mode 옵션 참고)
            boolean showTodayTaskOnly = taskIndexPrefs.showTodayTaskOnly().get();
            allTasks.removeAll(dataService.filterByTaskState(allTasks, showTodayTaskOnly));

            // 정렬한 결과 이 목록의 첫 번째 과제가 가장 먼저 해야할 일임.
            if (allTasks.size() > 0) {
                Task task = allTasks.get(0);
                responseLoadTaskIdWhatFirst(task.getId(), null, onGetTasksIdWhatFirst);
            } else {
                // An empty result is not an error: onSuccesed receives a null id.
                responseLoadTaskIdWhatFirst(null, null, onGetTasksIdWhatFirst);
            }

        } catch (Exception e) {
            e.printStackTrace();
            fabric.logException(e);
            // Any exception is printed, logged and reported through onFailed.
            responseLoadTaskIdWhatFirst(null, e, onGetTasksIdWhatFirst);
        }
        // Reached after either branch, because the catch handles every Exception from the try.
        realm.close();
    }


    /**
     * Single exit for the result: a null e means success, even when taskId is null. The subclass
     * overrides this method to deliver the result on the UI thread.
     */
    void responseLoadTaskIdWhatFirst(Long taskId, Exception e, GroupFeedListFragmentPresenterImpl.OnGetTasksIdWhatFirst onGetTasksIdWhatFirst) {
        if (e == null) {
            onGetTasksIdWhatFirst.onSuccesed(taskId);
        } else {
            onGetTasksIdWhatFirst.onFailed(e);
        }
    }
}
