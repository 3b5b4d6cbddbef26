/*
 * Places a full-screen overlay view over other apps while a stopwatch runs and turns its button
 * events into service calls. The StopwatchStateListener callbacks drive it: a running stopwatch
 * adds the overlay or refreshes it, while pause, stop and job updates only refresh an overlay
 * already shown. lock adds the view and subscribes to the Otto bus, and unlock unsubscribes and
 * calls die on the view. lockTimeInMillis is shared by these calls and passed into every refresh.
 */
package com.ixmero.android.application.mvp.stopwatch

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.os.Build
import android.view.WindowManager
import com.squareup.otto.Subscribe
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchStateListener
import org.jetbrains.anko.windowManager

/**
 * The lock-screen curtain of StopwatchService1: shows CurtainView over other apps while the
 * stopwatch runs and hands the curtain's buttons (posted as Otto events) to the service.
 */
class CurtainModule(val context: Context, val service: StopwatchService1) : StopwatchStateListener {

    /**
     * Built on first use and kept for the module's whole life, so every lock and unlock cycle
     * reuses the same view.
     */
    private val curtainView by lazy { CurtainView(context) }

    /** End of the hard lock chosen on the curtain; a time in the past means unlocked. */
    private var lockTimeInMillis = 0L

    /**
     * Keeps register and unregister paired, so the bus holds this module at most once however
     * often lock runs.
     */
    private var isRegistered = false

    fun isCurtainAdded(): Boolean = curtainView.isAlive

    fun lock(item: StopwatchService1.StopwatchItem) {
        try {
            context.applicationContext.windowManager.addView(curtainView, getLayoutParams(item.stopWatchScreenDim))
        } catch (e: Exception) {
            // the overlay can't be drawn or is already added
        }
        // Reached even when adding the view failed, so the subscription and the refresh still
        // happen.
        if (!isRegistered) {
            OttoUtil.getInstance().register(this)
            isRegistered = true
        }
        // Refreshes with the lock end stored from the last OnLockEvent, or 0 before there has been
        // one.
        curtainView.refreshView(item, lockTimeInMillis)
    }

    fun unlock() {
        if (isRegistered) {
            OttoUtil.getInstance().unregister(this)
            isRegistered = false
        }
        curtainView.die()
    }

    override fun onJobWork(item: StopwatchService1.StopwatchItem) {
        // Never adds the curtain; only a running stopwatch does that.
        if (isCurtainAdded()) curtainView.refreshView(item, lockTimeInMillis)
    }

    override fun onStopwatchRunning(item: StopwatchService1.StopwatchItem) {
        if (!isCurtainAdded()) lock(item) else curtainView.refreshView(item, lockTimeInMillis)
    }

    override fun onStopwatchPaused(item: StopwatchService1.StopwatchItem) = onJobWork(item)

    override fun onStopwatchStopped(item: StopwatchService1.StopwatchItem) = onJobWork(item)

    @Subscribe
    fun onCurtainPlayOrPause(e: CurtainView.OnPlayOrPauseEvent) {
        service.startOrStop()
    }

    @Subscribe
    fun onCurtainSave(e: CurtainView.OnSaveEvent) {
        // Save stops the stopwatch; fromCurtain = true tells the service that the stop came from
        // the curtain.
        service.stop(fromCurtain = true)
    }

    @Subscribe
    fun onCurtainBackpressed(e: CurtainView.OnBackpressedEvent) {
        // the view removes itself; the stopwatch pauses and the curtain stops listening
        service.pause()
        unlock()
    }

    @Subscribe
    fun onCurtainLock(e: CurtainView.OnLockEvent) {
        // Only stored here; the view shows it on the next refresh.
        lockTimeInMillis = e.timeInMillis
    }

    private fun getLayoutParams(isScreenDim: Boolean): WindowManager.LayoutParams {
        // Dims what is behind, never takes key focus and lays out over the whole screen;
        // keep-screen-on is added only when stopWatchScreenDim is true.
        val flag = WindowManager.LayoutParams.FLAG_DIM_BEHIND or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                (if (isScreenDim) WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON else 0)
        // API 26 and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // older versions use TYPE_SYSTEM_ERROR.
        val windowLayoutType = if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
        }
        return WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, windowLayoutType,
                flag, PixelFormat.TRANSPARENT).also {
            // The overlay follows the user's orientation setting.
            it.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }
}
