/*
 * Shows the daily study state of a group's members in a RecyclerView, or only the signed-in user's
 * own row when groupId is -1. Once views are bound, initAfterViews sets up the adapter and either
 * syncs the group through Group.sync and then reloads it from the local Realm, or builds a one-row
 * guest list. refreshViewFromLocalDB reads the group and its sorted memberships and ranks each
 * member by score into GroupMemberStateItem.Data. setGroupState then picks a header text from the
 * user's position and hands the list to the adapter. Otto events trigger the same local reload.
 */
package com.ixmero.android.application.mvp.group.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixnovik.framework.otto.OttoUtil;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.entity.realm.model.group.DailyStatus;
import com.ixmero.android.application.entity.realm.model.group.Membership;
import com.ixmero.android.application.event.GroupStateRefreshEvent;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.group.Group;
import com.ixmero.android.application.mvc.helper.group.GroupSyncResultAdapter;
import com.ixmero.android.application.mvc.helper.group.SyncFuture;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.Screen;
import com.ixmero.android.application.widget.GroupMemberStateItem;
import com.ixmero.application.util.DateUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

public class GroupStateFragment extends Fragment {


    /**
     * Created in initAdapter only when null, so it survives view recreation; its isBeforeLoading
     * flag is cleared once data or a sync failure arrives.
     */
    GroupSyncResultAdapter adapter;
    /**
     * Opened in onAttach and closed in onDestroyView; setGroupState and showGuestView reopen it if
     * they find it closed.
     */
    Realm ixmero;
    Timer timer;
    Screen screen;
    EventTracker eventTracker;
    RequestManager requestManager;

    RecyclerView recyclerView;
    Toolbar toolbar;
    TextView textView_empty;

    public interface Listener {
        void goAlramListActivity();
        void onGroupSetting();
        void addFeedFragment(int position);
    }
    /**
     * Set through setListener, which returns the fragment so it can be chained after build().
     */
    Listener listener;

    /**
     * A value of -1 means the user is in no group: only the user's own row is shown and
     * RefreshViewEvent is ignored.
     */
    long groupId;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registration here is paired with unregister in onDetach, so bus events only reach an
        // attached fragment.
        OttoUtil.getInstance().register(this);
        ixmero = IxmeroRealm.get().ixmero();
        timer = new Timer();
    }

    @Override
    public void onDetach() {
        OttoUtil.getInstance().unregister(this);
        timer.cancel();
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later calls that need this Realm after the view is gone reopen it instead of using the
        // closed instance.
        ixmero.close();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onRefrehViewEvent(RefreshViewEvent refreshViewEvent) {
        // Without a group there are no rows in Realm to reload, and the guest row is already built
        // from the local user.
        if (groupId != -1) {
            refreshViewFromLocalDB(groupId);
        }
    }

    @Subscribe
    public void onGroupStateRefresh(GroupStateRefreshEvent groupStateRefreshEvent) {
        // Reloads the group the event names, which may differ from this fragment's groupId field.
        refreshViewFromLocalDB(groupStateRefreshEvent.groupId);

    }

    /**
     * Runs after the views are bound; screen and eventTracker must already be set, and
     * requestManager is created before initAdapter because the adapter is built with it.
     */
    void initAfterViews() {
        eventTracker.event(R.string.screen_group_status);
        requestManager = Glide.with(getActivity());
        initAdapter(adapter);


        // 그룹 소속이 아니면 내 성과표를 보여줌.
        if (groupId == -1) {
            showGuestView();
            textView_empty.setVisibility(View.VISIBLE);
        }
        // 그룹에 가입한 유저면 그룹 리스트 보여줌.
        else
        {
            loadGroup();
            textView_empty.setVisibility(View.GONE);
        }
        // Extends the bottom padding by the navigation bar height and turns off clipping, so the
        // last rows can scroll above the bar; for example, 24px of padding plus a 144px bar gives
        // 168px.
        if (screen.isNavigationBarOnBottom()) {
            Point point = screen.getNavigationBarSize();
            int height = point.y;
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight(), recyclerView.getPaddingBottom() + height);
            recyclerView.setClipToPadding(false);

        }
    }

    void loadGroup() {
        // On success the returned requestId is used as the group serverId for the local reload; on
        // failure only the loading flag is cleared, so the adapter stops showing its loading
        // state.
        Group.from(getActivity())
                .sync(groupId)
                .start(new SyncFuture.Listener(){
                    @Override
                    public void onSuccess(long requestId) {
                        refreshViewFromLocalDB(requestId);
                    }

                    @Override
                    public void onFailed() {
                        adapter.isBeforeLoading = false;
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    void refreshViewFromLocalDB(long groupId) {
        // A separate Realm is opened and closed here because this can run on a background thread,
        // and Realm instances are confined to the thread that opened them.
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(getActivity()).getSignedUser(realm);
        com.ixmero.android.application.entity.realm.model.group.Group group = realm.where(com.ixmero.android.application.entity.realm.model.group.Group.class).equalTo("serverId", groupId).findFirst();

        // The group is null when it has not yet been stored locally; in that case nothing is
        // rendered and the view keeps its current state.
        if (group != null) {
            List<GroupMemberStateItem.Data> groupDatas = convertToMemberListViewData(user, Membership.Companion.sort(group.getMemberships()));
            renderDataToView(groupDatas);
        }

        realm.close();
    }

    void renderDataToView(List<GroupMemberStateItem.Data> groupDatas) {
        // A background reload can finish after the fragment has left its activity; setGroupState
        // calls getString, which needs an attached fragment.
        if (!isDetached() && isAdded())
            setGroupState(groupDatas);
    }

    /**
     * Members who are not studying get null; otherwise a message is drawn at random on each call,
     * so the text can change on every refresh.
     */
    private String getRandomState(DailyStatus dailyStatus) {
        if (!dailyStatus.getState()) {
            return null;
        }

        Random random = new Random();
        int randomInt = random.nextInt(9);
        switch (randomInt)
        {
            case 0:
                return getString(R.string.message_random_state_one);
            case 1:
                return getString(R.string.message_random_state_two);
            case 2:
                return getString(R.string.message_random_state_three);
            case 3:
                return getString(R.string.message_random_state_four);
            case 4:
                return getString(R.string.message_random_state_five);
            case 5:
                return getString(R.string.message_random_state_six);
            case 6:
                return getString(R.string.message_random_state_seven);
            case 7:
                return getString(R.string.message_random_state_eight);
            case 8:
                return getString(R.string.message_random_state_nine);
            case 9:
                return getString(R.string.message_random_state_ten);
            default:
                return getString(R.string.message_random_state_default);
        }
    }

    /**
     * Rank is 1 plus the number of strictly higher scores, so ties share a rank and a zero score
     * gets 0; for scores [50, 80, 80, 0], both 80s rank 1, 50 ranks 3 and 0 gets 0.
     */
    private int getScores(Double score, List<Double> scores) {
        if (score == 0)
            return 0;

        int number = 1;
        for(Double value : scores) {
            if (score < value)
                number++;
        }

        return number;
    }

    private List<GroupMemberStateItem.Data> convertToMemberListViewData(final User user,
                                                                         final List<Membership> membershipList) {
        List<GroupMemberStateItem.Data> dataList = new ArrayList<>();
        // All scores are collected first so that each member is ranked against the whole group.
        ArrayList<Double> scores = new ArrayList<>();

        for(Membership membership : membershipList) {
            scores.add(membership.getScore());
        }

        for (Membership member : membershipList) {
            GroupMemberStateItem.Data data = convertToMemberListViewData(user, member, scores);
            // Only the signed-in user's row sets these flags, so that row is moved to the top;
            // insertion at index 0 puts a later match before earlier ones.
            if (data.isGuest || data.isPreStudymate) {
                dataList.add(0, data);
            } else {
                dataList.add(data);
            }
        }

        return dataList;
    }

    private GroupMemberStateItem.Data convertToMemberListViewData(final User user, Membership membership,
                                                                  List<Double> scores) {
        GroupMemberStateItem.Data data = new GroupMemberStateItem.Data();
        data.profileImage = membership.getProfileImage();
        data.name = membership.getName();
        DailyStatus dailyStatus = membership.getTodayDailyStatus();

        // The signed-in user's figures come from the local User (stopwatch time and today's
        // achievement rate) with no random message; other members' figures come from today's
        // DailyStatus, or null when there is none.
        if (user.getServerId() == membership.getUserServerId()) {
            UserPosition userPosition = user.getPosition();
            data.isGuest = userPosition.isGuestInExtra();
            data.isPreStudymate = userPosition.isPreStudyMate();
            data.onstudying = false;
            int today = DateUtil.getIntTodayDate();
            data.doneseconds = user.doneSecondByStopwatch(today);
            data.achievementRate = user.intAchievementRate(today);
            data.state = null;
        }
        else {
            data.achievementRate = dailyStatus == null ? null : dailyStatus.getAchievementRate();
            data.onstudying = dailyStatus == null ? null : dailyStatus.getState();
            data.doneseconds = dailyStatus == null ? null : dailyStatus.getDoneSecond();
            data.state = dailyStatus == null ? null : getRandomState(dailyStatus);
        }
        data.scroe = membership == null ? 0 : getScores(membership.getScore(), scores);
        // The timestamp comes from DailyStatus for every row, including the signed-in user's.
        data.timeStamp = dailyStatus == null ? null : dailyStatus.getTimestamp();
        data.userId = membership.getUserServerId();
        data.isEnabled = membership.isEnabled();
        return data;
    }

    void setGroupState(List<GroupMemberStateItem.Data> groupMemberStateItems) {
        adapter.isBeforeLoading = false;

        if (ixmero.isClosed())
            ixmero = IxmeroRealm.get().ixmero();

        User user = AccountHelper.from(getContext()).getSignedUser(ixmero);
        UserPosition userPosition = user.getPosition();

        // Header choice: a guest who has not started sees the apply-received text, a started guest
        // sees the remaining trial days, a pre-studymate sees the adaptation text, and everyone
        // else gets no header.
        if (userPosition.isGuestInExtra()) {
            UserPosition.GuestStudyMate guestInExtra = (UserPosition.GuestStudyMate) userPosition;

            if (guestInExtra.getState().isBeforeStarted()) {
                adapter.setHeaderText(getString(R.string.message_trial_apply_receive));
                recyclerView.setHasFixedSize(false);
            } else {
                long now = System.currentTimeMillis() / 1000;
                // The seconds left are turned into whole days by truncation and negatives become
                // 0; for example, 200000 seconds / 86400 gives 2 days.
                int noticeDays = (int) (guestInExtra.getEndTimeStamp() - now) / (60 * 60 * 24);
                noticeDays = noticeDays > 0 ? noticeDays : 0;
                adapter.setHeaderText(String.format(getString(R.string.message_remain_trial_mode_day), Integer.toString(noticeDays)));
            }
        } else if (userPosition.isPreStudyMate()) {
            adapter.setHeaderText(getString(R.string.message_trial_adaptation_period));
        } else {
            adapter.setHeaderText(null);
        }
        adapter.setMemberStateList(groupMemberStateItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the single guest row from the signed-in user; unlike a member row, it uses doneSecond
     * rather than doneSecondByStopwatch.
     */
    private void showGuestView() {
        if (ixmero.isClosed())
            ixmero = IxmeroRealm.get().ixmero();

        User user = AccountHelper.from(getActivity()).getSignedUser(ixmero);

        GroupMemberStateItem.Data memberState = new GroupMemberStateItem.Data();
        memberState.profileImage = user.getProfileImage();
        memberState.name = user.getName();
        UserPosition userPosition = user.getPosition();
        memberState.isGuest = userPosition.isGuestInExtra();
        memberState.isPreStudymate = userPosition.isPreStudyMate();
        memberState.onstudying = false;
        memberState.doneseconds = user.doneSecond(DateUtil.getIntTodayDate());
        memberState.achievementRate = user.intAchievementRate(DateUtil.getIntTodayDate());
        memberState.state = null;

        List<GroupMemberStateItem.Data> groupMemberStateItems = new ArrayList<>();
        groupMemberStateItems.add(memberState);
        setGroupState(groupMemberStateItems);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    private void initAdapter(GroupSyncResultAdapter adapter) {
        // The field is passed in, so an adapter kept from an earlier view is reused rather than
        // replaced.
        if (adapter == null) {
            this.adapter = new GroupSyncResultAdapter(getActivity(), getChildFragmentManager(), requestManager);
        }
        // Fixed size is set here and switched off in setGroupState only for the guest-before-start
        // header.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this.adapter);
        removeRecyclerViewItemChangeAnimation();

    }

    /**
     * 리사이클러뷰의 업데이트 애니메이션을 제거합니다.
     * */
    private void removeRecyclerViewItemChangeAnimation() {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Only the change duration is zeroed; add, remove and move animations keep their defaults.
        animator.setChangeDuration(0);
    }



    public GroupStateFragment setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns the subclass builder so that callers receive a GroupStateFragment_ with its groupId
     * argument set.
     */
    public static GroupStateFragment_.FragmentBuilder_ builder() {
        return GroupStateFragment_.builder();
    }

}
