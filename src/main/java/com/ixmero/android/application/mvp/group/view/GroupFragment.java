/*
 * Decides what the group tab shows for the signed-in user. init reads the user's position from
 * Realm and sends a guest who is before-started straight to the group state page. Study mates and
 * pre-study mates get their group loaded; any other user has local group data cleared and sees the
 * not-in-group view. loadGroup goes through AdvancedGroupIdsDataService. On success the view gets
 * the state page and the feed; on error it gets either the offline retry view or the not-in-group
 * view. GroupFragmentView renders the pages and calls back here for settings, the alarm list and
 * retries. Otto bus events refresh the screen while the fragment is attached.
 */
package com.ixmero.android.application.mvp.group.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.common.BaseFragment;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.entity.realm.model.group.Group;
import com.ixmero.android.application.entity.realm.model.group.Membership;
import com.ixmero.android.application.event.AlarmReadStatusViewRefreshEvent;
import com.ixmero.android.application.event.GoGroupStateFragmentEvent;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.dataservice.group.AdvancedGroupIdsDataService;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.alarm.AlarmListActivity;
import com.ixmero.android.application.mvp.main.view.MainActivity;
import com.ixmero.android.application.mvp.main.view.MainFragment;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.Fabric;
import com.ixmero.android.application.util.MA;
import com.ixmero.android.application.util.Toaster;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

import java.util.List;

public class GroupFragment extends BaseFragment implements GroupStateFragment.Listener {

    /**
     * -1 means no group has been loaded yet; a successful load replaces it with the first id. The
     * guest branch of init passes this value, so before any load the view gets -1, shows the
     * trial-group-assigning title and hides settings. onRefreshViewEvent reruns init only while
     * the value is still -1.
     */
    private Long groupId = -1l;


    GroupFragmentView view;

    EventTracker eventTracker;

    AdvancedGroupIdsDataService exchangeIdsService;

    GlobalPrefs_ globalPrefs;

    MA MA;

    AdvancedGroupIdsDataService advancedGroupIdsDataService;

    /**
     * Index of the last selected pager page, written by GroupFragmentView's page listener. -1
     * means none yet, in which case addFeedFragment leaves the pager where it is.
     */
    int position = -1;




    /**
     * Gives the view its back-reference; the view's menu, alarm, refresh and page callbacks reach
     * this fragment through it.
     */
    void onAfterInject() {
        view.setFragment(this);
    }

    void initAfterViews() {
        // Clears the stored join code, invited group id and join-code entry flag before init runs
        // from these views.
        this.globalPrefs.groupJoinCode().put("");
        globalPrefs.invitedGroupId().put("");
        globalPrefs.isEnterAppUsingJoinCode().put(false);

        init();
    }


    Fabric fabric;

    public void init() {

        Realm realmInstance = IxmeroRealm.get().ixmero();

        User signedUser = AccountHelper.from(getActivity()).getSignedUser(realmInstance);
        UserPosition position = signedUser.getPosition();
        // A guest whose state is before-started goes straight to the group state page and skips
        // both the alarm menu and group loading.
        if (position.isGuestInExtra() && ((UserPosition.GuestStudyMate) position).getState().isBeforeStarted()) {
            view.transToGroupStateFragment(groupId);
            realmInstance.close();
            return;
        }


        view.showAlarmListMenu(position.isPreStudyMate() || position.isStudyMate());
        // Only this boolean is used after the Realm below is closed.
        boolean isStudyMate = position.isStudyMate() || position.isPreStudyMate();

        realmInstance.close();

        if (isStudyMate) {
            loadGroup();
        } else {
            // The cast to MainActivity and the call to its main fragment can throw. Any exception
            // is printed and sent to Fabric, and deleteGroup does not run when showNotInGroupView
            // fails.
            try {
                MainFragment mainFragment = ((MainActivity) getActivity()).getMainFragment();
                mainFragment.showNotInGroupView();

                deleteGroup();
            } catch (Exception e){
                e.printStackTrace();
                fabric.logException(e);
            }
        }
    }

    /**
     * Acts only when the signed user still lists groups. It then removes every Group and
     * Membership row in the Realm in one transaction, not only the rows tied to this user.
     */
    private void deleteGroup() {
        final Realm realmInstance = IxmeroRealm.get().ixmero();
        final User user = AccountHelper.from(getActivity()).getSignedUser(realmInstance);

        if (!user.getGroups().isEmpty()) {
            realmInstance.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(Group.class).findAll().deleteAllFromRealm();
                    realm.where(Membership.class).findAll().deleteAllFromRealm();
                }
            });
        }

        realmInstance.close();

    }

    Toaster toaster;

    void loadGroup() {


        // The callback is set before exchangeIds starts the request. The unread alarm count is
        // fetched alongside, whatever the group result.
        advancedGroupIdsDataService.callback(new AdvancedGroupIdsDataService.Callback(){
            @Override
            public void onSuccess(List<Long> groupIds) {
                // Read before the pager is rebuilt, because transToGroupStateFragment clears its
                // pages. If the feed page (index 1) was showing, addFeedFragment(1) returns to it
                // after the reload.
                int position = GroupFragment.this.position;
                if (groupIds.isEmpty()) {
                    view.addWelcomeFragment();
                    eventTracker.updateGroupStateProperty(false);
                } else {
                    eventTracker.updateGroupStateProperty(true);
                    // Only the first id is used as the current group.
                    groupId = groupIds.get(0);
                    view.transToGroupStateFragment(groupId);
                    addFeedFragment(position);
                    eventTracker.updateGroupStateProperty(true);
                    view.finishLoadGroup(true);
                }
            }

            @Override
            public void onError(int errorCode) {
                Realm realmInstance = IxmeroRealm.get().ixmero();
                User user = AccountHelper.from(getContext()).getSignedUser(realmInstance);
                UserPosition userPosition = user.getPosition();


                // Study mates, pre-study mates and guests get the swipe-to-retry offline view.
                // Anyone else is shown the not-in-group view, posted to the main looper so it runs
                // on the UI thread whichever thread delivers onError. finishLoadGroup(false) then
                // stops the spinner and leaves the offline view's visibility as set here.
                if (
                        (userPosition.isStudyMate() || userPosition.isPreStudyMate()
                                || userPosition.isGuest())
                        ) {
                    view.notConnectedNetwork();
                } else {
                    if (getActivity() != null) {
                        final MainFragment mainFragment = ((MainActivity) getActivity()).getMainFragment();
                        if (mainFragment != null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    mainFragment.showNotInGroupView();
                                }
                            });

                        }
                    }
                }

                view.finishLoadGroup(false);
                realmInstance.close();
            }
        });

        advancedGroupIdsDataService.exchangeIds();
        loadAlarmUnreadCount();

    }

    void loadAlarmUnreadCount() {
        APIManager.Companion.getV2Client().getAlarmUnReadCount().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer isUnRead) throws Exception {
                // A count above zero shows the unread marker and zero hides it. Errors are only
                // printed, so the marker keeps its previous state.
                setAlarmReadStatus(isUnRead > 0);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    void setAlarmReadStatus(boolean isUnRead) {
        view.setAlarmReadStatus(isUnRead);
    }

    @Override
    public void onGroupSetting() {
        if (groupId != null) {
            view.startGroupSetting(groupId);
        } else {
            toaster.show(com.draradex.proto.R.string.message_unexpected_error_has_occurred);
        }
    }

    @Override
    public void goAlramListActivity() {

        Intent intent = new Intent(getActivity(), AlarmListActivity.class);
        startActivity(intent);
    }

    @Subscribe
    public void onRefreshViewEvent(RefreshViewEvent event) {
        // Refresh events retry init only while no group has been loaded; once groupId holds a real
        // id, the event is ignored.
        if (groupId.equals(-1L)) {
            init();
        }
    }

    @Subscribe
    public void onRefreshAlarmReadStatusView(AlarmReadStatusViewRefreshEvent event) {
        view.setAlarmReadStatus(event.isUnRead());
    }

    @Subscribe
    public void onGoGroupStateFragmentEvent(GoGroupStateFragmentEvent event) {
        view.goGroupStateFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Registering in onAttach and unregistering in onDetach limits the @Subscribe handlers to
        // the time this fragment is attached.
        OttoUtil.getInstance().register(this);
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        OttoUtil.getInstance().unregister(this);
        super.onDetach();
    }

    @Override
    public void addFeedFragment(int position) {
        view.addFeedFragment(position);
    }
}
