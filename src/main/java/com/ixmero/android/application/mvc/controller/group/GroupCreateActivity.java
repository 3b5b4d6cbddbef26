/*
 * Screen for creating a group. Once injection is done it becomes its view's listener, the up
 * button acts as back, and the create menu item asks the view to open the invitation screen.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.content.Context;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.view.group.GroupCreateActivityView;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;

@EActivity(R.layout.activity_group_create)
@OptionsMenu(R.menu.activity_group_create)
public class GroupCreateActivity extends BaseActivity implements GroupCreateActivityView.Listener {
    @Bean
    GroupCreateActivityView view;

    @AfterInject
    void initAfterInject() {
        // Registered here, after the view bean has been injected, so the view's callbacks reach
        // this activity.
        view.listener(this);
    }

    @OptionsItem(android.R.id.home)
    void home() {
        onBackPressed();
    }

    @Override
    public void onCategorySearched(String keyword) {
    }

    @OptionsItem(R.id.menuItem_group_create)
    void onGroupCreate() {
        view.startGroupInvitationActivity();
    }

    /**
     * Returns the GroupCreateActivity_ builder, because that subclass is what applies the layout
     * and menu annotations.
     */
    public static GroupCreateActivity_.IntentBuilder_ intent(Context context) {
        return GroupCreateActivity_.intent(context);
    }
}
