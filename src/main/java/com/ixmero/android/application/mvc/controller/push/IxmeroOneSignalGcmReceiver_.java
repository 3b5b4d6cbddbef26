/*
 * Fills in the fields of IxmeroOneSignalGcmReceiver on every broadcast, creating the preferences
 * wrapper and fetching the shared Fabric instance, then hands off to the base onReceive.
 */
package com.ixmero.android.application.mvc.controller.push;

import android.content.Context;
import android.content.Intent;

import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.Fabric_;

public final class IxmeroOneSignalGcmReceiver_ extends IxmeroOneSignalGcmReceiver {

    private void init_(Context context) {
        globalPrefs = new GlobalPrefs_(context);
        fabric = Fabric_.getInstance_(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must come before super.onReceive, which reads both fields.
        init_(context);
        super.onReceive(context, intent);
    }
}
