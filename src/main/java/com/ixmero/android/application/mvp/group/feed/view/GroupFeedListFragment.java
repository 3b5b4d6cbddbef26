/*
 * Shows a group's feed as a scrolling list whose adapter is built by the presenter, and passes
 * each user action on a row to that presenter through the Listener callbacks. The presenter
 * answers through the view methods here: it toggles the loading dialog, toasts, the refresh
 * spinner and the empty view, and it opens other screens. The code expects onAfterInject to run
 * before onAfterViews, because the Glide request manager it creates is handed to the adapter. A
 * scroll listener keeps a flag telling whether the last row is on screen and tells the presenter
 * once scrolling stops there. Screens started with CODE_DETAIL hand back a "str_feed" string
 * extra, which goes to the presenter.
 */
package com.ixmero.android.application.mvp.group.feed.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.proto.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.stopwatch.StopwatchActivity;
import com.ixmero.android.application.mvp.group.feed.interfaces.GroupFeedListFragmentPresenter;
import com.ixmero.android.application.mvp.group.notice.detail.NoticeDetailActivity;
import com.ixmero.android.application.mvp.group.planfinish.deplecated.PlanFinishConfirmationCreateActivity_;
import com.ixmero.android.application.mvp.group.planstart.create.PlanStartCreateActivity_;
import com.ixmero.android.application.mvp.taskcreate.base.NewTaskCreateActivity_;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.util.Screen;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.mvc.controller.activity.diary.DiaryActivity;

public class GroupFeedListFragment extends Fragment implements GroupFeedListFragmentPresenter.view {

	GroupFeedListFragmentPresenter presenter;

    LoadingDialog loadingDialog;

	Toaster toaster;

    Screen screen;

    RecyclerView recyclerView;

    ImageView imageView_newNoticeIcon;

    View empthyView;

    SwipeRefreshLayout swipeRefreshLayout;

    TextView textView_noticeDate;

    TextView textView_noticeContent;

    RequestManager glideRequestManager;

    LinearLayoutManager linearLayoutManager;

    /**
     * Written by onScrolled and read by onScrollStateChanged, so the presenter hears about the end
     * of the list once scrolling settles rather than on every scroll step.
     */
    boolean isVisibleLastItem;

    /**
     * One request code is shared by the feed detail, diary, plan finish and plan start screens, so
     * onActivityResult handles their results the same way and cannot tell them apart.
     */
    private static final int CODE_DETAIL = 1;

    void onAfterInject() {
        // Must be set before onAfterViews calls initRecyclerView, which passes this manager into
        // the adapter; otherwise the adapter would get null.
        glideRequestManager = Glide.with(getActivity());
        presenter.onAfterInject(this);
    }

	void onAfterViews() {
		// Runs first so the layout manager and adapter exist before presenter.onAfterViews runs
		// and before any scroll callback reads linearLayoutManager.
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

    private void setPaddingNavigationBottomBar() {
        if (screen.isNavigationBarOnBottom()) {
            int navigationBarHeight = screen.getNavigationBarSize().y;
            // Adds the navigation bar height to the existing bottom padding; for example, 16 px of
            // padding with a 48 px bar becomes 64 px, so the last row can scroll clear of the bar.
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom() + navigationBarHeight);
            // With clipping off, rows still draw inside the padded area while scrolling, behind
            // the bar, instead of being cut off at the padding edge.
            recyclerView.setClipToPadding(false);
        }
    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each row callback forwards straight to the matching presenter method; the notice header
        // callback drops its noticeId and calls onClickNoticeView with no arguments.
        recyclerView.setAdapter(presenter.getAdpater(glideRequestManager,  new Listener() {
            @Override
            public void onClickStudyDiary(long feedId) {
                presenter.onClickStudyDiaryView(feedId);
            }

            @Override
            public void onClickStudyLog(long feedId) {
                presenter.onClickStudyLogView(feedId);
            }

            @Override
            public void onClickLikes(FeedJson.FeedAbleType feedAbleType, long feedId, boolean isLike, int position) {
                presenter.onClickLikes(feedAbleType, feedId, isLike, position);
            }

            @Override
            public void onClickWakeUpConfirmation(long feedId) {
                presenter.onClickWakeUpConfirmation(feedId);
            }

            @Override
            public void onClickPlanFinishConfirmation(long feedId) {
                presenter.onClickPlanFinishConfirmation(feedId);
            }

            @Override
            public void onClickPlanStart(long feedId) {
                presenter.onClickPlanStart(feedId);
            }

            @Override
            public void onClickDiaryModify(long feedId, String taskName) {
                presenter.onClickDiaryModify(feedId, taskName);
            }

            @Override
            public void onClickPlanFinishConfirmationModify(long feedId) {
                presenter.onClickPlanFinishConfirmationModify(feedId);
            }

            @Override
            public void onClickImageVert(View v, long id) {
                presenter.onClickImageVert(v, id);
            }

            @Override
            public void onClickNoticeHeaderView(long noticeId) {
                presenter.onClickNoticeView();
            }
        }));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                // True only when the list is non-empty, a row is laid out, and the last visible
                // index reaches the final row; for example, 20 items with last visible position 19
                // gives 19 <= 19, which is true.
                if ((totalItemCount > 0) && lastVisibleItemPosition != RecyclerView.NO_POSITION && totalItemCount - 1 <= lastVisibleItemPosition) {
                    isVisibleLastItem = true;
                } else {
                    isVisibleLastItem = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requiring the idle state means a fling that passes the end calls
                // onVisibleLastItem only once, after motion stops.
                if (isVisibleLastItem && newState == RecyclerView.SCROLL_STATE_IDLE) {

                    presenter.onVisibleLastItem();
                }
            }
        });
    }

    @Override
    public void showLoadingDialog(boolean isShow) {
        if(isShow) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(int resId) {
        toaster.show(resId);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void showEmpthyView(boolean isShow) {
        // If the layout has no empty view, the field is null and the call does nothing.
        if (empthyView != null)
            if (isShow)
                empthyView.setVisibility(View.VISIBLE);
            else
                empthyView.setVisibility(View.GONE);

    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public void goTaskCreateActivity() {
        NewTaskCreateActivity_.intent(getActivity()).start();
    }

	@Override
	public void goStopwatchActivity(Long id) {
		// Opens the stopwatch for the given task with startImmediately set to true.
		StopwatchActivity.intent(getActivity()).taskId(id).startImmediately(true).start();
	}

	@Override
	public void goFeedDetailActivity(long feedId) {
		GroupFeedDetailActivity_.IntentBuilder_ intentBuilder_ = GroupFeedDetailActivity_.intent(getActivity()).feedId(feedId);
		// Started for a result so that changes made in the detail screen come back through
		// onActivityResult.
		startActivityForResult(intentBuilder_.get(), CODE_DETAIL);
	}

	@Override
	public void goNoticeDetailActivity(long noticeId) {
        Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
        // The notice id travels under the "noticeId" extra key; this screen is not started for a
        // result.
        intent.putExtra("noticeId", noticeId);
        startActivity(intent);
    }

	@Override
	public void goDiaryActivity(long feedId, String taskName) {
		Intent intent = new Intent(getActivity(), DiaryActivity.class);
		// The diary screen receives the feed id and task name under these literal string keys and
		// reports back with CODE_DETAIL.
		intent.putExtra("DiaryActivity.KEY_FEED_MODIFY_DIARY_ID", feedId);
		intent.putExtra("DiaryActivity.KEY_FEED_MODIFY_DIARY_TASK_NAME", taskName);
		startActivityForResult(intent, CODE_DETAIL);
	}

    @Override
    public void goPlanFinishConfirmationCreateActivity(long feedId) {
        PlanFinishConfirmationCreateActivity_.IntentBuilder_ intentBuilder_ = PlanFinishConfirmationCreateActivity_.intent(getActivity());
        intentBuilder_.feedId(feedId);
        startActivityForResult(intentBuilder_.get(), CODE_DETAIL);
    }

    @Override
    public void goPlanStartCreateActivity(long feedId) {
        PlanStartCreateActivity_.IntentBuilder_ intentBuilder_ = PlanStartCreateActivity_.intent(getActivity());
        intentBuilder_.feedId(feedId);
        startActivityForResult(intentBuilder_.get(), CODE_DETAIL);
    }

    void onClickgoStudy() {
        presenter.onClickGoStudy();
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// resultCode is not checked; any CODE_DETAIL result that carries an Intent is forwarded,
		// and getStringExtra yields null if "str_feed" is missing.
		if (requestCode == CODE_DETAIL) {
			if (data != null) {
				presenter.onActivityResultFromDetail(data.getStringExtra("str_feed"));
			}
		}
	}

	@Override
	public void onClickModifyPopupMenu(View modifyTargetView, final long feedId) {
		// The popup is anchored to the tapped view, and feedId is captured as final so the click
		// handler can use it later.
		PopupMenu popup = new PopupMenu(getActivity(), modifyTargetView);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.fragment_feed_list, popup.getMenu());
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Only the modify item is handled; returning false for any other item leaves the
				// click unconsumed.
				if (item.getItemId() == R.id.menuItem_feed_modify) {
					presenter.onClickFeedModify(feedId);
					return true;
				} else {
					return false;
				}
			}
		});
		popup.show();
	}

    /**
     * Callbacks the adapter fires for actions on a row; the fragment implements them by delegating
     * to the presenter, and onClickLikes also passes the row position along.
     */
    public interface Listener {
        void onClickStudyDiary(long feedId);

        void onClickStudyLog(long feedId);

        void onClickLikes(FeedJson.FeedAbleType feedAbleType, long feedId, boolean isLike, int position);

        void onClickWakeUpConfirmation(long feedId);

        void onClickPlanFinishConfirmation(long feedId);

        void onClickPlanStart(long feedId);

        void onClickDiaryModify(long feedId, String taskName);

        void onClickPlanFinishConfirmationModify(long feedId);

        void onClickNoticeHeaderView(long noticeId);

        void onClickImageVert(View v, long id);
    }

}
