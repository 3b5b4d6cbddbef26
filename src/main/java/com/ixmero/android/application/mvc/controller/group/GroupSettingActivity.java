/*
 * Drives the group settings screen: it first asks the server for notices only to learn whether any
 * exist, then reads the group from Realm by `groupId` and adds the main settings fragment. Row
 * contents reach the fragments as Otto events (`GroupSettingRefreshEvent`,
 * `RefreshGroupSettingView`, `ShowNoticeListEvent`), not through direct calls. Leaving, deleting a
 * group and expelling a member each call the v2 API, then delete the matching local Realm records,
 * post refresh events and finish the activity. The `ixmero` Realm and the managed `group` read
 * from it are shared state. Fragments hold live membership lists from that Realm, so it stays open
 * until `onDestroy`.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.group.Group;
import com.ixmero.android.application.entity.realm.model.group.Membership;
import com.ixmero.android.application.entity.realm.model.group.Role;
import com.ixmero.android.application.event.GroupMemberShipChangeEvent;
import com.ixmero.android.application.event.GroupSettingRefreshEvent;
import com.ixmero.android.application.event.GroupStateRefreshEvent;
import com.ixmero.android.application.event.RefreshGroupFragmentEvent;
import com.ixmero.android.application.event.RefreshGroupSettingEvent;
import com.ixmero.android.application.event.RefreshGroupSettingView;
import com.ixmero.android.application.event.ShowNoticeListEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.view.group.GroupSettingActivityView;
import com.ixmero.android.application.mvp.group.create.GroupCreateActivity;
import com.ixmero.android.application.mvp.group.invite.GroupInviteActivity;
import com.ixmero.android.application.mvp.group.notice.list.NoticeListActivity;
import com.ixmero.android.application.mvp.post.write.PostWriteRoute;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.android.application.server.ctrls.v2.NoticeCtrl;
import com.ixmero.android.application.server.error.GroupError;
import com.ixmero.android.application.server.error.MembershipError;
import com.ixmero.android.application.server.json.group.GroupDTO;
import com.ixmero.android.application.server.json.group.TargetStudyDayType;
import com.ixmero.android.application.server.json.group.TargetStudyHourRange;
import com.ixmero.android.application.util.Snacker;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.android.application.widget.SettingItem;
import com.ixmero.android.application.widget.dialog.TitleAndMessageDialogFragment;
import com.ixmero.application.util.DateUtil;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;
import io.realm.RealmList;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.util.concurrent.Callable;

/**
 * AndroidAnnotations generates `GroupSettingActivity_`, which injects the annotated fields and
 * inflates the layout, so launches must go through that generated class, as `intent` does.
 */
@EActivity(R.layout.activity_group_setting)
public class GroupSettingActivity extends BaseActivity
        implements GroupSettingMainFragment.Listener, GroupSettingManageMemberFragment.Listener {

    /**
     * Server id of the group, passed as an extra. It is the `serverId` key for every Realm lookup
     * here and is handed to both fragments.
     */
    @Extra long groupId;
    @Pref GlobalPrefs_ globalPrefs;
    @Bean LoadingDialog loadingDialog;
    @Bean Snacker snacker;
    @Bean Toaster toaster;
    @ViewById GroupSettingActivityView view;

    /**
     * Managed Realm object owned by `ixmero`, usable only while that Realm is open. It is null
     * until `loadGroup` runs, or when no row has this server id.
     */
    private Group group;
    /**
     * Set by `loadData`: true only when the notice response has at least one notice, and left
     * false when the request fails.
     */
    private boolean isShowNoticeList = false;
    /**
     * Realm behind `group` and the fragments' membership lists. It is opened in `loadGroup` or
     * reopened lazily when null or closed, and closed in `onDestroy`.
     */
    private Realm ixmero;

    /**
     * Returns the generated builder so a caller can set the `groupId` extra before starting the
     * screen.
     */
    public static GroupSettingActivity_.IntentBuilder_ intent(Context context) {
        return GroupSettingActivity_.intent(context);
    }

    /**
     * Bound only once the options menu is inflated, which is why `showMenuTextView` tolerates
     * null.
     */
    private TextView textView_menu_text;
    /**
     * Role of the signed user, set in `onBeginningOfGroupSettingMain`. While it is null the edit
     * menu text stays hidden.
     */
    private Role myRole;

    /**
     * The delete goes ahead only when the signed user's first group has exactly one membership and
     * that one is master; otherwise a toast is shown and the dialog stays open. On server success
     * the local group is deleted on the io thread, then the main thread dismisses, runs the
     * callback, finishes and posts a refresh.
     */
    private void dropGroup(final Runnable callback) {
        if(!isRemindOnlyMarsterInGroup()) {
            toaster.show(R.string.message_remind_only_marster_in_group);
        } else {
            loadingDialog.show();
            APIManager.Companion
                    .getV2Client()
                    .deleteGroup(groupId)
                    .subscribeOn(Schedulers.io())
                    .flatMapCompletable(new Function<GroupDTO, CompletableSource>() {
                        @Override
                        public CompletableSource apply(GroupDTO groupDTO) {
                        // A separate Realm is opened because this runs on an io scheduler thread,
                        // and Realm instances may only be used on the thread that opened them, so
                        // `ixmero` cannot be used here.
                        Realm realm = IxmeroRealm.get().ixmero();
                        User user = AccountHelper.from(GroupSettingActivity.this).getSignedUser(realm);
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                RealmList<Group> groups = user.getGroups();
                                // The row deleted is the first group in the user's list; it is not
                                // looked up by `groupId`.
                                Group group = groups.first();
                                group.deleteFromRealm();
                            }
                        });
                        // Closed before returning so the io thread does not keep its Realm
                        // instance open.
                        realm.close();
                        return Completable.complete();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action() {
                            @Override
                            public void run() throws Exception {
                                loadingDialog.dismiss();
                                callback.run();
                                finish();
                                // Posted after `finish()` so other screens listening on the bus
                                // reload without the deleted group.
                                OttoUtil.getInstance().post(new RefreshGroupFragmentEvent());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                loadingDialog.dismiss();
                                throwable.printStackTrace();
                                fabric.logException(throwable);
                                // Errors map as follows: network failures get the connect-network
                                // message, `GroupError` shows the server's own message, and
                                // anything else gets the generic message. `expelMember` and
                                // `leaveGroup` use the same mapping with `MembershipError`.
                                if(throwable instanceof RetrofitException.NetworkException) {
                                    toaster.show(R.string.message_connect_network);
                                } else if(throwable instanceof GroupError) {
                                    toaster.show(throwable.getMessage());
                                } else {
                                    toaster.show(R.string.message_unexpected_error_has_occurred);
                                }
                            }
                        });
        }
    }

    /**
     * `expelFromGroup` completes without a value, so `toSingle` runs the callable on the io thread
     * after success. It removes the expelled membership from the local first group and emits that
     * group's server id, which both events carry.
     */
    private void expelMember(final Long userServerId, final Runnable callback) {
        loadingDialog.show();

        APIManager.Companion
                .getV2Client()
                .expelFromGroup(userServerId)
                .subscribeOn(Schedulers.io())
                .toSingle(new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        Realm realm = IxmeroRealm.get().ixmero();
                        User user = AccountHelper.from(GroupSettingActivity.this).getSignedUser(realm);
                        final Group group = user.getGroups().first();
                        // The server id is copied into a local before the transaction, because the
                        // managed `group` can no longer be read once this Realm is closed.
                        Long serverId = group.getServerId();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // The membership is matched by `userServerId` within this group's
                                // membership list only, not across all groups.
                                Membership membership = group.getMemberships().where()
                                        .equalTo("userServerId", userServerId)
                                        .findFirst();
                                membership.deleteFromRealm();
                            }
                        });
                        realm.close();
                        return serverId;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(final Long serverId) {
                        loadingDialog.dismiss();
                        callback.run();
                        // `finish()` does not unregister from the bus, since that happens in
                        // `onDestroy`. This activity's own `onGroupMembershipRefresh` and
                        // `onGroupStateRefresh` can therefore still receive the two events below.
                        finish();
                        OttoUtil.getInstance().post(new GroupMemberShipChangeEvent(serverId));
                        OttoUtil.getInstance().post(new GroupStateRefreshEvent(serverId));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        loadingDialog.dismiss();
                        throwable.printStackTrace();
                        fabric.logException(throwable);
                        if(throwable instanceof RetrofitException.NetworkException) {
                            toaster.show(R.string.message_connect_network);
                        } else if (throwable instanceof MembershipError){
                            toaster.show(throwable.getMessage());
                        } else {
                            toaster.show(R.string.message_unexpected_error_has_occurred);
                        }
                    }
                });
    }

    /**
     * Gives an empty string while the group has not been loaded, so the name row never gets null.
     */
    private String getGroupName() {
        return group != null ? group.getName() : "";
    }

    /**
     * Despite the name, this overload formats the creation date and member count. The timestamp is
     * scaled by 1000 before formatting, so a value of 1,500,000,000 is passed on as
     * 1,500,000,000,000.
     */
    private String getGroupStudyDayAndHourText(Integer currentMemberCount, Integer maxMemberCount, Long groupCreatedTimestamp) {
        return getString(
                R.string.label_group_create_date_and_member_count_text,
                DateUtil.getYYYY_MM_DDText(this, groupCreatedTimestamp * 1000),
                currentMemberCount,
                maxMemberCount
        );
    }

    /**
     * Builds "<day label> · <hour text>". A day type or range not listed in the switches leaves
     * its part as an empty string.
     */
    private String getGroupStudyDayAndHourText(TargetStudyDayType targetStudyDayType,
                                               TargetStudyHourRange targetStudyHourRange,
                                               Integer targetStudyHour) {
        String targetStudyDayTypeText = "";
        switch (targetStudyDayType) {
            case WEEKDAY:
                targetStudyDayTypeText = getString(R.string.label_weekday);
                break;
            case WEEKEND:
                targetStudyDayTypeText = getString(R.string.label_weekend);
                break;
            case EVERYDAY:
                targetStudyDayTypeText = getString(R.string.label_everyday);
                break;
        }

        String targetStudyHourRangeText = "";
        switch (targetStudyHourRange) {
            case GTE:
                targetStudyHourRangeText = getString(R.string.label_greater);
                break;
            case LTE:
                targetStudyHourRangeText = getString(R.string.label_less);
                break;
        }

        // Example: WEEKDAY, GTE and 3 give the weekday label, then " · ", then
        // `label_group_study_hour` filled with 3 and the greater label.
        return targetStudyDayTypeText + " · " + getString(R.string.label_group_study_hour, targetStudyHour, targetStudyHourRangeText);
    }

    /**
     * Returns true only when the signed user's first group has exactly one membership and that
     * membership's role is master. It opens and closes its own Realm on the calling thread, and
     * the boolean is computed before the close.
     */
    private boolean isRemindOnlyMarsterInGroup() {
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(this).getSignedUser(realm);
        Group group = user.getGroups().first();
        RealmList<Membership> memberships = group.getMemberships();
        // Roles are stored as strings, so the enum is compared through its `name()`.
        boolean result = memberships.size() == 1 && memberships.get(0).getRole().equals(Role.master.name()) ? true: false;
        realm.close();
        return result;
    }

    /**
     * Decides nothing itself: it posts the role and premium flag, and the subscribing view chooses
     * which of the leave and delete options to show.
     */
    private void isShowGroupLeaveAndDrop(Role role, boolean isPremiumStudyMate) {
        OttoUtil.getInstance().post(new RefreshGroupSettingView(role, isPremiumStudyMate));
    }

    private void isShowNoticeList(boolean isVisible) {
        OttoUtil.getInstance().post(new ShowNoticeListEvent(isVisible));
    }

    /**
     * `doOnComplete` runs on the io thread after the server confirms the leave and deletes the
     * user's first group locally. Only then does success reach the main thread. The dialog
     * callback runs before the loading dialog is dismissed.
     */
    private void leaveGroup(final Runnable callback) {
        loadingDialog.show();

        APIManager.Companion
                .getV2Client()
                .leaveFromGroup()
                .subscribeOn(Schedulers.io())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // `subscribe()` calls `subscribeActual` right away on the current io
                        // thread, so the local delete finishes before the main-thread success
                        // handler is scheduled.
                        new Completable() {
                            @Override
                            protected void subscribeActual(CompletableObserver completableObserver) {
                                Realm realm = IxmeroRealm.get().ixmero();
                                User user = AccountHelper.from(GroupSettingActivity.this).getSignedUser(realm);
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        RealmList<Group> groups = user.getGroups();
                                        Group group = groups.first();
                                        group.deleteFromRealm();
                                    }
                                });
                                // Closed inside the io thread that opened it; `ixmero` on the main
                                // thread is unaffected.
                                realm.close();
                            }
                        }.subscribe();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.run();
                        loadingDialog.dismiss();
                        finish();
                        OttoUtil.getInstance().post(new RefreshGroupFragmentEvent());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        loadingDialog.dismiss();
                        throwable.printStackTrace();
                        fabric.logException(throwable);
                        if(throwable instanceof RetrofitException.NetworkException) {
                            toaster.show(R.string.message_connect_network);
                        } else if (throwable instanceof MembershipError){
                            toaster.show(throwable.getMessage());
                        } else {
                            toaster.show(R.string.message_unexpected_error_has_occurred);
                        }
                    }
                });
    }

    /**
     * Every `refresh*` helper below sets one field of a fresh `SettingData` and posts it keyed by
     * a `Settings` row, so the fragment updates only that row. Here the stored finish time string
     * is reformatted by `DateUtil.changeTimeFormat`.
     */
    private void refreshFinishTimeSettingData(String finishTime) {
        SettingItem.SettingData data = new SettingItem.SettingData();
        data.detailSubTitle = DateUtil.changeTimeFormat(finishTime);
        OttoUtil.getInstance().post(new GroupSettingRefreshEvent(GroupSettingMainFragment.Settings.FINISHTIME,data));
    }

    /**
     * Uses the date-and-member-count overload; the target member count is shown as the maximum.
     */
    private void refreshGroupCreateDateAndMemberCount(Integer currentMemberCount, Integer maxMemberCount, Long groupCreatedTimestamp) {
        SettingItem.SettingData data = new SettingItem.SettingData();
        data.detailSubTitle = getGroupStudyDayAndHourText(currentMemberCount, maxMemberCount, groupCreatedTimestamp);
        OttoUtil.getInstance().post(new GroupSettingRefreshEvent(GroupSettingMainFragment.Settings.CREATE_DATE_AND_MEMBER_COUNT, data));
    }

    private void refreshGroupDescription(String description) {
        SettingItem.SettingData data = new SettingItem.SettingData();
        data.detailSubTitle = description;
        OttoUtil.getInstance().post(new GroupSettingRefreshEvent(GroupSettingMainFragment.Settings.DESCRIPTION, data));
    }

    private void refreshGroupName(String name) {
        SettingItem.SettingData data = new SettingItem.SettingData();
        data.detailSubTitle = name;
        OttoUtil.getInstance().post(new GroupSettingRefreshEvent(GroupSettingMainFragment.Settings.GROUP_NAME, data));
    }

    /**
     * Handles `RefreshGroupSettingEvent`. It reopens `ixmero` if needed, re-queries the group,
     * then re-pushes every row, so edits made on another screen appear here.
     */
    private void refreshGroupSettingMainFragment() {
        if(ixmero == null || ixmero.isClosed()) {
            ixmero = IxmeroRealm.get().ixmero();
        }
        // Re-queried rather than reused, because `group` may belong to a Realm that has since been
        // closed.
        group = ixmero.where(Group.class).equalTo("serverId", groupId).findFirst();
        onBeginningOfGroupSettingMain();
    }

    private void refreshGroupStudyDayAndHour(TargetStudyDayType targetStudyDayType,
                                             TargetStudyHourRange targetStudyHourRange,
                                             Integer targetStudyHour) {
        SettingItem.SettingData data = new SettingItem.SettingData();
        data.detailSubTitle = getGroupStudyDayAndHourText(targetStudyDayType, targetStudyHourRange, targetStudyHour);
        OttoUtil.getInstance().post(new GroupSettingRefreshEvent(GroupSettingMainFragment.Settings.STUDY_DAY_AND_HOUR, data));
    }

    private void refreshInviteCodeSettingData(String inviteCode) {
        SettingItem.SettingData data = new SettingItem.SettingData();
        data.detailSubTitle = inviteCode;
        OttoUtil.getInstance().post(new GroupSettingRefreshEvent(GroupSettingMainFragment.Settings.INVITE_CODE, data));
    }

    /**
     * The count passed in comes from `group.getIsEnableMember()` and fills the member-count label.
     */
    private void refreshManangeMemberSettingData(int memberCount) {
        SettingItem.SettingData data = new SettingItem.SettingData();
        data.detailSubTitle =  getString(R.string.label_group_member_lentgh, memberCount);
        OttoUtil.getInstance().post(new GroupSettingRefreshEvent(GroupSettingMainFragment.Settings.MANAGE_MEMBER,data));
    }

    /**
     * The notification row uses the checked flag instead of a subtitle.
     */
    private void refreshNotificationSettingData(boolean isChecked) {
        SettingItem.SettingData data = new SettingItem.SettingData();
        data.isChecked = isChecked;
        OttoUtil.getInstance().post(new GroupSettingRefreshEvent(GroupSettingMainFragment.Settings.NOTIFICATION, data));
    }

    /**
     * The "edit group info" menu text is visible only for the master role; every other role,
     * including a still-unknown null role, hides it.
     */
    private void showMenuTextView() {
        if(textView_menu_text == null) return;

        if(this.myRole == Role.master) {
            textView_menu_text.setVisibility(View.VISIBLE);
        } else {
            textView_menu_text.setVisibility(View.GONE);
        }
    }

    /**
     * Added, not replaced, into the container. The fragment receives the live membership list from
     * `ixmero`, which is why that Realm must stay open.
     */
    private void transToGroupSettingMainFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frameLayout_fragmentContainer,
                        GroupSettingMainFragment.builder().groupId(groupId).build()
                                .setMembershipList(group.getMemberships()))
                .commit();
    }

    /**
     * Slides in over the main fragment and is pushed on the back stack, so Back pops to the main
     * settings. The back-stack listener set in `onCreate` then resets the title.
     */
    private void transToGroupSettingManageMemberFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right , R.anim.slide_in_right, R.anim.slide_out_right);
        ft.add(R.id.frameLayout_fragmentContainer,
                GroupSettingManageMemberFragment.builder().groupId(groupId).role(this.myRole).build()
                        .setMembershipList(group.getMemberships()));
        ft.addToBackStack("GroupSettingManageMemberFragment").commit();
    }

    /**
     * Opens its own Realm to read join code, name and server id into the intent extras. The Realm
     * is closed only after these values are copied.
     */
    @Override public void goGroupInviteActivity() {
        Realm realm = IxmeroRealm.get().ixmero();
        Group group = realm.where(Group.class).equalTo("serverId", groupId).findFirst();
        Intent intent = new Intent(GroupSettingActivity.this, GroupInviteActivity.class);
        intent.putExtra("joinCode", group.getJoinCode());
        intent.putExtra("groupName", group.getName());
        intent.putExtra("groupId", group.getServerId());
        startActivity(intent);
        realm.close();
    }

    /**
     * Opens notice writing through the `NOTICE_CREATE` route, with no extra argument.
     */
    @Override public void goPostWriteActivity() {
        Intent intent = PostWriteRoute.NOTICE_CREATE.getIntent(this, null);
        startActivity(intent);
    }

    /**
     * Entry point from `onCreate`. The notice request only decides `isShowNoticeList`. `loadGroup`
     * runs after both success and failure, so the screen still opens offline, just with the notice
     * list hidden.
     */
    void loadData() {
        loadingDialog.show();

        APIManager.Companion
                .getV2Client()
                .getNotices(null, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NoticeCtrl.Get.Response>() {
                    @Override
                    public void accept(NoticeCtrl.Get.Response response) {
                        isShowNoticeList = response.getNotices() != null && response.getNotices().size() > 0;
                        loadGroup();
                        loadingDialog.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        loadGroup();
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Opens `ixmero` and looks up the group. The main fragment is added only when the row exists;
     * otherwise the container stays empty.
     */
    void loadGroup() {
        this.ixmero = IxmeroRealm.get().ixmero();
        this.group  = this.ixmero.where(Group.class).equalTo("serverId", groupId).findFirst();
        if(this.group != null) transToGroupSettingMainFragment();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called by the main fragment through its listener, and by `refreshGroupSettingMainFragment`.
     * It expects `group` to be non-null and `ixmero` open, since it reads both directly.
     */
    @Override public void onBeginningOfGroupSettingMain() {
        refreshFinishTimeSettingData(group.getFinishTime());

        User user = AccountHelper.from(this).getSignedUser(ixmero);

        Preference preference = user.getPreference();
        // A missing preference counts as notifications off.
        boolean isChecked = preference != null && preference.getGroupNotificationMode();
        refreshNotificationSettingData(isChecked);

        RealmList<Group> groups = user.getGroups();
        // The role is taken from the signed user's first group. When the user has no groups, the
        // menu, leave/delete and notice-list updates are skipped, but the other rows are still
        // pushed.
        if(!groups.isEmpty()) {
            myRole = groups.first().getUserRole(user.getServerId());
            showMenuTextView();
            isShowGroupLeaveAndDrop(myRole, user.isPremiumStudyMate());
            isShowNoticeList(isShowNoticeList);
        }
        refreshInviteCodeSettingData(group.getJoinCode());
        refreshGroupName(getGroupName());
        refreshGroupCreateDateAndMemberCount(group.getMemberCount(), group.getTargetMembersCount(), group.getCreatedTimestamp());
        refreshGroupStudyDayAndHour(group.getTargetStudyDayType(), group.getTargetStudyHourRange(), group.getTargetStudyHour());
        refreshGroupDescription(group.getDescription());
        refreshManangeMemberSettingData(group.getIsEnableMember());
    }

    /**
     * Registers on the bus before `loadData` so that subscriber methods are active before any
     * refresh event is posted. The back-stack listener resets the title whenever a fragment is
     * pushed or popped.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransParentStatusbar();
        OttoUtil.getInstance().register(this);
        loadData();
        getSupportFragmentManager().addOnBackStackChangedListener(() -> view.initTitle(R.string.label_setting_of_group));
    }

    /**
     * The menu item uses a custom action view whose text opens `GroupCreateActivity` in update
     * mode for `groupId`. `showMenuTextView` runs here because `myRole` may already have been set
     * before the menu existed.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_group_join, menu);

        MenuItem menuItem = menu.findItem(R.id.menuItem_groupJoin);
        View view = menuItem.getActionView();
        textView_menu_text = (TextView) view.findViewById(R.id.textView_text);
        textView_menu_text.setText(R.string.label_group_info_edit);
        textView_menu_text.setOnClickListener(view1 -> {
            GroupCreateActivity.Companion.showGroupCreateActivityByUpdate(GroupSettingActivity.this, groupId);
        });
        showMenuTextView();
        return super.onCreateOptionsMenu(menu);
    }

    @Override protected void onDestroy() {
        // the realm is only opened once the group has been loaded
        if (ixmero != null) {
            ixmero.close();
        }
        // Mirrors the registration in `onCreate`, so events posted after destruction no longer
        // reach this activity.
        OttoUtil.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Asks for confirmation, showing the member's name. The positive action expels by
     * `userServerId` and passes `dialog::dismiss` as the callback, so the dialog closes only on
     * success. The lambda returns null because the click callback must return a value.
     */
    @Override public void onExpelMember(Membership membership) {
        TitleAndMessageDialogFragment dialog = new TitleAndMessageDialogFragment();
        dialog.setTitle(getString(R.string.label_expel));
        dialog.setMessage(String.format(getString(R.string.message_member_expel), membership.getName()));
        dialog.setOnClickPositiveButton(() -> {
            expelMember(membership.getUserServerId(), dialog::dismiss);
            return null;
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Re-reads `group` using the event's group id, not `groupId`, reopening `ixmero` first if it
     * was closed.
     */
    @Subscribe public void onGroupMembershipRefresh(GroupMemberShipChangeEvent event) {
        if(this.ixmero == null || this.ixmero.isClosed()) {
            this.ixmero = IxmeroRealm.get().ixmero();
        }
        group = this.ixmero.where(Group.class).equalTo("serverId", event.groupId).findFirst();
    }

    /**
     * Same re-query as the membership handler, keyed by the event's group id.
     */
    @Subscribe public void onGroupStateRefresh(GroupStateRefreshEvent event) {
        if(this.ixmero == null || this.ixmero.isClosed()) {
            this.ixmero = IxmeroRealm.get().ixmero();
        }
        group = this.ixmero.where(Group.class).equalTo("serverId", event.groupId).findFirst();
    }

    /**
     * Re-queries the group so the manage-member fragment gets a fresh membership list from an open
     * Realm.
     */
    @Override public void onManageMember() {
        if(this.ixmero == null || this.ixmero.isClosed()) {
            this.ixmero = IxmeroRealm.get().ixmero();
        }
        group = this.ixmero.where(Group.class).equalTo("serverId", groupId).findFirst();
        transToGroupSettingManageMemberFragment();
    }

    /**
     * The row is updated before the write, so the switch reflects the new state immediately. The
     * preference write runs in an async transaction and is flagged dirty. Success records the
     * change through `eventTracker`, and failure is reported back through
     * `failNotiUpdateListener`.
     */
    @Override public void onNotificationCheckChanged(boolean isChecked,
                                                     GroupSettingMainFragment.FailNotiUpdateListener failNotiUpdateListener) {
        refreshNotificationSettingData(isChecked);
        loadingDialog.show();
        ixmero.executeTransactionAsync(new Realm.Transaction() {
            @Override public void execute(Realm realm) {
                // The user is fetched from the transaction's own background Realm, because objects
                // from `ixmero` cannot be used on that thread.
                User user = AccountHelper.from(GroupSettingActivity.this).getSignedUser(realm);
                Preference pref = user.getPreference();
                pref.setGroupNotificationMode(isChecked);
                pref.setDirty(true);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override public void onSuccess() {
                eventTracker.updateGroupNotiMode(isChecked);
                loadingDialog.dismiss();
            }
        }, new Realm.Transaction.OnError() {
            @Override public void onError(Throwable error) {
                loadingDialog.dismiss();
                failNotiUpdateListener.fail();
            }
        });
    }

    // Named in full: AndroidAnnotations runs before kotlinc and copies this Kotlin type into GroupSettingActivity_ as written.
    @Subscribe public void onRefreshGroupSettingActivity(com.ixmero.android.application.event.RefreshGroupSettingEvent event) {
        // Reloads the group and re-pushes all rows.
        refreshGroupSettingMainFragment();
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * Opens the notice list screen without extras.
     */
    @Override
    public void onShowNoticeList() {
        Intent intent = new Intent(GroupSettingActivity.this, NoticeListActivity.class);
        startActivity(intent);
    }

    /**
     * Confirms deletion of the group. If other members remain, `dropGroup` shows a toast and the
     * dialog stays open, because the dismiss callback runs only after a successful delete.
     */
    @Override public void showDropGroupDialog() {
        TitleAndMessageDialogFragment dialog = new TitleAndMessageDialogFragment();
        dialog.setTitle(getString(R.string.label_group_delete));
        dialog.setMessage(getString(R.string.message_group_delete));
        dialog.setOnClickPositiveButton(() -> {
            dropGroup(dialog::dismiss);
            return null;
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Confirms leaving, with a custom positive button label. The dismiss callback runs only once
     * `leaveGroup` succeeds.
     */
    @Override public void showLeaveGroupDialog() {
        TitleAndMessageDialogFragment dialog = new TitleAndMessageDialogFragment();
        dialog.setTitle(getString(R.string.label_group_expel));
        dialog.setMessage(getString(R.string.message_new_group_expel));
        dialog.setPositiveButtonText(getString(R.string.label_leave));
        dialog.setOnClickPositiveButton(() -> {
            leaveGroup(dialog::dismiss);
            return null;
        });
        dialog.show(getSupportFragmentManager());
    }
}
