package com.ixmero.android.application.mvc.controller.group;

import android.content.Context;

import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.view.group.GroupCreateActivityView;
import com.ixmero.android.application.mvc.view.group.GroupCreateActivityView$Listener;

/**
 * Screen for creating a group. Category search has no effect yet.
 */
public class GroupCreateActivity extends BaseActivity implements GroupCreateActivityView$Listener {
    GroupCreateActivityView view;

    /**
     * Registers itself with the view so the view can report category searches back here.
     */
    void initAfterInject() {
        view.listener(this);
    }

    void home() {
        onBackPressed();
    }

    @Override
    public void onCategorySearched(String keyword) {
    }

    void onGroupCreate() {
        view.startGroupInvitationActivity();
    }

    public static GroupCreateActivity_$IntentBuilder_ intent(Context context) {
        return GroupCreateActivity_.intent(context);
    }
}
