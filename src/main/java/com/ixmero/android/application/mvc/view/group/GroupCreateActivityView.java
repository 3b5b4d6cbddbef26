/*
 * A bean given the activity's context as its root context. The screen's controller hands in its
 * Listener through listener(...). It also calls startGroupInvitationActivity, which launches the
 * invitation screen from that context through its intent builder.
 */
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

    Listener listener;

    public void listener(Listener listener) {
        this.listener = listener;
    }

    public void startGroupInvitationActivity() {
        GroupInvitationActivity.intent(context).start();
    }

    /**
     * Implemented by the group create screen to hear the view's category searches.
     */
    public interface Listener {
        void onCategorySearched(String keyword);
    }
}
