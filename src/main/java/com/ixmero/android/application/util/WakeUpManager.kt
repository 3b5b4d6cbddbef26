package com.ixmero.android.application.util

import android.content.Context
import android.os.PowerManager

object WakeUpManager {

    /**
     * The currently held wake lock, if any.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Acquires a proximity screen-off wake lock. Does nothing while one is already held.
     */
    fun wakeLock(context: Context) {
        if (wakeLock != null) {
            return
        }
        // Only one lock exists at a time, so repeated calls never stack acquisitions and a single
        // release call balances them.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "")
        wakeLock?.acquire()
    }

    /**
     * Releases the held wake lock, if any.
     */
    fun releaseWakeLock() {
        // Clearing the field after release lets the next wakeLock call create a fresh lock.
        wakeLock?.run {
            release()
            wakeLock = null
        }
    }
}
