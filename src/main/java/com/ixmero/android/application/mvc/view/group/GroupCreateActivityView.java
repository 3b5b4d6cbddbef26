package com.ixmero.android.application.mvc.view.group;

import android.content.Context;

import com.ixmero.android.application.mvc.controller.group.GroupInvitationActivity;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * View of the group create screen: holds the screen's listener and opens the invitation screen
 * once the group is made.
 */
@EBean
public class GroupCreateActivityView {

    @RootContext
    Context context;

    GroupCreateActivityView$Listener listener;

    public void listener(GroupCreateActivityView$Listener listener) {
        this.listener = listener;
    }

    public void startGroupInvitationActivity() {
        GroupInvitationActivity.intent(context).start();
    }
}
