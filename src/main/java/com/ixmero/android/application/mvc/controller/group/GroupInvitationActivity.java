package com.ixmero.android.application.mvc.controller.group;

import android.content.Context;
import android.view.Menu;

import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.view.group.GroupInvitationActivityView;
import com.ixmero.android.application.mvc.view.group.GroupInvitationActivityView$OnShareListener;

/**
 * Screen for inviting members. Every share action currently does nothing.
 */
public class GroupInvitationActivity extends BaseActivity implements GroupInvitationActivityView$OnShareListener {

    GroupInvitationActivityView view;

    boolean enableToMain;

    void initAfterInject() {
        view.listener(this);
    }

    void home() {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The main-screen menu item stays disabled unless enableToMain was set before the menu was
        // built.
        menu.findItem(R.id.action_group_invitation_activity_view_main).setEnabled(enableToMain);
        return super.onCreateOptionsMenu(menu);
    }

    void toMain() {
        view.startGroupMainActivity();
    }

    @Override
    public void onFacebook() {
    }

    @Override
    public void onSMS() {
    }

    @Override
    public void onEmail() {
    }

    @Override
    public void onCopyInvitationLink() {
    }

    @Override
    public void onKakao() {
    }

    @Override
    public void onBand() {
    }

    public static GroupInvitationActivity_$IntentBuilder_ intent(Context context) {
        return GroupInvitationActivity_.intent(context);
    }
}
