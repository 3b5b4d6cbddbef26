// Stand-in for Play services' AppInviteInvitation (invite service): builds the invite intent from
// the parameters given; no Play services app is here to send it.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

public final class AppInviteInvitation {

    static final String ACTION_APP_INVITE = "com.google.android.gms.appinvite.ACTION_APP_INVITE";
    static final String EXTRA_TITLE = "com.google.android.gms.appinvite.TITLE";
    static final String EXTRA_MESSAGE = "com.google.android.gms.appinvite.MESSAGE";

    private AppInviteInvitation() {
    }

    public static final class IntentBuilder {
        private final Intent intent = new Intent(ACTION_APP_INVITE).setPackage("com.google.android.gms");

        public IntentBuilder(CharSequence title) {
            intent.putExtra(EXTRA_TITLE, title);
        }

        public IntentBuilder setMessage(CharSequence message) {
            intent.putExtra(EXTRA_MESSAGE, message);
            return this;
        }

        public IntentBuilder setDeepLink(Uri deepLink) {
            intent.putExtra(AppInviteReferral.EXTRA_DEEP_LINK, deepLink.toString());
            return this;
        }

        public Intent build() {
            return new Intent(intent);
        }
    }
}
