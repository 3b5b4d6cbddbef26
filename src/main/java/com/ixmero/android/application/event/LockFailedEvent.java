/*
 * Otto bus event that carries a lock failure code. why() turns the code into short text, and
 * getCode() returns the raw value.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class LockFailedEvent implements OttoUtil.Event {
    public static final int ERR_OVERLAY_PERMISSION_DENIED = 1;
    public static final int ERR_ACCESSIBLE_PERMISSION_DENIED = 2;
    public static final int ERR_ALREADY_LOCKED = 3;

    private int ErrorCode;

    public LockFailedEvent(int err) {
        ErrorCode = err;
    }

    /**
     * Both permission codes share one message, and any code outside 1 to 3, such as 0, falls
     * through to the default text.
     */
    public String why() {
        switch (ErrorCode) {
            case ERR_ALREADY_LOCKED:
                return "already locked";

            case ERR_ACCESSIBLE_PERMISSION_DENIED:
            case ERR_OVERLAY_PERMISSION_DENIED:
                return "permission denied";

            default:
                return "i don't know";
        }
    }

    public int getCode() {
        return ErrorCode;
    }
}
