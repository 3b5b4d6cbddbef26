/*
 * Keeps the screen on but dimmed through one screen-dim wake lock, shared app-wide as a singleton
 * bean. A non-null wakeLock field means the lock is held, and callers must pair acquire with
 * release.
 */
package com.ixmero.android.application.util;

import android.content.Context;
import android.os.PowerManager;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean(scope = EBean.Scope.Singleton)
public class ScreenDimLocker {
    @RootContext
    Context context;

    PowerManager.WakeLock wakeLock;

    public void acquireScreenDimWakeLock() {
        // Repeated acquires are ignored, so a single release frees the lock however many acquires
        // came before it.
        if (wakeLock != null) {
            return;
        }

        log("acquireScreenDimWakeLock");
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // acquire() without a timeout holds the lock until release is called.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "ScreenDimWakeLock");
        wakeLock.acquire();
    }

    public void releaseScreenDimWakeLock() {
        if (wakeLock != null) {
            log("releaseScreenDimWakeLock");
            wakeLock.release();
            // Cleared so the next acquire creates a fresh lock.
            wakeLock = null;
        }
    }

    private void log(String msg) {
    }
}
