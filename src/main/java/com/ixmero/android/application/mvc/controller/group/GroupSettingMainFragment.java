/*
 * Drives a group's settings screen: the group name, creation date, study days, description, a
 * horizontal strip of member profiles and a set of setting rows whose visibility depends on the
 * user's role. Most content arrives as Otto events, which this fragment receives from onCreate
 * until onDestroy, even while it has no view. Taps are forwarded to the hosting activity only when
 * it implements Listener. Each Realm lookup opens an instance and closes it before returning. The
 * generated subclass binds the views and then calls initAfterViews, so the member list passed to
 * setMembershipList before that point is what the strip first shows.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.common.BaseFragment;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.entity.realm.model.group.Group;
import com.ixmero.android.application.entity.realm.model.group.Membership;
import com.ixmero.android.application.event.GroupMemberShipChangeEvent;
import com.ixmero.android.application.event.GroupSettingRefreshEvent;
import com.ixmero.android.application.event.GroupStateRefreshEvent;
import com.ixmero.android.application.event.RefreshGroupSettingView;
import com.ixmero.android.application.event.ShowNoticeListEvent;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.group.info.MemberProfileListAdapter;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.android.application.widget.SettingItem;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class GroupSettingMainFragment extends BaseFragment {

    /**
     * Injected by the generated subclass in its init step, before the parent onCreate runs.
     */
    Toaster toaster;

    /**
     * Filled from the "groupId" fragment argument and matched against Group.serverId in every
     * Realm lookup that doesn't take its id from an event.
     */
    long groupId;

    TextView textView_groupName;

    SettingItem settingItem_notification;

    TextView textView_groupCreateDateAndMemberCount;

    TextView textView_groupStudyDayAndHour;

    LinearLayout linearLayout_member;

    TextView textView_groupMemberCount;

    TextView textView_groupDescription;

    SettingItem settingItem_leaveGroup;

    SettingItem settingItem_dropGroup;

    SettingItem settingItem_finishTime;

    SettingItem settingItem_inviteCode;

    SettingItem settingItem_showNoticeList;

    SettingItem settingItem_leaderPanel;

    SettingItem settingItem_createNotice;

    RecyclerView recyclerView_memberList;

    MemberProfileListAdapter adapter;

    /**
     * Starts as the copy made in setMembershipList; each membership or state event replaces it
     * with a new list read from Realm.
     */
    List<Membership> membershipList;
    /**
     * Position of the signed-in user, read once in onCreate; settingItem_finishTime treats null as
     * a non-guest.
     */
    UserPosition userPosition;

    /**
     * Instances are created through the generated subclass's builder, which carries groupId as an
     * argument.
     */
    public static GroupSettingMainFragment_.FragmentBuilder_ builder() {
        return GroupSettingMainFragment_.builder();
    }


    /**
     * Runs after every view field is bound, so the listeners and visibility set here apply to the
     * current view hierarchy.
     */
    void initAfterViews() {
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onBeginningOfGroupSettingMain();
        }

        //초대코드 항목 자체를 가려버림.

        settingItem_inviteCode.setVisibility(View.GONE);

        // Creates the adapter that the membership and state event handlers later refill.
        initMembershipRecyclerView();


        // The host activity performs the change; if it reports failure, the row's selection is set
        // back to the opposite of the new state (switched on → setSelected(false)) and an error
        // toast is shown.
        settingItem_notification.setCheckedListener((buttonView, isChecked) -> {
            if (getActivity() instanceof Listener)
                ((Listener) getActivity()).onNotificationCheckChanged(isChecked, () -> {
                    settingItem_notification.setSelected(!isChecked);
                    toaster.show(R.string.message_unexpected_error_has_occurred);
                });
        });


        linearLayout_member.setOnClickListener(v -> {
            if (getActivity() instanceof Listener)
                ((Listener) getActivity()).onManageMember();
        });


        // Leader panel row is shown only when a Group with this serverId exists and allows the
        // leader panel; otherwise it is hidden.
        Realm realm = IxmeroRealm.get().ixmero();

        Group group = realm.where(Group.class).equalTo("serverId", groupId).findFirst();


        if (group != null) {
            settingItem_leaderPanel.setVisibility(group.getCanUseLeaderPanel() ? View.VISIBLE : View.GONE);
        } else {
            settingItem_leaderPanel.setVisibility(View.GONE);
        }

        realm.close();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Realm realm = IxmeroRealm.get().ixmero();

        // Only the position is kept, and it is read before the Realm is closed.
        userPosition = AccountHelper.from(getContext()).getSignedUser(realm).getPosition();

        realm.close();


        // Paired with the unregister in onDestroy, so handlers may fire before views are bound or
        // after they are cleared.
        OttoUtil.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        OttoUtil.getInstance().unregister(this);
    }

    private void initMembershipRecyclerView() {

        // Horizontal layout with setLayoutFrozen(true), which blocks scrolling and layout requests
        // on the strip.
        recyclerView_memberList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        adapter = new MemberProfileListAdapter();
        adapter.setDatasInMembership(membershipList);
        recyclerView_memberList.setAdapter(adapter);
        recyclerView_memberList.setLayoutFrozen(true);
    }

    //region Listener
    public interface Listener {
        /**
         * The fragment checks instanceof Listener before each call, so a host without this
         * interface makes the matching taps do nothing.
         */
        void showDropGroupDialog();

        void showLeaveGroupDialog();

        void onBeginningOfGroupSettingMain();

        /**
         * The host calls the listener's fail() when the update does not succeed, letting the
         * fragment revert the toggle.
         */
        void onNotificationCheckChanged(boolean newState, FailNotiUpdateListener listener);

        void onManageMember();

        void onShowNoticeList();

        void goPostWriteActivity();
    }

    interface FailNotiUpdateListener {
        void fail();
    }
    //endregion

    //region otto event handler

    @Subscribe
    public void onRefreshGroupSettingView(RefreshGroupSettingView refreshGroupSettingView) {
        // Each case changes only the rows it names; rows it doesn't mention keep whatever
        // visibility they had before.
        switch (refreshGroupSettingView.getRoleType()) {
            case master:
                settingItem_dropGroup.setVisibility(View.VISIBLE);
                textView_groupName.setClickable(true);
                settingItem_createNotice.setVisibility(View.VISIBLE);
                break;
            case member:
                settingItem_leaveGroup.setVisibility(View.VISIBLE);
                textView_groupName.setClickable(false);
                settingItem_createNotice.setVisibility(View.GONE);
                break;
            case none:
                settingItem_leaveGroup.setVisibility(View.GONE);
                settingItem_dropGroup.setVisibility(View.GONE);
                settingItem_createNotice.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe
    public void onShowNoticeListEvent(ShowNoticeListEvent event) {
        settingItem_showNoticeList.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onGroupSettingRefreshEvent(GroupSettingRefreshEvent event) {
        // The event's setting key picks which row receives settingData.
        refreshSetting(event.setting, event.settingData);
    }

    @Subscribe
    public void onGroupStateRefresh(GroupStateRefreshEvent event) {

        // The strip is refilled from the memberships of event.groupId. When no such Group exists,
        // the adapter is not touched and keeps its previous data.
        membershipList = new ArrayList<>();


        Realm realm = IxmeroRealm.get().ixmero();

        Group group = realm.where(Group.class).equalTo("serverId", event.groupId).findFirst();

        if (group != null) {
            membershipList.addAll(group.getMemberships());
            adapter.setDatasInMembership(membershipList);
            adapter.notifyDataSetChanged();
            settingItem_leaderPanel.setVisibility(group.getCanUseLeaderPanel() ? View.VISIBLE : View.GONE);
        }


        realm.close();
    }


    @Subscribe
    public void onGroupMemberShipChangeEvent(GroupMemberShipChangeEvent event) {

        // Same refresh as onGroupStateRefresh; the group is looked up twice, once for the null
        // check and once for its memberships.
        membershipList = new ArrayList<>();


        Realm realm = IxmeroRealm.get().ixmero();
        Group group = realm.where(Group.class).equalTo("serverId", event.groupId).findFirst();

        if (group != null) {
            membershipList.addAll(realm.where(Group.class).equalTo("serverId", event.groupId).findFirst().getMemberships());
            adapter.setDatasInMembership(membershipList);
            adapter.notifyDataSetChanged();
            settingItem_leaderPanel.setVisibility(group.getCanUseLeaderPanel() ? View.VISIBLE : View.GONE);
        }
        realm.close();
    }

    //endregion

    //region Setting Click Event
    void settingItem_finishTime() {

        // A guest position gets a different toast text; a null position falls to the non-guest
        // message.
        if (userPosition != null && userPosition.isGuestInExtra()) {
            toaster.show(R.string.message_guest_mode_apply_finish_time);
        } else {
            toaster.show(R.string.message_apply_finish_time);
        }

    }

    void settingItem_showNoticeList() {
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onShowNoticeList();
        }

        // Analytics are logged only when a tracker is available, after the host has been notified.
        if(getEventTracker() != null) {
            getEventTracker().event(R.string.event_group_setting_click_show_last_notices);
        }
    }

    void settingItem_leaveGroup() {
        if (getActivity() instanceof Listener)
            ((Listener) getActivity()).showLeaveGroupDialog();
    }

    void settingItem_dropGroup() {
        if (getActivity() instanceof Listener)
            ((Listener) getActivity()).showDropGroupDialog();
    }

    void settingItem_leaderPanel() {
        // Opens the group's leader panel URL with an ACTION_VIEW intent; nothing happens when the
        // group isn't in Realm.
        Realm realm = IxmeroRealm.get().ixmero();

        Group group = realm.where(Group.class).equalTo("serverId", groupId).findFirst();

        if (group != null) {
            String url = group.getLeaderPanelUrl();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }


        realm.close();
    }

    void settingItem_createNotice() {
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).goPostWriteActivity();
        }

        if(getEventTracker() != null) {
            getEventTracker().event(R.string.event_group_setting_click_notice_create);
        }
    }


    //endregion

    //region Data Setting

    public enum Settings {
        /**
         * Keys carried by GroupSettingRefreshEvent; LEAVE_GROUP and DROP_GROUP have no case in
         * refreshSetting, so events with them change nothing.
         */
        NOTIFICATION,
        MANAGE_MEMBER,
        FINISHTIME,
        INVITE_CODE,
        LEAVE_GROUP,
        DROP_GROUP,
        GROUP_NAME,
        CREATE_DATE_AND_MEMBER_COUNT,
        STUDY_DAY_AND_HOUR,
        DESCRIPTION
    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list don't
     * reach this fragment, and returns this for chaining. Call it before views are bound for the
     * strip to start with these members. Passing null throws from addAll.
     */
    public GroupSettingMainFragment setMembershipList(List<Membership> membershipList) {

        this.membershipList = new ArrayList<>();

        this.membershipList.addAll(membershipList);
        return this;
    }

    private void refreshSetting(Settings setting, SettingItem.SettingData settingData) {
        // With a host that isn't a Listener, setting refreshes are dropped entirely.
        if (getActivity() instanceof Listener) {
            switch (setting) {
                case NOTIFICATION:
                    setNotificationSetting(settingData);
                    break;
                case MANAGE_MEMBER:
                    setManangeMemberSetting(settingData);
                    break;
                case FINISHTIME:
                    setFinishTimeSetting(settingData);
                    break;
                case INVITE_CODE:
                    setInviteCodeSetting(settingData);
                    break;
                case GROUP_NAME:
                    setGroupNameSetting(settingData);
                    break;
                case CREATE_DATE_AND_MEMBER_COUNT:
                    setGroupCreateDateAndMemberCount(settingData);
                    break;
                case STUDY_DAY_AND_HOUR:
                    setStudyDayAndHour(settingData);
                    break;
                case DESCRIPTION:
                    setGroupDescription(settingData);
                    break;
            }
        }
    }

    private void setNotificationSetting(SettingItem.SettingData settingData) {

        settingItem_notification.setData(settingData);
    }

    private void setInviteCodeSetting(SettingItem.SettingData settingData) {
        settingItem_inviteCode.setData(settingData);
    }

    private void setFinishTimeSetting(SettingItem.SettingData settingData) {
        settingItem_finishTime.setData(settingData);
    }

    private void setManangeMemberSetting(SettingItem.SettingData settingData) {
        // Only the member count text is updated; the strip itself is refreshed by the membership
        // events.
        textView_groupMemberCount.setText(settingData.detailSubTitle);

    }

    private void setGroupNameSetting(SettingItem.SettingData settingData) {
        textView_groupName.setText(settingData.detailSubTitle);
    }

    private void setStudyDayAndHour(SettingItem.SettingData settingData) {

        // An empty subtitle hides the line and a non-empty one shows it with that text, e.g. "" →
        // GONE; a null subtitle throws here.
        if (settingData.detailSubTitle.isEmpty()) {
            textView_groupStudyDayAndHour.setVisibility(View.GONE);
        } else {
            textView_groupStudyDayAndHour.setVisibility(View.VISIBLE);
            textView_groupStudyDayAndHour.setText(settingData.detailSubTitle);
        }

    }

    private void setGroupDescription(SettingItem.SettingData settingData) {

        // Same rule as the study line: an empty description hides the text view.
        if (settingData.detailSubTitle.isEmpty()) {
            textView_groupDescription.setVisibility(View.GONE);
        } else {
            textView_groupDescription.setVisibility(View.VISIBLE);
            textView_groupDescription.setText(settingData.detailSubTitle);
        }

    }

    private void setGroupCreateDateAndMemberCount(SettingItem.SettingData settingData) {
        textView_groupCreateDateAndMemberCount.setText(settingData.detailSubTitle);
    }
    //endregion
}
