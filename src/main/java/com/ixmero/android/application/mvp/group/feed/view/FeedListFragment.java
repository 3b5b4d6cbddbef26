package com.ixmero.android.application.mvp.group.feed.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draradex.proto.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.squareup.otto.Subscribe;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.event.DeleteFeedItemEvent;
import com.ixmero.android.application.event.RefreshFeedListEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvp.group.feed.interfaces.GroupFeedListFragmentPresenter;
import com.ixmero.android.application.mvp.group.notice.detail.NoticeDetailActivity;
import com.ixmero.android.application.mvp.group.planfinish.deplecated.PlanFinishConfirmationCreateActivity_;
import com.ixmero.android.application.mvp.group.planfinish.update.PlanFinishUpdateActivity;
import com.ixmero.android.application.mvp.group.planstart.create.PlanStartCreateActivity_;
import com.ixmero.android.application.mvp.post.write.GroupPostData;
import com.ixmero.android.application.mvp.post.write.PostWriteRoute;
import com.ixmero.android.application.mvp.stopwatch.StopwatchActivity2;
import com.ixmero.android.application.mvp.taskcreate.base.NewTaskCreateActivity_;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.util.Screen;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.android.application.widget.dialog.TitleAndMessageDialogFragment;
import com.ixmero.application.mvc.controller.activity.diary.DiaryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FeedListFragment extends Fragment implements GroupFeedListFragmentPresenter.view{

    /**
     * Request code shared by every screen this fragment starts for a result; onActivityResult only
     * forwards results carrying this code, so a new screen whose result should update the feed
     * must use it too.
     */
    private final static int CODE_DETAIL = 1;


    LinearLayoutManager linearLayoutManager;
    /**
     * Notice info
     */
    TextView textView_noticeContent;

    TextView textView_noticeDate;
    ImageView imageView_newNoticeIcon;

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    View empthyView;

    GroupFeedListFragmentPresenter presenter;

    Toaster toaster;
    LoadingDialog loadingDialog;
    Screen screen;


    public final static String UPDATE_NOTICE_STRING = "UPDATE_NOTICE_STRING";

    public static final int UPDATE_NOTICE_REQUEST_CODE = 4;
    RequestManager glideRequestManager;

    /**
     * Needs an attached activity: Glide is bound to it so image loads follow its lifecycle, and
     * only then is this view handed to the presenter.
     */
    void onAfterInject() {
        glideRequestManager = Glide.with(getActivity());
        presenter.onAfterInject(this);
    }

    void onAfterViews() {
        OttoUtil.getInstance().register(this);
        initRecyclerView();
        presenter.onAfterViews();
        setPaddingNavigationBottomBar();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.onRefresh();
            }
        });
    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter comes from the presenter; every Listener callback forwards the tap straight
        // back to the matching presenter method.
        recyclerView.setAdapter(presenter.getAdpater(glideRequestManager, new Listener() {
            @Override
            public void onClickLikes(FeedJson.FeedAbleType feedAbleType, long id, boolean isLikesd, int pos) {
                presenter.onClickLikes(feedAbleType, id, isLikesd, pos);
            }

            @Override
            public void onClickImageVert(View v, long id) {
                presenter.onClickImageVert(v, id);
            }

            @Override
            public void onClickWakeUpConfirmation(long id) {
                presenter.onClickWakeUpConfirmation(id);
            }

            @Override
            public void onClickPlanFinishConfirmation(long id) {
                presenter.onClickPlanFinishConfirmation(id);

            }

            @Override
            public void onClickPlanFinishConfirmationModify(long id) {
                presenter.onClickPlanFinishConfirmationModify(id);
            }

            @Override
            public void onClickPostView(long id) {
                presenter.onClickPostView(id);
            }

            @Override
            public void onClickPostHeaderView() {
                presenter.onClickPostHeaderView();
            }

            @Override
            public void onClickNoticeHeaderView(long feedId) {
                // The feed id is not passed on here, because presenter.onClickNoticeView takes no
                // argument.
                presenter.onClickNoticeView();
            }

            @Override
            public void onClickPlanStart(long id) {
                presenter.onClickPlanStart(id);
            }

            @Override
            public void onClickDiaryModify(long diaryId, String taskName) {
                presenter.onClickDiaryModify(diaryId, taskName);
            }

            @Override
            public void onClickStudyDiary(long diaryId) {
                presenter.onClickStudyDiaryView(diaryId);
            }

            @Override
            public void onClickProfile(long id) {
                presenter.onClickProfile(id);
            }
        }));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Despite its name this is the adapter's total item count, not the number on
                // screen.
                int visibleItemCount = linearLayoutManager.getItemCount();
                int lastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                if (visibleItemCount > 0) {
                    if (lastItem != -1) {
                        // Fires when the last item is fully visible. For example, with 20 items
                        // the last index is 19, and once item 19 is fully shown lastItem is 19 and
                        // 19 <= 19 holds. An empty list (count 0) or no fully visible item (-1)
                        // never fires. It fires again on every scroll callback while the condition
                        // holds.
                        if (--visibleItemCount <= lastItem) {
                            presenter.onVisibleLastItem();
                        }
                    }


                }

            }
        });
    }

    /**
     * Runs once per created view, so the layout's own bottom padding is the base. For example,
     * 16px plus a 144px navigation bar gives 160px. Turning off clipping lets rows scroll under
     * that padding while the last row can still rest above the bar.
     */
    private void setPaddingNavigationBottomBar() {
        if (screen.isNavigationBarOnBottom()) {
            int bottomInsetPx = screen.getNavigationBarSize().y;
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight(), recyclerView.getPaddingBottom() + bottomInsetPx);
            recyclerView.setClipToPadding(false);
        }
    }


    @Override
    public void goWallOfUserActivity(long userId) {
        startActivity(new Intent(getContext(), WallOfUserActivity.class).putExtra("userId", userId));
    }

    void onClickgoStudy() {
        presenter.onClickGoStudy();
    }

    @Override
    public void goNoticeDetailActivity(long id) {
        Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
        intent.putExtra("noticeId", id);
        startActivity(intent);
    }

    @Override
    public void goFeedDetailActivity(long feedId) {
        // CLEAR_TOP with SINGLE_TOP reuses a detail screen that is already in the task, closing
        // anything above it, instead of stacking a second one.
        startActivityForResult(GroupFeedDetailActivity_.intent(getActivity()).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP).feedId(feedId).get(), CODE_DETAIL);
    }

    @Override
    public void goTaskCreateActivity() {
        NewTaskCreateActivity_.intent(getActivity()).start();
    }

    @Override
    public void goPlanStartCreateActivity(long feedId) {
        startActivityForResult(PlanStartCreateActivity_.intent(getActivity()).feedId(feedId).get(), CODE_DETAIL);
    }

    @Override
    public void goPlanFinishConfirmationCreateActivity(long feedId) {
        startActivityForResult(PlanFinishConfirmationCreateActivity_.intent(getActivity()).feedId(feedId).get(), CODE_DETAIL);
    }

    @Override
    public void goPlanFinishUpdateActivity(long id) {
        Intent intent = new Intent(getActivity(), PlanFinishUpdateActivity.class);
        intent.putExtra("planFinishStampId", id);
        startActivityForResult(intent, CODE_DETAIL);
    }

    @Override
    public void goDiaryActivity(long diaryId, String taskName) {
        Intent intent = new Intent(getActivity(), DiaryActivity.class);
        intent.putExtra("DiaryActivity.KEY_FEED_MODIFY_DIARY_ID", diaryId);
        intent.putExtra("DiaryActivity.KEY_FEED_MODIFY_DIARY_TASK_NAME", taskName);
        startActivityForResult(intent, CODE_DETAIL);
    }

    @Override
    public void goPostWriteActivity(PostWriteRoute postWriteRoute, GroupPostData groupPostData) {
        startActivityForResult(postWriteRoute.getIntent(getContext(), groupPostData), CODE_DETAIL);
    }

    @Override
    public void goStopwatchActivity(Long aLong) {
        // Returns without doing anything when the fragment is not attached. Otherwise it opens the
        // stopwatch in its Task view mode for the given id.
        Context context = getContext();
        if (context == null) {
            return;
        }
        StopwatchActivity2.InitialData.ViewMode.Task viewMode = new StopwatchActivity2.InitialData.ViewMode.Task(aLong);
        StopwatchActivity2.InitialData initialData = new StopwatchActivity2.InitialData(viewMode, true);
        StopwatchActivity2.Companion.startActivity(context, initialData);
    }


    @Override
    public void setRefreshing(boolean isRefreshing) {

        // The subclass nulls the view fields in onDestroyView, so presenter callbacks that arrive
        // after the view is gone are ignored here.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    @Override
    public void showGuestDialog(final int currentDataCount) {
        // The int parameter is used as a drawable resource for the dialog's image, and the same
        // value goes back to the presenter when "learn more" is tapped.
        ImageView imageView = new ImageView(getActivity());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(currentDataCount);
        new AlertDialog.Builder(getActivity())
                .setView(imageView)
                .setPositiveButton(R.string.label_learn_more, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.onClickLeanMoreInGuestDialog(currentDataCount);
                    }
                })
                .setNegativeButton(R.string.label_cancel, null)
                .show();

    }

    @Override
    public void showStudymateAdDialog(String url) {

    }

    @Override
    public void showAlertDialog(String str, String title) {
        // The positive button is labelled with the title argument and only closes the dialog.
        new AlertDialog.Builder(getActivity()).setMessage(str).setPositiveButton(title,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setNegativeButton(R.string.label_cancel, null)
                .show();
    }

    @Override
    public void showToast(int resId) {
        toaster.show(resId);
    }

    @Override
    public void showLoadingDialog(boolean isShow) {
        if (isShow) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showEmpthyView(boolean isShow) {
        // Null-checked for the same reason as setRefreshing: the field is cleared once the view is
        // destroyed.
        if (empthyView != null) {
            if (isShow) {
                empthyView.setVisibility(View.VISIBLE);
            } else {
                empthyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showFeedDeleteDialog(final long feedId, String title, String message) {
        final TitleAndMessageDialogFragment feedDeleteDialog = new TitleAndMessageDialogFragment();
        feedDeleteDialog.setTitle(title);
        feedDeleteDialog.setMessage(message);
        // The feed is deleted only when the user confirms; the dialog is shown on the child
        // fragment manager, so it belongs to this fragment.
        feedDeleteDialog.setOnClickPositiveButton(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                presenter.deleteFeed(feedId);
                feedDeleteDialog.dismiss();
                return null;
            }
        });
        feedDeleteDialog.show(getChildFragmentManager());
    }

    @Override
    public void onClickModifyPopupMenu(View v, final long feedId, FeedJson.FeedAbleType feedAbleType) {


        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        popupMenu.getMenuInflater().inflate(R.menu.fragment_feed_list, popupMenu.getMenu());
        MenuItem menuItem = popupMenu.getMenu().findItem(R.id.menuItem_feed_delete);
        // Delete is offered only for GROUP_POST items, while modify stays visible for every type.
        menuItem.setVisible(feedAbleType == FeedJson.FeedAbleType.GROUP_POST);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menuItem_feed_delete:
                        presenter.onClickFeedDelete(feedId);
                        break;
                    case R.id.menuItem_feed_modify:
                        presenter.onClickFeedModify(feedId);
                        break;

                }
                return false;
            }
        });
        popupMenu.show();

    }

    @Subscribe
    public void onFeedItemDeleteEvent(DeleteFeedItemEvent event) {
        presenter.onFeedItemDeleteEvent(event.getFeedId());

    }

    @Subscribe
    public void onRefreshFeedListEvent(RefreshFeedListEvent event) {
        presenter.onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked, so any returned data counts. getStringExtra yields null
        // if "str_feed" is absent, and the presenter receives that null.
        if (data != null && requestCode == CODE_DETAIL) {
            presenter.onActivityResultFromDetail(data.getStringExtra("str_feed"));
        }
    }

    /**
     * Leaves the event bus with the view that onAfterViews registered it for, so a destroyed
     * fragment no longer gets events; a new view registers it again.
     */
    @Override
    public void onDestroyView() {
        OttoUtil.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void finish() {
        // Closes the host activity only while the fragment is attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    /**
     * Callbacks the presenter's adapter uses to report taps on list items; initRecyclerView
     * implements them by forwarding to the presenter.
     */
    public interface Listener {

        void onClickLikes(FeedJson.FeedAbleType feedAbleType, long id, boolean isLikes, int pos);

        void onClickImageVert(View v, long id);

        void onClickWakeUpConfirmation(long id);

        void onClickPlanFinishConfirmation(long id);

        void onClickPlanFinishConfirmationModify(long id);

        void onClickPostView(long id);

        void onClickPostHeaderView();

        void onClickNoticeHeaderView(long feedId);

        void onClickPlanStart(long feedId);

        void onClickDiaryModify(long id, String title);

        void onClickStudyDiary(long id);

        void onClickProfile(long userId);


    }
}
