/*
 * Wakes for a scheduled notification code and sends that notification only if the signed-in user's
 * stored "HH:mm" time for it equals the current hour and minute and the manager's condition holds.
 * Every return path calls completeWakefulIntent so the starting receiver's wake lock is released,
 * and the Realm is closed on each return path after it is opened.
 */
package com.ixmero.application.mvc.controller.service.notification;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.application.mvc.controller.receiver.notification.controller.LocalNotificationManager;

import io.realm.Realm;

import java.util.Calendar;

public class NotificationService extends IntentService {

    public NotificationService() {
        super("NotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AccountHelper accountHelper = AccountHelper.from(getApplicationContext());
        if(!accountHelper.isSignedIn()) {
            // Nobody is signed in, so the wake lock is released before returning.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
            return;
        }

        Realm realm = IxmeroRealm.get().ixmero();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMin = calendar.get(Calendar.MINUTE);

        User user = accountHelper.getSignedUser(realm);
        if(user == null) {
            realm.close();
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
            return;
        }

        Preference preference = user.getPreference();
        // 0x01000000 is the default when the intent has no code extra, and such intents are
        // ignored.
        int code = intent.getIntExtra("notificationCode", 0x01000000);
        if(code == 0x01000000) {
            realm.close();
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
            return;
        }

        String notiTime = LocalNotificationManager.Companion.getNotiTimeString(preference, code);

        // stored as "HH:mm"
        String[] times = notiTime.split(":");
        // For "09:30", split gives ["09", "30"], so hour is 9 and min is 30.
        int hour = Integer.parseInt(times[0]);
        int min = Integer.parseInt(times[1]);

        // This must match to the exact minute: a run at 09:31 for a 09:30 time sends nothing.
        if(currentHour == hour && currentMin == min) {
            if(LocalNotificationManager.Companion.isNotificationCondition(this, code)) {
                LocalNotificationManager.Companion.sendNotification(this, code);
            }
        }

        realm.close();
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }

}
