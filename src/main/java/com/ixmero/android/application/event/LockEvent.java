/*
 * Otto bus event with no payload; subscribers react to its type alone.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class LockEvent implements OttoUtil.Event {
    public LockEvent() {}
}
