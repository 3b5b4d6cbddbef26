/*
 * Pulls a friend's invitation code out of an incoming referral broadcast and stores it in global
 * preferences. It first asks the AppInvite API whether the intent carries a referral; if so, it
 * parses the code from the deep link. Otherwise it falls back to the raw "referrer" string extra.
 * All exceptions are swallowed, so a malformed referrer leaves the stored code as it was and never
 * propagates out of onReceive.
 */
package com.ixmero.android.application.mvc.controller.referrer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.appinvite.AppInviteReferral;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.InvitationCodeExtractor;

public class ReferrerReceiver extends BroadcastReceiver {


    @Override public void onReceive(Context context, Intent intent) {

        try {

            int invitationCode;
            // AppInvite APIs from Google
            Intent invitationIntent = new Intent("com.google.android.gms.samples.appinvite" +
                    ".DEEP_LINK_ACTION");
            // Copies the Play Store referrer data from the broadcast into the fresh deep-link
            // intent so the AppInvite checks below can read it from there.
            Intent updatedIntent = AppInviteReferral
                    .addPlayStoreReferrerToIntent(intent,invitationIntent);

            if (AppInviteReferral.hasReferral(updatedIntent)) {

                String deepLink = AppInviteReferral.getDeepLink(updatedIntent);

                invitationCode = InvitationCodeExtractor.extract(Uri.parse(deepLink));
                new GlobalPrefs_(context).invitationCodeOfFriend().put(invitationCode);

            } else {

                // 일반적인 방법으로 초대코드 추출 시도
                String referrer = intent.getStringExtra("referrer");

                if (InvitationCodeExtractor.hasInvitationCode(referrer)) {
                    invitationCode = InvitationCodeExtractor.extract(Uri.parse(referrer));
                    new GlobalPrefs_(context).invitationCodeOfFriend().put(invitationCode);
                }
            }

        } catch (Exception e) {}
    }
}
