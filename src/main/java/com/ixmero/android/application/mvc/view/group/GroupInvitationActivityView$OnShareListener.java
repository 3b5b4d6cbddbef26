package com.ixmero.android.application.mvc.view.group;

/**
 * Implemented by the invitation screen; one call per way of sharing the invitation.
 */
public interface GroupInvitationActivityView$OnShareListener {
    void onFacebook();

    void onSMS();

    void onEmail();

    void onCopyInvitationLink();

    void onKakao();

    void onBand();
}
