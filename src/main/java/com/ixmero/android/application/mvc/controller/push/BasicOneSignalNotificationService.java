/*
 * Answers the OneSignal SDK's per-notification processing hook from the notification's title and
 * the enhanceMotivationMode preference.
 */
package com.ixmero.android.application.mvc.controller.push;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationPayload;
import com.ixmero.android.application.preference.GlobalPrefs_;

public class BasicOneSignalNotificationService extends NotificationExtenderService {

    GlobalPrefs_ globalPrefs;

    @Override
    protected boolean onNotificationProcessing(OSNotificationPayload notification) {
        globalPrefs = new GlobalPrefs_(this);

        // True for an untitled payload or when the mode is off; false only for a titled payload
        // while the mode is on, and the SDK reads this result to decide how it handles the
        // notification.
        return notification.title == null
               || !globalPrefs.enhanceMotivationMode().get() //동기부여 모드가 활성화 되어 있지 않으면 API로 전송된 타이틀이 표시되도록 한다.
        ;
    }
}
