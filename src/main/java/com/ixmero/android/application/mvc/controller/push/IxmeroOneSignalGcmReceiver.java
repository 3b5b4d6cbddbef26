/*
 * Receives OneSignal push broadcasts while an account is signed in. It converts the intent's data
 * bundle to JSON, parses it into OneSignalData, and routes it either to a popup dialog activity or
 * to the background command service. Its fabric and globalPrefs fields are filled in by the
 * IxmeroOneSignalGcmReceiver_ subclass before onReceive runs.
 */
package com.ixmero.android.application.mvc.controller.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.push.OneSignalData;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.Fabric;
import com.ixmero.android.application.util.IntercomUtil;

public class IxmeroOneSignalGcmReceiver extends BroadcastReceiver {

    Fabric fabric;
    GlobalPrefs_ globalPrefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AccountHelper.from(context).isSignedIn()) {
            try {
                // Any failure in conversion, parsing or routing is caught below and logged, so a
                // bad payload never escapes the receiver.
                OneSignalData data = getOneSignalData(IntercomUtil.bundleAsJSONObject(intent.getBundleExtra("data")).toString());
                if (data != null) {
                    route(context, data);
                }
            } catch (Exception e) {
                fabric.logException(e);
            }
        }
    }

    private OneSignalData getOneSignalData(String onesignalData) {
        return TextUtils.isEmpty(onesignalData) ? null : OneSignalData.fromJson(onesignalData);
    }

    private void route(Context context, OneSignalData data) {
        // A popup push with enhanceMotivationMode off falls through to the background check; if
        // neither branch matches, the push is dropped.
        if (data.isPushTypePopup() && globalPrefs.enhanceMotivationMode().get()) {
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
            // non-activity context.
            PushPopupActivity.intent(context).oneSignalData(data).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        } else if (data.isPushTypeBackground()) {
            PushCommandExecuteService.intent(context).execute(data).start();
        }


    }

}
