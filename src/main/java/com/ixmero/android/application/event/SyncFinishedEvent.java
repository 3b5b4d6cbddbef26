/*
 * Event carrying a syncAt string that is set once by the constructor and read back through
 * getSyncAt.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class SyncFinishedEvent implements OttoUtil.Event{

    private String syncAt;

    public SyncFinishedEvent(String syncAt) {
        this.syncAt = syncAt;
    }

    public String getSyncAt() {
        return syncAt;
    }
}
