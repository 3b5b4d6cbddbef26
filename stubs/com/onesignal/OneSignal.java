// Stand-in for the OneSignal SDK's OneSignal (push service): init registers this device under a
// local player id, kept where the SDK keeps it (preferences "OneSignal", key "GT_PLAYER_ID"), and
// hands that id to the ids-available handlers; tags and the subscription flag are accepted,
// logged and kept nowhere.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OneSignal {

    private static final String TAG = "OneSignal";
    private static final String PREF_PLAYER_ID = "GT_PLAYER_ID";

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static String playerId;
    private static final List<IdsAvailableHandler> pendingIdsHandlers = new ArrayList<>();

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        String id;
        synchronized (OneSignal.class) {
            id = playerId;
            if (id == null) {
                pendingIdsHandlers.add(handler);
                return;
            }
        }
        // The registration id here is built from the player id, while OneSignal passes the push
        // service's registration token, which can be null until registration succeeds.
        handler.idsAvailable(id, "local-push-token-" + id);
    }

    public static void sendTags(JSONObject keyValues) {
        Log.d(TAG, "tags " + keyValues);
    }

    public static void setSubscription(boolean enable) {
        Log.d(TAG, "subscription " + enable);
    }

    private static void register(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(OneSignal.class.getSimpleName(), Context.MODE_PRIVATE);
        String id = prefs.getString(PREF_PLAYER_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_PLAYER_ID, id).commit();
        }
        List<IdsAvailableHandler> waiting;
        synchronized (OneSignal.class) {
            playerId = id;
            waiting = new ArrayList<>(pendingIdsHandlers);
            pendingIdsHandlers.clear();
        }
        for (IdsAvailableHandler handler : waiting) {
            handler.idsAvailable(id, "local-push-token-" + id);
        }
    }

    public static class Builder {
        private final Context context;
        private NotificationOpenedHandler notificationOpenedHandler;
        private OSInFocusDisplayOption inFocusDisplayOption;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.notificationOpenedHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.inFocusDisplayOption = displayOption;
            return this;
        }

        /**
         * The opened handler and the display option are only stored, so notificationOpened is
         * never called here, unlike OneSignal, which calls it when the user opens a notification.
         */
        public void init() {
            register(context);
        }
    }
}
