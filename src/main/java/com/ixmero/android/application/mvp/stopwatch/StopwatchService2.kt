package com.ixmero.android.application.mvp.stopwatch

/**
 * True only when the lock screen preference holds the value 2.
 */
internal fun isUsedFlipLock(service: StopwatchService2) = service.lockPrefs.useLockScreen().get() == 2
