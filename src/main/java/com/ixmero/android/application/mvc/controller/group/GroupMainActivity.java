/*
 * Group home screen. Once the views exist it asks AdvancedGroupIdsDataService for the user's group
 * ids. The callbacks then show either the not-in-group state or the state fragment for the first
 * id, and on success they also update a OneSignal group-state property. On a service error it
 * falls back to the group id stored in Realm for the signed-in user. It also validates the access
 * code typed for a search, checks membership and certification before group creation, and
 * activates Facebook app tracking while the activity is resumed.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.dataservice.group.AdvancedGroupIdsDataService;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.group.Group;
import com.ixmero.android.application.mvc.helper.group.GroupLogic;
import com.ixmero.android.application.mvc.view.group.GroupMainActivityView;
import com.ixmero.android.application.util.Facebook;
import com.ixmero.android.application.util.OneSignalUtil;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference;

import io.realm.Realm;

import java.util.List;

public class GroupMainActivity extends BaseActivity implements GroupSignUpFragment.Listener, GroupStateFragment.Listener, AdvancedGroupIdsDataService.Callback {

    AdvancedGroupIdsDataService exchangeIdsService;
    Toaster toaster;
    Facebook facebook;

    GroupMainActivityView view;

    /**
     * Set only in onSuccess, from the first id. It stays null before ids arrive and after the
     * error path, and onGroupSetting then shows an error toast.
     */
    private Long groupId;

    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics.getInstance(this);
    }

    void initAfterViews() {
        // The callback is set before the exchange starts, so results reach this activity.
        exchangeIdsService.callback(this);
        exchangeIds();
    }

    void home() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        facebook.activateApp(getApplication());
    }

    @Override
    protected void onPause() {
        facebook.deactivateApp();
        super.onPause();
    }

    @Override
    public void onSearchGroup(String accessCode) {
        try {
            assertValidFormat(accessCode);
            view.startGroupSearchActivity(accessCode);
        } catch (InvalidFormatException e) {
            view.showErrorText(0);
        }

    }

    @Override
    public void onCreateGroup() {
        // Membership is checked before certification, so a user who is both in a group and not
        // certified sees error 1, not error 2.
        try {
            assertUserNotInGroup();
            assertUserCertificated();
            view.startGroupCreateActivity();
        } catch (UserNotCertificatedException e) {
            view.showErrorText(2);
        } catch (UserAlreadyInGroupException e) {
            view.showErrorText(1);
        }
    }

    /**
     * Rejects both empty input and any input with a non-digit character.
     */
    private void assertValidFormat(String accessCode) throws InvalidFormatException {
        if (TextUtils.isEmpty(accessCode) || !TextUtils.isDigitsOnly(accessCode))
            throw new InvalidFormatException();
    }

    private void assertUserCertificated() throws UserNotCertificatedException {
        if (!CertificationPreference.getInstance().isCertificated(this))
            throw new UserNotCertificatedException();
    }

    private void assertUserNotInGroup() throws UserAlreadyInGroupException {
        if (Group.from(this).isUserInGroup()) throw new UserAlreadyInGroupException();
    }

    @Override
    public void onGroupChatting() {
        Toast.makeText(this, "현재 채팅기능은 개발중입니다", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGroupSetting() {
        if(groupId != null){
            view.startGroupSetting(groupId);
        }else{
            toaster.show(R.string.error_unexpected);
        }
    }

    void exchangeIds() {
        loadingDialog.show();
        // The result does not come back here. It arrives through onSuccess or onError.
        exchangeIdsService.exchangeIds();
        loadingDialog.dismiss();
    }

    @Override
    public void onError(Throwable throwable) {
        // Both Realms are opened only to read the stored group id and are closed before the view
        // changes.
        Realm groupRealm = IxmeroRealm.get().group();
        Realm ixmeroRealm = IxmeroRealm.get().ixmero();
        // The stored group id is looked up by the signed-in user's server id from the ixmero
        // Realm.
        Long myGroupId = GroupLogic.loadMyGroupId(groupRealm, AccountHelper.from(this).getSignedUser(ixmeroRealm).getServerId());
        groupRealm.close();
        ixmeroRealm.close();

        if(myGroupId == null){
            view.notInGroup();
        } else {
            view.transToGroupStateFragment(myGroupId);
        }
    }

    @Override
    public void onSuccess(List<Long> groupIds) {
        // Example: an empty list shows the not-in-group state and sets the OneSignal property to
        // false. A list of [42] stores 42 in groupId and opens the state fragment for 42.
        if(groupIds.isEmpty()) {
            view.notInGroup();
            OneSignalUtil.updateGroupStateProperty(false);
        }else{
            //그룹이 하나만 들어가있다는 가장으로 작업
            groupId = groupIds.get(0);

            // A null first entry also shows the not-in-group state.
            if (groupId == null) {
                view.notInGroup();
            } else {
                view.transToGroupStateFragment(groupId);
            }

            OneSignalUtil.updateGroupStateProperty(true);
        }
    }

    public static GroupMainActivity_.IntentBuilder_ intent(Context context) {
        return GroupMainActivity_.intent(context);
    }

    static class AccessConstructorTag
    {
    }

    /**
     * Checked exceptions carry each failed check from its assert helper to the handler, where each
     * maps to an error-text index.
     */
    static class InvalidFormatException
      extends Exception
    {}

    static class UserAlreadyInGroupException
      extends Exception
    {}

    static class UserNotCertificatedException
      extends Exception
    {}
}
