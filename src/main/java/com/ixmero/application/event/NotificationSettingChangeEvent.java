/*
 * Otto event carrying one boolean notification mode. It is set at construction and can be changed
 * later through the setter, so subscribers read whatever value it holds when they handle it.
 */
package com.ixmero.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class NotificationSettingChangeEvent implements OttoUtil.Event {
    private boolean notificationMode;

    public NotificationSettingChangeEvent(boolean notificationMode) {
        this.notificationMode = notificationMode;
    }

    public boolean isNotificationMode() {
        return notificationMode;
    }

    public void setNotificationMode(boolean notificationMode) {
        this.notificationMode = notificationMode;
    }
}
