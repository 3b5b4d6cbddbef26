package com.ixmero.android.application.mvp.stopwatch

import android.content.Context
import android.os.Handler
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.otto.Subscribe
import com.draradex.proto.R
import com.ixmero.android.application.event.WindowChangedEvent
import com.ixmero.android.application.getNowInMillis
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState.PAUSED
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState.READY
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState.RUNNING
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState.STOPPED
import com.ixmero.android.application.mvp.stopwatch.CurtainViewData.ViewMode.Task
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.preference.LockPrefs_
import com.ixmero.android.application.util.SettingsUtil
import java.util.Calendar

class CurtainModule2(
        val context: Context,
        var dataProvider: DataProvider) : CurtainView2.Listener, StopwatchService2.StopwatchStateListener {
    interface DataProvider {
        val lockPrefs: LockPrefs_
        val globalPrefs: GlobalPrefs_
        val stopwatchData: StopwatchService2.StopwatchData
        fun pause()
        fun restart()
        fun stop()
        fun save(callback: ((savedStudyTime: Long) -> Unit)? = null)
        fun reset()
    }

    val curtainView by lazy {
        CurtainView2(context).apply {
            listener = this@CurtainModule2
        }
    }

    val handler by lazy {
        Handler(Handler.Callback {
            if (it.what == HANDLER_MESSAGE_WHAT) {
                // Only messages with HANDLER_MESSAGE_WHAT are handled here; returning false passes
                // other messages on.
                handleMessage(this)
            } else {
                false
            }
        })
    }

    private val calendarForHardLock by lazy {
        Calendar.getInstance()
    }

    var curtainViewData: CurtainViewData? = null
    private var clickCountOfHardLockButton = 0
    var isRunningTimer = false

    private val allowApps: String
        get() {
            return dataProvider.lockPrefs.allowApps().get()
        }

    private val canDrawOverlay: Boolean
        get() = SettingsUtil.canDrawOverlays(context)

    private var countOfUnLock: Int
        get() {
            return dataProvider.lockPrefs.countOfUnLock().get()
        }
        set(value) {
            dataProvider.lockPrefs.countOfUnLock().put(value)
        }

    private var shouldAddCurtain: Boolean
        get() {
            // A stored value of 1 is the only one that turns the curtain on; any other value
            // counts as off.
            return dataProvider.lockPrefs.useLockScreen().get() ?: 0 == 1
        }
        set(value) {
            dataProvider.lockPrefs.useLockScreen().put(if (value) 1 else 0)
        }

    private fun lock() {
        Log.e("Ixmero", "Ixmero > CurtainModule2.lock()")
        // lock() returns early while the curtain is shown, so repeated window events never add the
        // view twice.
        if (isCurtainViewAlive) return
        addCurtainViewToWindow(this)
        // Silent mode is entered after the view is added; unlock() undoes the steps in the reverse
        // order.
        enterToSilentMode(this)
        subscribeWindowChangeMonitoring(this)
    }

    private fun unlock() {
        Log.e("Ixmero", "Ixmero > CurtainModule2.unlock()")
        // Monitoring stops first, so a window event during teardown cannot call lock() again.
        unsubscribeWindowChangeMonitoring(this)
        returnFromSilentMode(this)
        removeCurtainViewFromWindow(this)
    }

    var savedUserRingerMode: Int
        get() {
            return dataProvider.lockPrefs.savedUserRingerMode().get()
        }
        set(value) {
            dataProvider.lockPrefs.savedUserRingerMode().put(value)
        }

    var savedRingVibration: Int
        get() {
            return dataProvider.lockPrefs.savedRingVibration().get()
        }
        set(value) {
            dataProvider.lockPrefs.savedRingVibration().put(value)
        }

    var savedNotificationVibration: Int
        get() {
            return dataProvider.lockPrefs.savedNotificationVibration().get()
        }
        set(value) {
            dataProvider.lockPrefs.savedNotificationVibration().put(value)
        }

    val isCurtainViewAlive: Boolean
        get() = curtainView.isAlive()

    val isStopwatchScreenDim: Boolean
        get() = dataProvider.lockPrefs.isStopwatchScreenDim().get()

    override fun onClickAllowApp(allowApp: String) {
        // The curtain is removed before launching the allowed app so it does not cover that app.
        removeCurtainViewFromWindow(this)
        curtainView.isLayoutAllowShown = false
        context.startActivity(context.packageManager.getLaunchIntentForPackage(allowApp))
    }

    override fun onClickAllowAppListButton() {
        curtainView.isLayoutAllowShown = true
    }

    override fun onClickBackButton() {
        // The curtain is removed before pausing, so the PAUSED callback finds no live curtain to
        // update.
        unlock()
        dataProvider.pause()
        startStopwatchActivity(this)
    }

    override fun onClickConfirmHardLockButton(lockMillis: Long) {
        // Resets the hard-lock reference time to now before the UI is refreshed.
        calendarForHardLock.timeInMillis = getNowInMillis()
        updateUIByStopwatchState(this, dataProvider.stopwatchData.state)
        updateUIByTaskData(this, curtainViewData)
        updateUIByTimer(this)
        curtainView.hideLockTimeSettingView()
        curtainView.setHardLockMode(lockMillis)
    }

    override fun onClickPlayPauseButton() {
        val state = dataProvider.stopwatchData.state
        when (state) {
            READY -> {
                val viewMode = curtainViewData?.viewMode
                // Starting from READY needs task data; in other view modes the tap does nothing.
                if (viewMode is Task) {
                    StopwatchService2.startAsTaskMode(context, viewMode.taskName, viewMode.taskId, viewMode.dayId)
                }
            }
            RUNNING -> {
                dataProvider.pause()
            }
            PAUSED -> {
                dataProvider.restart()
            }
            else -> Unit
        }
    }

    override fun onClickSaveButton() {
        // stop() runs before save() so the saved time is the final stopped value.
        dataProvider.stop()
        dataProvider.save()
    }

    override fun onClickStartHardLockButton() {
        if (curtainView.isHardLockMode().not()) {
            curtainView.showLockTimeSettingView()
        } else {
            ++clickCountOfHardLockButton
            // The chronometer text appears only after more than ten taps, so the first taps give
            // no visible feedback.
            if (10 < clickCountOfHardLockButton) {
                curtainView.hardLockLeftTimeChronometerText = (context.getString(R.string.label_leftTimeOfLock)
                        + " " + parseSecond(((curtainView.hardLockLeftTimeChronometerBase - getNowInMillis()) / 1000).toInt())
                        + "\n" + context.getString(R.string.message_aLetftNumberForUnLock, countOfUnLock - clickCountOfHardLockButton))
            }
            // The unlock fires only on exact equality, so the tap count has to land precisely on
            // countOfUnLock.
            if (countOfUnLock == clickCountOfHardLockButton) {
                // Each successful unlock doubles the taps needed next time, capped at 1000; for
                // example 10 taps now means 20 next time.
                countOfUnLock = Math.min(clickCountOfHardLockButton * 2, 1000)
                clickCountOfHardLockButton = 0
                calendarForHardLock.timeInMillis = getNowInMillis()
                updateUIByStopwatchState(this, dataProvider.stopwatchData.state)
                updateUIByTaskData(this, curtainViewData)
                updateUIByTimer(this)
                curtainView.hardLockLeftTimeChronometerBase = getNowInMillis()
                curtainView.unsetHardLockMode()
                curtainView.dialogMessageText = context.getString(R.string.message_unlockDialog)
                curtainView.isDialogShown = true
            }
        }
    }

    fun onDestroyStopwatchService() {
        if (isCurtainViewAlive) unlock()
    }

    override fun onStopwatchStateChanged(stopwatchState: StopwatchState) {
        // With no view data, state changes are ignored entirely, so the curtain never locks
        // without task data.
        curtainViewData?.let {
            when (stopwatchState) {
                RUNNING -> {
                    // Overlay permission was lost, so the lock-screen setting is switched off
                    // instead of adding a view that cannot be drawn.
                    if (shouldAddCurtain.not()) return
                    if (canDrawOverlay.not()) {
                        shouldAddCurtain = false
                        return
                    }
                    lock()
                    updateUIByStopwatchState(this, stopwatchState)
                    updateUIByTaskData(this, it)
                    startTimer(this)
                }
                // PAUSED, STOPPED and READY only refresh a curtain that is already shown; they
                // never add or remove one.
                PAUSED -> {
                    if (isCurtainViewAlive.not()) return
                    updateUIByStopwatchState(this, stopwatchState)
                    stopTimer(this)
                }
                STOPPED -> {
                    if (isCurtainViewAlive.not()) return
                    updateUIByStopwatchState(this, stopwatchState)
                    stopTimer(this)
                }
                READY -> {
                    if (isCurtainViewAlive.not()) return
                    updateUIByStopwatchState(this, stopwatchState)
                    stopTimer(this)
                }
            }
        }
    }

    override fun onSuccessSave() {
        // the task UI is updated with the data after the reload
        val viewData = curtainViewData
        viewData?.let {
            try {
                curtainViewData = reloadViewData(it)
            } catch (e: Exception) {
                // ignored
            }
        }
        updateUIByStopwatchState(this, dataProvider.stopwatchData.state)
        updateUIByTaskData(this, curtainViewData)
        updateUIByTimer(this)
    }

    fun onUpdateStopwatchData(stopwatchData: StopwatchService2.StopwatchData) {
        // Data that cannot be read leaves curtainViewData null, which stops later state changes
        // from locking.
        curtainViewData = try {
            initViewDataFromStopwatchData(stopwatchData)
        } catch (e: Exception) {
            null
        }
    }

    @Subscribe
    fun onWindowChanged(event: WindowChangedEvent) {

        if (shouldAddCurtain.not()) return

        // The allowed apps are stored as a JSON list of package names.
        val allowAppList = Gson().fromJson<List<String>>(allowApps, object : TypeToken<List<String>>() {}.type)

        // An allowed app hides the curtain only when it is a different package from this app, so
        // coming back to this app re-locks it.
        if ((allowAppList.contains(event.packageName) && event.packageName != context.packageName) || isCurtainViewAlive) {
            // The curtain is removed only while it is shown; an allowed app in front with no
            // curtain leaves things as they are.
            if (allowAppList.contains(event.packageName) && event.packageName != context.packageName && isCurtainViewAlive) {
                removeCurtainViewFromWindow(this)
            }
        } else {
            lock()
            updateUIByStopwatchState(this, dataProvider.stopwatchData.state)
            updateUIByTaskData(this, curtainViewData)
            updateUIByTimer(this)
        }
    }

    companion object {
        const val HANDLER_MESSAGE_WHAT = 325231
    }
}
