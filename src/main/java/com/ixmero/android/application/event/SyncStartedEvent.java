/*
 * Event with no data and an empty constructor; its class alone is the signal.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class SyncStartedEvent implements OttoUtil.Event {
    public SyncStartedEvent() {
    }
}
