// Stand-in for Play services' AppInviteReferral (invite service): reads an invitation out of the
// install referrer, a query string whose "deep_link_id" is the invite's deep link.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

public final class AppInviteReferral {

    static final String EXTRA_DEEP_LINK = "com.google.android.gms.appinvite.DEEP_LINK";

    private AppInviteReferral() {
    }

    /** Gives back the target intent, with the deep link added when the referrer holds one. */
    public static Intent addPlayStoreReferrerToIntent(Intent referrerIntent, Intent target) {
        String referrer = referrerIntent == null ? null : referrerIntent.getStringExtra("referrer");
        if (referrer != null) {
            String deepLink = Uri.parse("referrer:/?" + referrer).getQueryParameter("deep_link_id");
            if (deepLink != null) target.putExtra(EXTRA_DEEP_LINK, deepLink);
        }
        return target;
    }

    public static boolean hasReferral(Intent referralIntent) {
        return referralIntent != null && referralIntent.hasExtra(EXTRA_DEEP_LINK);
    }

    public static String getDeepLink(Intent referralIntent) {
        return referralIntent == null ? null : referralIntent.getStringExtra(EXTRA_DEEP_LINK);
    }
}
