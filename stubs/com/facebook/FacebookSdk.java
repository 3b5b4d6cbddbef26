// Stand-in for the Facebook Android SDK's FacebookSdk (sign-in, share and app-events service):
// the SDK can't be had here; initialising it sets nothing up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * Does nothing here; the SDK reads the app id from the manifest and starts its services.
     */
    public static void sdkInitialize(Context applicationContext) {
    }
}
