/*
 * Otto bus event that carries whether a backup run succeeded; SqliteBackupService posts it on the
 * main thread.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class BackupFinishedEvent implements OttoUtil.Event {
    private boolean success;

    public BackupFinishedEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
