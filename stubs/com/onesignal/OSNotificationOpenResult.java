// Stand-in for the OneSignal SDK's OSNotificationOpenResult (push service: what the user opened).
package com.onesignal;

public class OSNotificationOpenResult {

    public OSNotification notification;
}
