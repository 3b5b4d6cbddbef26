/*
 * Screen for inviting people to a group. It receives share-button callbacks from its view. It
 * enables a menu item for the group main screen according to the enableToMain extra, and picking
 * that item asks the view to open that screen.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.content.Context;
import android.view.Menu;

import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.view.group.GroupInvitationActivityView;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;

@EActivity(R.layout.activity_group_invite)
@OptionsMenu(R.menu.activity_group_invitation)
public class GroupInvitationActivity extends BaseActivity implements GroupInvitationActivityView.OnShareListener {

    @Bean
    GroupInvitationActivityView view;

    @Extra
    boolean enableToMain;

    @AfterInject
    void initAfterInject() {
        view.listener(this);
    }

    @OptionsItem(android.R.id.home)
    void home() {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // findItem returns null if the menu has not been inflated with this item yet, and
        // setEnabled would then throw, so inflation must happen before this line runs.
        menu.findItem(R.id.action_group_invitation_activity_view_main).setEnabled(enableToMain);
        return super.onCreateOptionsMenu(menu);
    }

    @OptionsItem(R.id.action_group_invitation_activity_view_main)
    void toMain() {
        // Reached only through the menu item above, which the enableToMain extra enables.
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

    public static GroupInvitationActivity_.IntentBuilder_ intent(Context context) {
        // Returns the GroupInvitationActivity_ builder, so the launched activity has its view,
        // extras and menu wired in.
        return GroupInvitationActivity_.intent(context);
    }
}
