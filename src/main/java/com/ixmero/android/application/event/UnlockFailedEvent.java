/*
 * Otto bus event that carries an unlock failure code. why() maps ERR_ALREADY_UNLOCKED (2) to text
 * and every other code to a fallback message, and getCode() returns the raw value.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class UnlockFailedEvent implements OttoUtil.Event {
    public static final int ERR_ALREADY_UNLOCKED = 2;
    private int ErrorCode;

    public UnlockFailedEvent(int err) {
        ErrorCode = err;
    }

    public String why() {
        switch (ErrorCode) {
            case ERR_ALREADY_UNLOCKED:
                return "already unlocked";

            default:
                return "i don't know";
        }
    }

    public int getCode() {
        return ErrorCode;
    }
}
