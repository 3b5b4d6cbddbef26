package com.ixmero.android.application.mvp.stopwatch

/**
 * True only when the lock screen preference holds the value 2.
 */
private fun StopwatchService2.isUsedFlipLock() = lockPrefs.useLockScreen().get() == 2
