// Stand-in for the OneSignal SDK's OSNotification (push service: an opened notification).
package com.onesignal;

public class OSNotification {

    public OSNotificationPayload payload;
}
