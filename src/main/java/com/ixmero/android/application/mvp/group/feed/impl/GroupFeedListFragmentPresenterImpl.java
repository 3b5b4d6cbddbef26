/*
 * Drives a group feed list screen: it loads a view model of feed items and optional notice and
 * post headers through the interactor, pushes it into the list adapter, and routes item clicks to
 * screens on the view. The adapter must be created through getAdpater and the view attached
 * through onAfterInject before onAfterViews, because the load callbacks call refreshView, which
 * writes into the adapter and the view. The isLoading flag is shared by paging and
 * pull-to-refresh, so neither starts while the other is running. Many click handlers first check
 * the user's position and show a guest dialog instead of navigating.
 */
package com.ixmero.android.application.mvp.group.feed.impl;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import com.draradex.proto.R;
import com.google.gson.Gson;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.mvp.group.feed.helper.FeedDataService;
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater;
import com.ixmero.android.application.mvp.group.feed.helper.VotedPeoplesAdapter;
import com.ixmero.android.application.mvp.group.feed.interfaces.GroupFeedListFragmentInteractor;
import com.ixmero.android.application.mvp.group.feed.interfaces.GroupFeedListFragmentPresenter;
import com.ixmero.android.application.mvp.group.feed.view.FeedListFragment;
import com.ixmero.android.application.mvp.post.write.GroupPostData;
import com.ixmero.android.application.mvp.post.write.PostWriteRoute;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.Fabric;

import java.util.List;

public class GroupFeedListFragmentPresenterImpl implements GroupFeedListFragmentPresenter {


    /**
     * Holds the loaded feed state; the presenter changes feedListItemList in place and then
     * notifies the adapter, so edits here show only after a notify call.
     */
    public static class ViewModel{
        public List<FeedListAdpater.FeedListItem> feedListItemList;
        /**
         * Paging cursor handed to loadMoreFeeds and replaced by the value each successful page
         * returns.
         */
        public String nextWith;
        public FeedListAdpater.NoticeHeaderItem noticeHeaderItem;
        public FeedListAdpater.PostHeaderItem postHeaderItem;
        /**
         * Package-private; read by the click handlers for the guest and pre-study-mate rules.
         */
        UserPosition userPosition;
        /**
         * Whether another page may be requested; onVisibleLastItem stops early when this is false.
         */
        boolean loadMoreAble;
        /**
         * Current user's id, compared with item owners in onClickLikes and onClickProfile.
         */
        public long userId;

        /**
         * True only when an item with this id exists and that item itself reports being a
         * plan-finish improvement item; an id that is not found gives false.
         */
        public boolean isPlanFinishImprovementItem(long feedId){
            for( FeedListAdpater.FeedListItem item : feedListItemList){
                if( feedId == item.id && item.isPlanFinishImprovementItem()) return true;
            }

            return false;
        }

        /**
         * Linear scan that returns the first item with the id, or null when none matches.
         */
        public FeedListAdpater.FeedListItem getFeedItem(long feedId){
            for( FeedListAdpater.FeedListItem item : feedListItemList){
                if( feedId == item.id ) return item;
            }
            return null;
        }

        public void loadMoreAble(boolean is){
            this.loadMoreAble = is;
        }

        public boolean isLoadMoreAble(){
            return this.loadMoreAble;
        }

        /**
         * Removes by object, so the argument should be the instance held in this list, as
         * getFeedItem returns.
         */
        public void deleteFeedItem(FeedListAdpater.FeedListItem feedItem) {
            this.feedListItemList.remove(feedItem);
        }

        /**
         * Replaces the item whose id matches the parsed JSON. If no id matches, i ends equal to
         * the list size and the list is left unchanged.
         */
        public void updateFeedListItem(String feedJson){
            // The parsed item replaces the old one wholesale, so local like changes on that item
            // give way to whatever the JSON holds.
            Gson gson = new Gson();
            FeedListAdpater.FeedListItem updateItem = gson.fromJson(feedJson, FeedListAdpater.FeedListItem.class);

            int i = 0;
            for( FeedListAdpater.FeedListItem item : feedListItemList){
                if( updateItem.id == item.id ) break;
                i++;
            }

            if( i < feedListItemList.size() ) feedListItemList.set( i, updateItem);
        }

        /**
         * Guarded by isLike so repeated calls count once: likesCount 4 with isLike false becomes 5
         * and true, and a second call changes nothing. position here is a list index, not an
         * adapter position.
         */
        public void addLikes(int position) {
            if(! this.feedListItemList.get(position).isLike){
                this.feedListItemList.get(position).isLike = true;
                this.feedListItemList.get(position).likesCount += 1;
            }
        }

        /**
         * Mirror of addLikes: only an item currently liked is decremented, so 5 and true becomes 4
         * and false, and a repeat call does nothing.
         */
        public void removeLikes(int position) {
            if(this.feedListItemList.get(position).isLike){
                this.feedListItemList.get(position).isLike = false;
                this.feedListItemList.get(position).likesCount -= 1;
            }
        }

        /**
         * Maps a feed type to the analytics string resource for a like click; any type not listed
         * falls back to the etc resource.
         */
        public int getEventTrakingStringRes(FeedJson.FeedAbleType feedAbleType) {
            switch (feedAbleType){
                case STUDY_LOG:
                    return R.string.event_feed_click_study_log_like;
                case STUDY_DIARY:
                    return R.string.event_feed_click_plan_start_like;
                case STUDY_WAKE_UP:
                    return R.string.event_feed_click_wake_up_like;
                case STUDY_PLAN_START:
                    return R.string.event_feed_click_plan_start_like;
                case STUDY_PLAN_FINISH:
                    return R.string.event_feed_click_plan_finish_like;
                case GROUP_POST:
                    return R.string.event_feed_click_post_like;
                default:
                    return R.string.event_feed_click_etc_like;
            }
        }
    }

    /**
     * Created in getAdpater; every later notify call goes through this instance.
     */
    FeedListAdpater adapter;
    GroupFeedListFragmentPresenter.view view;
    /**
     * interactor, eventTracker, fabric and context are assigned by the generated subclass's init_,
     * not in this class.
     */
    GroupFeedListFragmentInteractor interactor;
    /**
     * Null until the first successful getViewModel callback.
     */
    ViewModel viewModel;
    Context context;
    EventTracker eventTracker;
    /**
     * Shared guard for paging and pull-to-refresh; set before each request and cleared in both the
     * success and failure callbacks.
     */
    boolean isLoading = false;
    Fabric fabric;

    @Override
    public RecyclerView.Adapter getAdpater(RequestManager rm, FeedListFragment.Listener lister) {
        // Each call builds a new adapter and replaces any earlier one.
        this.adapter = new FeedListAdpater(rm, lister);
        return this.adapter;
    }

    @Override
    public void onAfterInject(GroupFeedListFragmentPresenter.view view) {
        // Must run before any load completes, since the callbacks call into the view.
        this.view = view;
    }

    @Override
    public void onAfterViews() {
        // The first load does not set isLoading, unlike onRefresh; on failure only a toast appears
        // and the model stays null.
        interactor.getViewModel( new OnGetViewModelListener() {
            @Override
            public void onSuccesed(ViewModel viewModel) {
                GroupFeedListFragmentPresenterImpl.this.viewModel = viewModel;
                refreshView();
            }

            @Override
            public void onFailed(Exception e) {
                // Network failures get a connectivity message; any other exception gets the
                // generic one.
                if( e instanceof RetrofitException.NetworkException) {
                    view.showToast(R.string.message_connect_network);
                }else {
                    view.showToast(R.string.message_unexpected_error_has_occurred);
                }
            }
        });
    }

    private void refreshView() {
        // Clears the adapter's before-loading state, then turns each header on or off by whether
        // its item is present.
        this.adapter.isBeforeLoading = false;
        this.adapter.setUseNoticeHeader( this.viewModel.noticeHeaderItem != null );
        this.adapter.setNoticeHeaderItem( this.viewModel.noticeHeaderItem );

        this.adapter.setUsePostHeader( this.viewModel.postHeaderItem != null );
        this.adapter.setPostHeaderItem( this.viewModel.postHeaderItem );
        // Redraws row 0 after the header settings change; the full list is then swapped in and
        // redrawn.
        adapter.notifyItemChanged( 0 );

        this.adapter.setDatas( this.viewModel.feedListItemList );
        adapter.notifyDataSetChanged();

        // The empty view follows the list size: zero items shows it, anything else hides it.
        if( viewModel.feedListItemList.size() == 0 ) view.showEmpthyView( true );
        else view.showEmpthyView( false );
    }

    @Override
    public void onVisibleLastItem() {
        // Bails out while a request is running, before the first model has arrived, or once a
        // short page has marked the end.
        if( this.isLoading ) return;
        if( this.viewModel == null ) return;
        if( this.viewModel.isLoadMoreAble() == false ) return;
        this.isLoading = true;

        // Turns on the footer row and announces it as the last adapter row while the page loads.
        this.adapter.setUseFooter( true );
        adapter.notifyItemInserted( adapter.getItemCount() -1 );

        // The stored cursor selects the next page; it is overwritten on success and left as is on
        // failure.
        interactor.loadMoreFeeds(this.viewModel.nextWith, new OnLoadMoreFeedsListener() {
            @Override
            public void onSuccesed(List<FeedListAdpater.FeedListItem> feedJsons, String nextwith) {
                viewModel.nextWith = nextwith;
                GroupFeedListFragmentPresenterImpl.this.adapter.setUseFooter(false);

                // Count taken after the footer is turned off, so it marks where the new rows
                // start.
                int itemCount = GroupFeedListFragmentPresenterImpl.this.adapter.getItemCount();


                List<FeedListAdpater.FeedListItem> items = viewModel.feedListItemList;
                // The last loaded item's dateTime is passed to buildFeedListItems together with
                // the new page.
                long dateTime = items.get( items.size() -1 ).dateTime;
                GroupFeedListFragmentPresenterImpl.this.viewModel.feedListItemList.addAll(FeedListAdpater.FeedListItem.buildFeedListItems(feedJsons, dateTime));
                // The footer's old slot is reported removed, then the appended rows are reported
                // as one range: a count of 25 growing to 35 gives a range starting at 25 of length
                // 10.
                adapter.notifyItemRemoved(itemCount);
                adapter.notifyItemRangeInserted(itemCount, adapter.getItemCount() - itemCount);

                // A full page of at least 10 items keeps paging on; a page of 7, for example,
                // turns it off for later scroll events.
                GroupFeedListFragmentPresenterImpl.this.viewModel.loadMoreAble(feedJsons.size() >= 10 );
                GroupFeedListFragmentPresenterImpl.this.isLoading = false;

            }

            @Override
            public void onFailed(Exception e) {
                // On failure the footer goes away and isLoading is cleared, so the next scroll to
                // the end retries with the same cursor.
                GroupFeedListFragmentPresenterImpl.this.adapter.setUseFooter(false);
                adapter.notifyItemRemoved(adapter.getItemCount());
                GroupFeedListFragmentPresenterImpl.this.isLoading = false;

            }
        });
    }

    @Override
    public void onRefresh() {
        // Ignored while paging or another refresh is in flight.
        if( isLoading ) return;
        this.isLoading = true;
        // The refresh spinner stays on for the whole request and is cleared in both callbacks.
        view.setRefreshing(true);
        interactor.getViewModel(new OnGetViewModelListener() {
            @Override
            public void onSuccesed(ViewModel viewModel) {
                // The fresh view model replaces the old one entirely, including its cursor and
                // paging flag.
                GroupFeedListFragmentPresenterImpl.this.viewModel = viewModel;
                GroupFeedListFragmentPresenterImpl.this.refreshView();
                view.setRefreshing(false);
                GroupFeedListFragmentPresenterImpl.this.isLoading = false;
            }

            @Override
            public void onFailed(Exception e) {
                if( e instanceof RetrofitException.NetworkException) {
                    view.showToast(R.string.message_connect_network);
                }else {
                    view.showToast(R.string.message_unexpected_error_has_occurred);
                }
                view.setRefreshing(false);
                GroupFeedListFragmentPresenterImpl.this.isLoading = false;
            }
        });

    }

    // 플랜 시작인증 확인 클릭 listener
    @Override
    public void onClickPlanStart(long feedId) {
        // Guests get a dialog instead of the detail screen, and no event is tracked.
        if(GroupFeedListFragmentPresenterImpl.this.viewModel.userPosition.isGuestInExtra()){
            view.showGuestDialog(R.drawable.trial_action_dialog_detail);
            return;
        }

        view.goFeedDetailActivity( feedId );
        eventTracker.event(R.string.event_feed_click_plan_start_detail);
    }

    @Override
    public void onClickPlanFinishConfirmationModify(long feedId) {

        // Same guest rule as the detail handlers; others go straight to the confirmation screen
        // with the feed id.
        if( GroupFeedListFragmentPresenterImpl.this.viewModel.userPosition.isGuestInExtra()){
            view.showGuestDialog(R.drawable.trial_action_dialog_detail);
            return;
        }
        view.goPlanFinishConfirmationCreateActivity( feedId );
    }

    //플랜 마무리 인증 클릭 listener
    @Override
    public void onClickPlanFinishConfirmation(long feedId) {
        if( GroupFeedListFragmentPresenterImpl.this.viewModel.userPosition.isGuestInExtra()){
            view.showGuestDialog(R.drawable.trial_action_dialog_detail);
            return;
        }

        view.goFeedDetailActivity( feedId );
        eventTracker.event(R.string.event_feed_click_plan_finish_detail);
    }

    //메인 상단 공지 클릭 listener
    @Override
    public void onClickNoticeView() {
        // Marks the notice read locally and redraws row 0 before opening its detail screen.
        this.viewModel.noticeHeaderItem.isReadNotice = true;
        this.adapter.notifyItemChanged( 0 );
        view.goNoticeDetailActivity(this.viewModel.noticeHeaderItem.noticeId);
        eventTracker.event( R.string.event_feed_click_main_notice);
    }

    // 디테일에서 돌아왔을때 피드 업데이트
    @Override
    public void onActivityResultFromDetail( String feedJson ) {
        // Ignored when no JSON came back or no model has loaded yet; otherwise the matching item
        // is replaced and the whole list redrawn, since its position is not known here.
        if( feedJson == null || viewModel == null ) return;
        this.viewModel.updateFeedListItem( feedJson );
        adapter.notifyDataSetChanged();
    }

    // 피드 삭제시
    @Override
    public void deleteFeed(long feedId) {

        // Only group posts are deleted through the server here; other feed types pass through with
        // no effect.
        final FeedListAdpater.FeedListItem feedListItem = viewModel.getFeedItem( feedId );
        if( feedListItem.feedAbleType == FeedJson.FeedAbleType.GROUP_POST ){
            view.showLoadingDialog(true);
            interactor.deletePost( feedListItem.feedAbleId , new OnGroupPostDeleteListener() {
                @Override
                public void onSuccesed(long feedAbleId) {
                    view.showLoadingDialog(false);
                    // The item is removed locally only after the server confirms the deletion.
                    GroupFeedListFragmentPresenterImpl.this.viewModel.deleteFeedItem( feedListItem );
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(Throwable throwable) {
                    view.showLoadingDialog(false);
                    if( throwable instanceof RetrofitException.NetworkException) {
                        view.showToast(R.string.message_connect_network);
                    }else {
                        view.showToast(R.string.message_unexpected_error_has_occurred);
                    }

                }
            });
        }

    }

    //피드 아이템 삭제 이벤트를 받는다.
    @Override
    public void onFeedItemDeleteEvent(long feedId) {
        // Removes the item locally without a server call, for deletions reported as events.
        this.viewModel.deleteFeedItem( this.viewModel.getFeedItem( feedId ) );
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickGoStudy(){

        view.showLoadingDialog(true);
        interactor.getTasksIdWhatFirst(new OnGetTasksIdWhatFirst() {
            @Override
            public void onSuccesed(Long taskId) {
                // Opens the stopwatch for the returned task, or task creation when the interactor
                // has none; either way the view is finished.
                if( taskId != null )view.goStopwatchActivity( taskId );
                else view.goTaskCreateActivity();
                view.finish();
                view.showLoadingDialog(false);
            }

            @Override
            public void onFailed(Exception e) {
                // On failure only the loading dialog is hidden.
                view.showLoadingDialog(false);
            }
        });


    }

    //포스트 작성 버튼 클릭
    @Override
    public void onClickPostHeaderView() {
        // Opens the post writer in create mode with no existing post data.
        view.goPostWriteActivity( PostWriteRoute.CREATE, null );
        eventTracker.event( R.string.event_feed_click_create_post );
    }

    //포스트 클릭
    @Override
    public void onClickPostView(long feedAbleId) {
        // Posts open the same detail screen as other feeds, keyed by the given id, with a
        // post-specific event.
        view.goFeedDetailActivity( feedAbleId );
        eventTracker.event(R.string.event_feed_click_post_detail);
    }

    // 기록 수정 클릭
    @Override
    public void onClickDiaryModify(long feeedAbleId, String originText) {
        // Guests cannot edit; others open the diary screen with the given id and original text.
        if( GroupFeedListFragmentPresenterImpl.this.viewModel.userPosition.isGuestInExtra()){
            view.showGuestDialog(R.drawable.trial_action_dialog_detail);
            return;
        }
        view.goDiaryActivity(feeedAbleId, originText);
    }

    //더보기 클릭 시 수정 메뉴 표시
    @Override
    public void onClickImageVert(View popupAnchorView, long feedId) {

        if( GroupFeedListFragmentPresenterImpl.this.viewModel.userPosition.isGuestInExtra()){
            view.showGuestDialog(R.drawable.trial_action_dialog_detail);
            return;
        }

        // The popup is given the item's feed type along with its id and anchor view.
        FeedListAdpater.FeedListItem item = viewModel.getFeedItem(feedId);
        view.onClickModifyPopupMenu( popupAnchorView, feedId, item.feedAbleType );
    }

    // 피드삭제 클릭
    @Override
    public void onClickFeedDelete(long feedId) {
        // Only shows a confirmation dialog carrying the feed id; nothing is deleted here.
        view.showFeedDeleteDialog( feedId,
                context.getString( R.string.label_feed_delete_title),
                context.getString( R.string.message_feed_delete));
    }

    // 피드 수정 클릭
    @Override
    public void onClickFeedModify(long feedId) {
        // Dispatches on feed type; the checks are separate ifs, but each compares against a
        // different type, so at most one branch runs.
        FeedListAdpater.FeedListItem item = viewModel.getFeedItem(feedId);

        if( item.feedAbleType == FeedJson.FeedAbleType.STUDY_PLAN_FINISH) {
            // Plan-finish items marked as improvement items open the update screen by feedAbleId;
            // others open the confirmation screen by feedId.
            if (viewModel.isPlanFinishImprovementItem(feedId)) {
                view.goPlanFinishUpdateActivity(item.feedAbleId);
            } else {
                view.goPlanFinishConfirmationCreateActivity(feedId);
            }
        }

        // The diary screen receives the item's taskName as its starting text.
        if( item.feedAbleType == FeedJson.FeedAbleType.STUDY_DIARY ) view.goDiaryActivity( feedId, item.taskName );
        if( item.feedAbleType == FeedJson.FeedAbleType.STUDY_PLAN_START ) view.goPlanStartCreateActivity(feedId);

        if( item.feedAbleType == FeedJson.FeedAbleType.GROUP_POST ){
            // Posts reopen the writer in update mode, carrying the item wrapped as GroupPostData.
            view.goPostWriteActivity( PostWriteRoute.UPDATE, new GroupPostData(viewModel.getFeedItem(feedId)));
        }
    }

    // 좋아요 클릭
    @Override
    public void onClickLikes(final FeedJson.FeedAbleType feedAbleType, long feeedAbleId, boolean isLike, final int position) {

        // Pre-study-mates may like only their own items, and anyone else's item shows an alert;
        // the guest check applies only to users who are not pre-study-mates.
        if( GroupFeedListFragmentPresenterImpl.this.viewModel.userPosition.isPreStudyMate()){

            // The adapter position is turned into a list index by subtracting the header rows, as
            // in the success callbacks.
            if(viewModel.userId != viewModel.feedListItemList.get(position - adapter.getAdapterHeaderSize()).userId) {
                view.showAlertDialog(context.getString(R.string.message_pre_studymate_click_like_message), context.getString(R.string.message_chat_with_manager));
                return;
            }
        }else if( GroupFeedListFragmentPresenterImpl.this.viewModel.userPosition.isGuestInExtra()) {
            view.showGuestDialog(R.drawable.trial_action_dialog_like);
            return;
        }

        // isLike selects which request is sent; the model changes only after the server succeeds,
        // and failures leave it untouched.
        if( isLike ){
            interactor.postLike(feeedAbleId, new FeedDataService.OnUpdateLikeListener() {
                @Override
                public void onSuccess(VotedPeoplesAdapter.VotedUser votedUser) {
                    try{
                        // The adapter position minus the header rows gives the list index: with 2
                        // header rows, position 5 updates item 3, and position 5 itself is
                        // redrawn. Any exception is printed and logged through fabric rather than
                        // propagated.
                        GroupFeedListFragmentPresenterImpl.this.viewModel.addLikes( position -adapter.getAdapterHeaderSize() );
                        adapter.notifyItemChanged(position);
                    } catch (Exception e){
                        e.printStackTrace();
                        fabric.logException(e);
                    }
                }

                @Override
                public void onFailed(Exception e) {

                }
            });

        }else{
            interactor.deleteLike(feeedAbleId, new FeedDataService.OnUpdateLikeListener() {
                @Override
                public void onSuccess(VotedPeoplesAdapter.VotedUser votedUser) {
                    try{
                        GroupFeedListFragmentPresenterImpl.this.viewModel.removeLikes(position - adapter.getAdapterHeaderSize());
                        adapter.notifyItemChanged(position);
                        eventTracker.event(viewModel.getEventTrakingStringRes(feedAbleType));
                    } catch (Exception e){
                        e.printStackTrace();
                        fabric.logException(e);
                    }

                }

                @Override
                public void onFailed(Exception e) {

                }
            });
        }
    }

    // 프로필 클릭
    @Override
    public void onClickProfile(long feedUserId) {
        // Clicks on the current user's own profile do nothing.
        if( feedUserId == GroupFeedListFragmentPresenterImpl.this.viewModel.userId ) return;
        view.goWallOfUserActivity( feedUserId );
    }


    // 스터디 다이어리 확인하기 클릭
    @Override
    public void onClickStudyDiaryView(long feedId) {
        if( GroupFeedListFragmentPresenterImpl.this.viewModel.userPosition.isGuestInExtra()){
            view.showGuestDialog(R.drawable.trial_action_dialog_detail);
            return;
        }
        view.goFeedDetailActivity( feedId );
        eventTracker.event( R.string.event_feed_click_study_diary_detail);
    }


    @Override
    public void onClickWakeUpConfirmation(long feeedAbleId) {
        if( GroupFeedListFragmentPresenterImpl.this.viewModel.userPosition.isGuestInExtra()){
            view.showGuestDialog(R.drawable.trial_action_dialog_detail);
            return;
        }
        view.goFeedDetailActivity( feeedAbleId );
        eventTracker.event( R.string.event_feed_click_wake_up_detail );
    }

    @Override
    public void onClickLeanMoreInGuestDialog(int drawableId) {
        // The link shown depends on which guest dialog led here: the detail dialog gets one
        // address, and any other drawable gets the other.
        if( drawableId == R.drawable.trial_action_dialog_detail )
            view.showStudymateAdDialog( "https://goo.gl/JAu516" );
        else view.showStudymateAdDialog( "https://goo.gl/8ys70S" );
    }

    /**
     * Callback contract the interactor reports back through, with one success and one failure
     * method.
     */
    public interface OnGetViewModelListener{
        public void onSuccesed(ViewModel viewModel);
        public void onFailed(Exception e);
    }

    /**
     * Delivers a page of items and the next cursor for the following request.
     */
    public interface OnLoadMoreFeedsListener{
        void onSuccesed(List<FeedListAdpater.FeedListItem> feedJsons, String nextwith);
        void onFailed(Exception e);
    }

    public interface OnGetTasksIdWhatFirst {
        public void onSuccesed(Long feedId);
        public void onFailed(Exception e);
    }

    public interface OnGroupPostDeleteListener{
        public void onSuccesed(long feedAbleIdId);
        public void onFailed(Throwable throwable);
    }

    public interface OnUpdateLikeListener{
        void onFailed(Exception e);
        void onSuccess();
    }
}
