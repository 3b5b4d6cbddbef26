/*
 * Runs the screen for writing a new plan-start post or editing an existing one. onAfterInject
 * stores the view. onAfterViews records feedId and asks the interactor to load a ViewModel, and
 * setView pushes that model into the view and the shared list adapter. The ViewModel holds the
 * body text, which onTextChangeBody keeps current. onClickPostButton or onClickConfirmPostDialog
 * send that body through the interactor, and their listeners end in navigation, a toast or a sync
 * dialog.
 */
package com.ixmero.android.application.mvp.group.planstart.create;

import android.content.Context;

import com.google.gson.Gson;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.event.TodayPlanStartCompletedEvent;
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater;
import com.ixmero.android.application.mvp.group.feed.helper.TodayPlanBriefItemData;
import com.ixmero.android.application.mvp.group.planstart.helper.TodayPlanItemData;
import com.ixmero.android.application.mvp.group.planstart.helper.TodayPlanListAdapter;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.server.json.sync.TaskDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.android.application.server.sync.SyncError;
import com.ixmero.android.application.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class PlanStartCreatePresenterImpl implements PlanStartCreatePresenter {
    /**
     * Created lazily by getAdapter. setView uses this field directly, so getAdapter must have been
     * called before a load completes.
     */
    TodayPlanListAdapter adapter;
    /**
     * Package-private so PlanStartCreatePresenterImpl_ can assign it, together with eventTracker.
     */
    PlanStartCreateInteractor interactor;
    EventTracker eventTracker;
    /**
     * Null until the first successful load reaches setView.
     */
    ViewModel viewModel;

    PlanStartCreatePresenter.View view;
    // -1 when creating a new plan start, otherwise the id of the feed being modified
    private long feedId;

    @Override
    public TodayPlanListAdapter getAdapter() {
        if (adapter == null)
            adapter = new TodayPlanListAdapter(false);
        return adapter;
    }

    @Override
    public void onAfterInject(PlanStartCreatePresenter.View view) {
        this.view = view;
    }

    @Override
    public void onAfterViews(long feedId) {
        view.showLoadingDialog(true);
        view.enablePostButton(false);

        this.feedId = feedId;

        // -1 takes the create path, which loads a fresh model. Any other value loads the model for
        // that feed.
        if (feedId == -1) {
            interactor.loadViewModel(new OnResponceLoadViewModelListener() {
                @Override
                public void onFailed(Throwable e) {
                    view.showLoadingDialog(false);
                    view.showToast(R.string.message_unexpected_error_has_occurred);
                    view.finish(false);
                }

                @Override
                public void onSuccess(ViewModel viewModel) {
                    setView(viewModel);
                }
            });
        } else {
            interactor.loadViewModel(feedId, new OnResponceLoadViewModelListener() {
                @Override
                public void onFailed(Throwable e) {
                    view.showLoadingDialog(false);
                    // On a first load this field is still null, so the generic message is shown.
                    // Only a model stored by an earlier setView gives the network-specific text.
                    view.showToast(viewModel != null
                            ? viewModel.getErrorTextRes(e)
                            : R.string.message_unexpected_error_has_occurred);
                    view.finish(false);
                }

                @Override
                public void onSuccess(ViewModel viewModel) {
                    setView(viewModel);
                }
            });
        }
    }

    /**
     * Stores the model, then fills the task count, title, list and body, and finally hides the
     * loading dialog.
     */
    private void setView(ViewModel viewModel) {
        this.viewModel = viewModel;

        view.setTodayTaskCount(viewModel.getTodayTaskCount());
        view.setActionBar(viewModel.getToolbarTitle(feedId));
        // setDatas only swaps the list reference, so this notify is what makes the list redraw.
        adapter.setDatas(viewModel.todayPlanItemDatas);
        adapter.notifyDataSetChanged();

        // The body is restored only when editing a feed or when the loaded model has isUpdate set.
        // This matches the title choice in getToolbarTitle.
        if (feedId != -1 || viewModel.isUpdate) {
            view.setBody(viewModel.body);
            view.setFocusAtBody();
        }

        view.showLoadingDialog(false);
    }

    @Override
    public void onClickConfirmPostDialog() {
        view.showLoadingDialog(true);

        // Posts the current body as a plan start. A sync conflict opens a dialog that receives the
        // exception. Any other failure shows the generic message.
        interactor.postPlanStartConfirmation(viewModel.body, new OnResponsePlanStartCreateListener() {
            @Override
            public void onFailed(Throwable e) {
                view.showLoadingDialog(false);
                if (e instanceof SyncError.Conflict)
                    view.showSyncDialog(e);
                else
                    view.showToast(R.string.message_unexpected_error_has_occurred);
            }

            @Override
            public void onSuccess(long serverId) {
                // Completion is announced on the event bus before navigating. A serverId of -1
                // means there is no post to open, so the screen closes with true instead.
                OttoUtil.getInstance().postInMainThread(new TodayPlanStartCompletedEvent());
                view.showLoadingDialog(false);
                if (serverId != -1)
                    view.goDetailActivity(serverId);
                else
                    view.finish(true);
                eventTracker.event(R.string.event_plan_start_create_click_complete);
            }
        });
    }

    @Override
    public void onClickPostButton() {
        // For a new post, a confirmation dialog comes first unless the model is an update, which
        // posts straight away. For an existing feed, the modification carries the feed id and the
        // plan start's server id.
        if (feedId == -1) {
            if (!viewModel.isUpdate)
                view.showPostDialog();
            else
                onClickConfirmPostDialog();
        } else {
            view.showLoadingDialog(true);
            interactor.postPlanStartModifyConfirmation(viewModel.body, feedId, viewModel.planStartServerId, new OnResponsePlanStartCreateListener() {
                @Override
                public void onFailed(Throwable e) {
                    view.showLoadingDialog(false);
                    if (e instanceof SyncError.Conflict)
                        view.showSyncDialog(e);
                    else
                        view.showToast(viewModel.getErrorTextRes(e));
                }

                @Override
                public void onSuccess(long serverId) {
                    view.showLoadingDialog(false);
                    // Passes the view a JSON snapshot of the edited feed item before it leaves the
                    // screen.
                    view.onCompleteModifyPlanStart(viewModel.getCurrentFeedString());

                    if (serverId != -1)
                        view.goDetailActivity(serverId);
                    else
                        view.finish(true);
                }
            });
        }
    }

    @Override
    public void onTextChangeBody(CharSequence text) {
        viewModel.setBody(text.toString());
    }


    /**
     * Data loaded by the interactor plus the body being edited. The fields are public and are
     * filled from outside this class.
     */
    public static class ViewModel {
        Context context;
        public List<TodayPlanItemData> todayPlanItemDatas;
        public int todayTodoPlanCount;
        public int todayPlanCount;
        public int todayStudyTime;
        public String body;
        public boolean isUpdate;
        public FeedJson feedJson;
        public long planStartServerId;

        public ViewModel(Context context) {
            todayTodoPlanCount = 0;
            todayPlanCount = 0;
            todayPlanItemDatas = new ArrayList<>();
            isUpdate = false;
            this.context = context;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getTodayTaskCount() {
            return (todayTodoPlanCount + todayPlanCount) + " (" + todayPlanCount + "/" + todayTodoPlanCount + ")";
        }

        public String getToolbarTitle(long feedId) {
            if (feedId != -1 || isUpdate)
                return context.getString(R.string.label_feed_modify);
            else
                return context.getString(R.string.label_write);
        }

        public String getCurrentFeedString() {
            return new Gson().toJson(buildCurrentFeedListItem());
        }

        /**
         * Only network failures get their own message. Everything else maps to the generic error.
         */
        public int getErrorTextRes(Throwable throwable) {
            if (throwable instanceof RetrofitException.NetworkException) {
                return R.string.message_connect_network;
            } else {
                return R.string.message_unexpected_error_has_occurred;
            }
        }

        /**
         * Builds a feed list item from feedJson, this model's counts and the current body. It is
         * always typed as a study plan start and marked edited. Tasks are sorted with
         * sortUsingPlanStart before being converted to brief items. It needs feedJson, its
         * feedDatasJson and comments to be set.
         */
        private FeedListAdpater.FeedListItem buildCurrentFeedListItem() {
            FeedListAdpater.FeedListItem item = new FeedListAdpater.FeedListItem();
            item.id = feedJson.id;
            UserDTO userDTO = feedJson.userDTO;
            item.userId = userDTO != null ? userDTO.getServerId() : null;
            item.isLike = feedJson.voted;
            item.feedAbleType = FeedJson.FeedAbleType.STUDY_PLAN_START;
            item.likesCount = feedJson.likesCount;
            item.userName = feedJson.userDTO.getName();
            item.userProfileImage = feedJson.userDTO.getProfileImage();
            List<TaskDTO> taskDTOs = feedJson.feedDatasJson.getTaskDTOs();
            List<TaskDTO> sortedTaskDTO = TaskDTO.Companion.sortUsingPlanStart(taskDTOs);
            item.todayPlanBrifeItemDatas = TodayPlanBriefItemData.Companion.getTodayPlanBrifeItemDatas(sortedTaskDTO);
            item.todayTodoPlanCount = todayTodoPlanCount;
            item.todayStudyTime = todayStudyTime;
            item.todayPlanCount = todayPlanCount;
            // loggedAt is scaled by 1000 and truncated, so 1.5 becomes 1500.
            item.dateTime = (long) (feedJson.loggedAt * 1000.0);
            item.isEdited = true;
            item.planStartBody = body;
            item.commentCount = feedJson.comments.size();
            return item;
        }
    }


    /**
     * Result of an interactor model load. Both branches of onAfterViews use it.
     */
    interface OnResponceLoadViewModelListener {
        void onFailed(Throwable e);

        void onSuccess(ViewModel viewModel);
    }


    /**
     * Result of a create or modify post. Callers treat a serverId of -1 as no post to open.
     */
    interface OnResponsePlanStartCreateListener {
        void onFailed(Throwable e);

        void onSuccess(long serverId);
    }
}
