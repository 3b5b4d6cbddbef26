/*
 * Every method works through the activity field, so nothing here works until that field is set.
 * Page swaps go through the framework fragment manager and replace whatever sits in
 * frameLayout_fragmentContainer. The other screens open through their intent builders, which pass
 * along either the access code under the "invitation" extra or the group id.
 */
package com.ixmero.android.application.mvc.view.group;

import android.app.Activity;
import android.app.Fragment;
import android.widget.Toast;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.group.GroupCreateActivity;
import com.ixmero.android.application.mvc.controller.group.GroupSearchActivity;
import com.ixmero.android.application.mvc.controller.group.GroupSettingActivity;
import com.ixmero.android.application.mvc.controller.group.GroupSignUpFragment;
import com.ixmero.android.application.mvc.controller.group.GroupStateFragment_;

/**
 * Screen of the group entry: swaps the sign-up or the group state page into the container and
 * opens the search, create and setting screens. The activity is filled in by
 * GroupMainActivityView_.
 */
public class GroupMainActivityView {

    /**
     * Indexed by error code, so the order must match the codes listed on showErrorText.
     */
    private static final int[] ERROR_TEXTS = {
            R.string.message_group_invalid_access_code,
            R.string.message_group_already_joined,
            R.string.message_group_need_certification
    };

    Activity activity;

    /**
     * 0: the access code is not a number, 1: the user is already in a group, 2: the user is not
     * certificated.
     */
    public void showErrorText(int errorCode) {
        // A code outside 0 to 2 throws ArrayIndexOutOfBoundsException instead of showing a
        // message.
        Toast.makeText(activity, ERROR_TEXTS[errorCode], Toast.LENGTH_SHORT).show();
    }

    public void notInGroup() {
        showFragment(GroupSignUpFragment.builder().build());
    }

    public void transToGroupStateFragment(long groupId) {
        showFragment(GroupStateFragment_.builder().groupId(groupId).build());
    }

    public void startGroupSearchActivity(String accessCode) {
        GroupSearchActivity.intent(activity).extra("invitation", accessCode).start();
    }

    public void startGroupCreateActivity() {
        GroupCreateActivity.intent(activity).start();
    }

    public void startGroupSetting(long groupId) {
        GroupSettingActivity.intent(activity).groupId(groupId).start();
    }

    private void showFragment(Fragment fragment) {
        // commit schedules the swap rather than doing it at once. Because replace removes any page
        // already in the container, only the latest of notInGroup and transToGroupStateFragment
        // stays shown.
        activity.getFragmentManager().beginTransaction()
                .replace(R.id.frameLayout_fragmentContainer, fragment)
                .commit();
    }
}
