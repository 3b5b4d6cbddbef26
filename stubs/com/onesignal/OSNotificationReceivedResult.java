// Stand-in for the OneSignal SDK's OSNotificationReceivedResult (push service: a received push).
package com.onesignal;

public class OSNotificationReceivedResult {

    public OSNotificationPayload payload;
}
