/*
 * A bean bound to the root context it was built with. The controller stores its OnShareListener
 * here through listener(...). startGroupMainActivity launches the group main screen from that
 * context using its intent builder and leaves the current screen open.
 */
package com.ixmero.android.application.mvc.view.group;

import android.content.Context;

import com.ixmero.android.application.mvc.controller.group.GroupMainActivity;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * View of the group invitation screen: holds the share listener and goes on to the group main
 * screen.
 */
@EBean
public class GroupInvitationActivityView {

    @RootContext
    Context context;

    OnShareListener listener;

    public void listener(OnShareListener listener) {
        this.listener = listener;
    }

    public void startGroupMainActivity() {
        GroupMainActivity.intent(context).start();
    }

    /**
     * Implemented by the invitation screen; one call per way of sharing the invitation.
     */
    public interface OnShareListener {
        void onFacebook();

        void onSMS();

        void onEmail();

        void onCopyInvitationLink();

        void onKakao();

        void onBand();
    }
}
