// Stand-in for the OneSignal SDK's NotificationExtenderService (push service): the host hands a
// push to it as an intent whose "json_payload" extra holds the raw payload JSON; the payload goes
// to onNotificationProcessing. The tree holds subclasses of two SDK generations: the newer one
// overrides the OSNotificationReceivedResult variant, the older one the OSNotificationPayload
// variant, which the newer variant calls by default. Whether the push is then shown is logged;
// no notification is drawn.
package com.onesignal;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends IntentService {

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) return;
        String raw = intent.getStringExtra("json_payload");
        if (raw == null) return;
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.rawPayload = raw;
        try {
            payload.title = new JSONObject(raw).optString("title", null);
        } catch (JSONException e) {
            payload.title = null;
        }
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload = payload;
        boolean handled = onNotificationProcessing(result);
        Log.i("OneSignal", handled ? "push handled by the app, not shown" : "push shown: " + payload.title);
    }

    protected boolean onNotificationProcessing(OSNotificationReceivedResult notification) {
        return onNotificationProcessing(notification.payload);
    }

    protected boolean onNotificationProcessing(OSNotificationPayload notification) {
        return false;
    }
}
