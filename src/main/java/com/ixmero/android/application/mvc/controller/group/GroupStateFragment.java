/*
 * Shows one group's name and each member's study state for today in a list, reading the group from
 * a local cache and re-rendering whenever a GroupStateRefreshEvent arrives on the Otto bus. Once
 * the views exist, initAfterViews installs the adapter, renders the cached state, and starts a
 * sync for the same group id. Rendering sorts the memberships, maps each one to a
 * GroupMemberStateItem.Data row, sets the action bar title, and replaces the adapter's list
 * contents in place. Chat and settings actions reach the host activity only when it implements
 * Listener.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.app.Activity;
import android.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnovik.framework.otto.OttoUtil;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.event.GroupStateRefreshEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.helper.group.DailyStatus;
import com.ixmero.android.application.mvc.helper.group.Group;
import com.ixmero.android.application.mvc.helper.group.Group.GroupInfo;
import com.ixmero.android.application.mvc.helper.group.Group.Membership;
import com.ixmero.android.application.mvc.helper.group.GroupLogic;
import com.ixmero.android.application.mvc.helper.group.GroupSyncResultAdapter;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.widget.GroupMemberStateItem;

import java.util.ArrayList;
import java.util.List;

public class GroupStateFragment extends Fragment {
    /**
     * Group primary key used both for cache reads and for the sync request; the subclass copies it
     * from the fragment arguments during onCreate, and it stays 0 when no argument was given.
     */
    long groupId;

    /**
     * Assigned by the subclass in onViewChanged just before initAfterViews runs, so it is null
     * before that point.
     */
    RecyclerView recyclerView;

    GroupSyncResultAdapter adapter;

    /**
     * 실행주체 : GroupStateFragment_
     * 실행시기 : 뷰가 모두 초기화된 직후에 호출됨
     * 사용법   : 뷰가 모두 초기화된 시점에서만 유효한 필드값들을 여기서 할당
     */
    void initAfterViews() {
        // The adapter must be installed before the first render, because setGroupState writes into
        // adapter.getMemberStateList().
        initAdapter(adapter);
        // Cached data is shown first so the screen has content before the sync below completes.
        refreshViewFromLocalDB(groupId);
        // Only starts the sync; this method neither waits for it nor renders its result.
        Group.from(getActivity()).sync(groupId).start();
    }

    /**
     * Does nothing when the host activity does not implement Listener.
     */
    void onGroupChatting() {
        if (getActivity() instanceof Listener) {
            ((Listener)getActivity()).onGroupChatting();
        }
    }

    void onGroupSetting() {
        if (getActivity() instanceof Listener) {
            ((Listener)getActivity()).onGroupSetting();
        }
    }

    /**
     * Invoked through the Otto bus; it renders the group id carried by the event, not the groupId
     * field.
     */
    @Subscribe
    public void onGroupStateRefresh(GroupStateRefreshEvent event) {
        refreshViewFromLocalDB(event.groupId);
    }

    /**
     * 설명 : 이벤트 버스에 자동으로 구독(subscribe)합니다.
     */

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The bus registration lasts from onAttach to onDetach, so refresh events are not
        // delivered to a detached fragment.
        OttoUtil.getInstance().register(this);
    }

    /**
     * 설명 : 이벤트 버스 구독(subscribe)을 자동해지(unsubscribe) 합니다.
     */

    @Override
    public void onDetach() {
        OttoUtil.getInstance().unregister(this);
        super.onDetach();
    }

    /**
     * A new adapter is built only when the argument is null, and that requires the host to be an
     * androidx FragmentActivity, because the cast throws ClassCastException otherwise.
     */
    private void initAdapter(GroupSyncResultAdapter adapter) {
        if(null == adapter) {
            this.adapter = new GroupSyncResultAdapter(getActivity(), ((androidx.fragment.app.FragmentActivity) getActivity()).getSupportFragmentManager(), Glide.with(this));
        }
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * 설명     : 로컬DB에 저장된, 그룹 정보를 바탕으로 현재 정보를 갱신 합니다.
     *
     * @param groupId - 갱신할 데이터를 가져오기 위한 그룹 기본키
     */
    private void refreshViewFromLocalDB(long groupId) {
        // Loads the cached state for today's integer date; a null result leaves the current title
        // and list untouched.
        GroupInfo groupInfo = GroupLogic.loadCachedGroupState(groupId, DateProvider.getInstance().getTodayIntDate());

        if(null != groupInfo) {
            List<Membership> members = groupInfo.memberships;
            // Sorts the cached list in place, so the row order on screen follows GroupLogic.sort.
            GroupLogic.sort(members);
            renderDataToView(groupInfo.name, convertToMemberListViewData(members));
        }
    }

    private List<GroupMemberStateItem.Data> convertToMemberListViewData(final List<Membership> memberships) {

        List<GroupMemberStateItem.Data> viewDatas = new ArrayList<>();
        for(Membership membership : memberships) {
            viewDatas.add(convertToMemberListViewData(membership));
        }
        return viewDatas;
    }

    private GroupMemberStateItem.Data convertToMemberListViewData(Membership membership) {
        GroupMemberStateItem.Data viewData = new GroupMemberStateItem.Data();

        viewData.profileImage = membership.picture;
        viewData.name = membership.name;

        DailyStatus dailyStatus = membership.getTodayDailyStatus();
        // When a member has no status for today, all four status fields stay null rather than
        // taking defaults.
        viewData.achievementRate = (null == dailyStatus ? null : dailyStatus.achievementRate);
        viewData.doneseconds = (null == dailyStatus ? null : dailyStatus.doneSeconds);
        viewData.onstudying = (null == dailyStatus ? null : dailyStatus.state);
        viewData.state = (null == dailyStatus ? null : getRandomState(dailyStatus));

        return viewData;
    }

    /**
     * A null state gives null, true gives the fixed "studying" message, and false gives an empty
     * string.
     */
    private String getRandomState(DailyStatus dailyStatus) {

        return (null == dailyStatus.state ? null : (dailyStatus.state ? "열나게 공부 중! (핫뜨거뜨거)" : ""));
    }

    private void renderDataToView(String groupName, List<GroupMemberStateItem.Data> memberStateList) {
        // Rendering is skipped when the host is not a BaseActivity or has already been destroyed,
        // which can happen when a refresh event arrives late.
        if(getActivity() instanceof BaseActivity &&
                !((BaseActivity)getActivity()).isDestroyed()) {
            setTitle(groupName);
            setGroupState(memberStateList);
        }
    }

    private void setTitle(String title) {
        if(getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity)getActivity();
            if(null != activity.getSupportActionBar()) {
                activity.getSupportActionBar().setTitle(title);
            }
        }
    }

    /**
     * 설명     : 어댑터 데이터를 업데이트 하고, updateUI 를 수행합니다.
     * Q      : "현재 어댑터가 가진 멤버리스트의 정보 변동"으로 화면을 업데이트 합니다.
     *
     * @param memberStateList - 업데이트 할 대상 멤버 리스트
     */
    private void setGroupState(List<GroupMemberStateItem.Data> memberStateList) {
        // Mutates the adapter's own list instead of handing it a new one, then
        // notifyDataSetChanged redraws every row.
        List<GroupMemberStateItem.Data> list = adapter.getMemberStateList();

        list.clear();
        list.addAll(memberStateList);

        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the subclass builder, so callers receive an instance that has argument and view
     * wiring.
     */
    public static GroupStateFragment_.FragmentBuilder_ builder() {
        return GroupStateFragment_.builder();
    }

    /**
     * Implemented by the host activity to receive the chat and settings actions.
     */
    public interface Listener {
        void onGroupChatting();
        void onGroupSetting();
    }
}
