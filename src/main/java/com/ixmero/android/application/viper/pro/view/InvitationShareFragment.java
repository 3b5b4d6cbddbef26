/*
 * Shows the invitation-sharing layout and maps clicks on its five image views to handler methods;
 * the 'more' handler hands off to the injected controller's onMore, which opens a share chooser.
 * Click binding and controller creation happen in the generated subclass InvitationShareFragment_.
 */
package com.ixmero.android.application.viper.pro.view;

import android.app.Fragment;

import com.draradex.proto.R;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_share_invitation)
public class InvitationShareFragment extends Fragment{

    @Click(R.id.imageView_invitation_kakaotalk)
    void imageView_invitation_kakaotalk() {

    }

    @Click(R.id.imageView_invitation_band)
    void imageView_invitation_band() {

    }

    @Click(R.id.imageView_invitation_sms)
    void imageView_invitation_sms() {

    }

    @Click(R.id.imageView_invitation_email)
    void imageView_invitation_email() {

    }

    @Click(R.id.imageView_invitation_more)
    void imageView_invitation_more() {
        viewController.onMore();
    }

    /**
     * Filled in by InvitationShareFragment_ during onCreate, with the hosting activity as its
     * context.
     */
    @Bean
    InvitationShareFragmentController viewController;
}
