/*
 * Screens incoming OneSignal pushes before they are displayed. onNotificationProcessing fills the
 * fabric and globalPrefs fields, checks sign-in, parses the raw payload into OneSignalData and
 * passes it to route. The result of route becomes the answer on whether to hide the notification.
 * route reads the signed user's manual off-day flag from Realm, then opens a popup, runs a
 * background Command, or lets the off-day flag decide.
 */
package com.ixmero.android.application.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.push.OneSignalData;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.push.command.Command;
import com.ixmero.android.application.util.Fabric;
import com.ixmero.android.application.util.Fabric_;

import io.realm.Realm;

public class BasicOneSignalNotificationService extends NotificationExtenderService {

    /**
     * Both fields are set at the start of each onNotificationProcessing call, so route can only
     * rely on them after that.
     */
    GlobalPrefs_ globalPrefs;
    Fabric fabric;

    private OneSignalData getOneSignalData(String rawPayload) {
        if (TextUtils.isEmpty(rawPayload)) return null;
        return OneSignalData.fromJson(rawPayload);
    }

    // true keeps the notification from being shown
    private Boolean route(Context context, OneSignalData oneSignalData) {
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(context).getSignedUser(realm);
        // The Realm is closed right after this read, so only the Boolean copied out is used below.
        Boolean isOffDay = user.isTodayManualOffDay();

        realm.close();
        // Example: an enhance-word push with enhanceMotivationMode on and no off day opens the
        // popup and returns false. If the mode is off, or it is an off day, the method returns
        // true and nothing is shown.
        if (oneSignalData.isEnhanceWord()) {
            if (globalPrefs.enhanceMotivationMode().get() && !isOffDay) {
                routePopup(context, oneSignalData);
                return false;
            } else {
                return true;
            }
        } else {
            if (oneSignalData.isPushTypeBackground()) {
                Command command = Command.parseFrom(oneSignalData);
                if (command != null) {
                    command.execute(this);
                }
                return false;
            }
        }

        // Any other push is hidden only on a manual off day.
        return isOffDay;
    }

    private void routePopup(Context context, OneSignalData oneSignalData) {
        if (oneSignalData.isPushTypePopup()) {
            PushPopupActivity.intent(context).oneSignalData(oneSignalData).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        }
    }


    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult notification) {
        fabric = Fabric_.getInstance_(getApplicationContext());
        globalPrefs = new GlobalPrefs_(getApplicationContext());
        boolean isSigned = AccountHelper.from(getApplicationContext()).isSignedIn();

        if (isSigned) {
            try {
                OneSignalData oneSignalData = getOneSignalData(notification.payload.rawPayload);
                if (oneSignalData != null) {
                    return route(getApplicationContext(), oneSignalData);
                }
            } catch (Exception e) {
                fabric.logException(e);
            }
        }

        // Reached when the user is signed out, when the payload is empty or parses to null, or
        // when parsing or routing throws. Each of these cases hides the notification.
        return true;
    }

}
