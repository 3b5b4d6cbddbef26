// Stand-in for the OneSignal SDK's OSNotificationPayload (push service: one notification's data).
package com.onesignal;

public class OSNotificationPayload {

    public String title;
    public String rawPayload;
}
