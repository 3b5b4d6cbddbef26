/*
 * Runs a foreground stopwatch for one task's day. The session state is kept in StopwatchPrefs_ so
 * it outlives the process, and onCreate rebuilds an in-memory StopwatchItem from the Realm Task
 * and Day. Commands come from bound callers through StopwatchBinder (startOrStop, pause, restart,
 * stop, cancel) or from notification intents handled in onStartCommand. Each transition persists
 * laps and state, refreshes the foreground notification and fans the change out through
 * notifyStopwatchState. While running, a JobScheduler ticks onJobWork to push the live item to the
 * listener and, if enabled, the lock-screen curtain; stopping writes the seconds and lap history
 * to the Day asynchronously.
 */
package com.ixmero.android.application.mvp.stopwatch

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixnovik.framework.util.JobScheduler
import com.ixmero.android.application.getNowInMillis
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.entity.realm.model.TimeHistory
import com.ixmero.android.application.entity.realm.model.getDoneAmountUntil
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.controller.stopwatch.StopwatchBinder
import com.ixmero.android.application.mvc.dataservice.group.DailyStatusDataService
import com.ixmero.android.application.mvc.helper.global.stopwatch.Lap
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchStateListener
import com.ixmero.android.application.mvc.helper.stopwatch.StopwatchNotifier
import com.ixmero.android.application.mvc.helper.stopwatch.StopwatchNotifier_
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.preference.LockPrefs_
import com.ixmero.android.application.preference.StopwatchPrefs_
import com.ixmero.android.application.server.error.UnexpectedError
import com.ixmero.android.application.util.EventTracker
import com.ixmero.android.application.util.EventTracker_
import com.ixmero.android.application.util.RefreshHelper
import com.ixmero.android.application.util.SettingsUtil
import com.ixmero.application.mvc.controller.IxmeroApplication
import com.ixmero.application.mvc.controller.dialog.GooglePlayReviewDialogFragment
import com.ixmero.application.util.DateUtil
import com.ixmero.application.util.IxmeroPreference
import io.realm.RealmAsyncTask

class StopwatchService1 : Service() {



    /**
     * Service members are lazy because a Service's Context is not usable while its constructor
     * runs; each helper is created on first use, in onCreate or later.
     */
    private val notifier: StopwatchNotifier by lazy { StopwatchNotifier_.getInstance_(this) }

    val globalPrefs: GlobalPrefs_ by lazy { GlobalPrefs_(this) }
    private val stopwatchPrefs: StopwatchPrefs_ by lazy { StopwatchPrefs_(this) }
    val lockPrefs: LockPrefs_ by lazy { LockPrefs_(this) }

    internal val dailyStatusDataService: DailyStatusDataService by lazy { DailyStatusDataService.getInstance(this) }
    val autoSchedulingService: AutoSchedulingService by lazy { AutoSchedulingService(this) }
    val curtainModule: CurtainModule by lazy { CurtainModule(applicationContext, this) }

    /**
     * Read from preferences on every access, so it reflects the last persisted state, not
     * stopwatchItem.state; the two differ between an in-memory change and its put, as in stop.
     * READY is folded into STOPPED, so the READY branches below only complete the exhaustive when.
     */
    val state: StopwatchState get() = StopwatchState.valueOf(stopwatchPrefs.stopwatchState().get()).let { if (StopwatchState.READY == it) StopwatchState.STOPPED else it }

    private val eventTracker: EventTracker by lazy { EventTracker_.getInstance_(this) }

    /**
     * Calls onJobWork and is configured with a 100 ms delay. start, restart and restore start it;
     * pause, stop, cancel and onDestroy stop it.
     */
    private val jobScheduler: JobScheduler by lazy {
        JobScheduler.newInstance { onJobWork() }.apply { setDelayMillis(100L) }
    }

    /**
     * Bound UI listener; when it is null, only the curtain receives updates.
     */
    var stopwatchActivity: StopwatchStateListener? = null

    /**
     * Snapshot of the current session; null before a task is chosen, after cancel, or when
     * buildStopwatchItem found no task or day.
     */
    var stopwatchItem: StopwatchItem? = null

    /**
     * Pushes the same mutable item on every tick and after each async amount, second or check
     * update. Lock-screen flag 1 is the only value that feeds the curtain.
     */
    internal fun onJobWork() {
        val stopwatchItem: StopwatchItem = this.stopwatchItem ?: return

        stopwatchActivity?.onJobWork(stopwatchItem)

        if (lockPrefs.useLockScreen().get() == 1) curtainModule.onJobWork(stopwatchItem)
    }

    /**
     * Dispatches the persisted state twice, first to the listener, then to the curtain.
     * isRunningStopwatch changes only in these branches, so with no listener and the curtain off
     * it keeps its old value.
     */
    internal fun notifyStopwatchState() {
        val stopwatchItem: StopwatchItem = this.stopwatchItem ?: return

        stopwatchActivity?.let {
            when (state) {
                StopwatchState.RUNNING -> {
                    it.onStopwatchRunning(stopwatchItem)
                    StopwatchService1.isRunningStopwatch = true
                }
                StopwatchState.PAUSED -> it.onStopwatchPaused(stopwatchItem)
                StopwatchState.STOPPED, StopwatchState.READY -> {
                    it.onStopwatchStopped(stopwatchItem)
                    StopwatchService1.isRunningStopwatch = false
                }
            }
        }


        if (lockPrefs.useLockScreen().get() != 1) {
            return
        }

        // Without overlay permission the curtain cannot be drawn, so the setting is switched to 0,
        // and onJobWork then skips the curtain as well.
        if (!SettingsUtil.canDrawOverlays(applicationContext)) {
            lockPrefs.useLockScreen().put(0)
            return
        }
        when (state) {
            StopwatchState.RUNNING -> {
                curtainModule.onStopwatchRunning(stopwatchItem)
                StopwatchService1.isRunningStopwatch = true
            }
            StopwatchState.PAUSED -> curtainModule.onStopwatchPaused(stopwatchItem)
            StopwatchState.STOPPED, StopwatchState.READY -> {
                curtainModule.onStopwatchStopped(stopwatchItem)
                StopwatchService1.isRunningStopwatch = false
            }
        }
    }

    /**
     * Every bind returns a new binder wrapping this service, through which callers reach its
     * public methods.
     */
    override fun onBind(intent: Intent?): IBinder {
        return StopwatchBinder(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Notification actions re-enter this service through onStartCommand with KEY_COMMAND set.
        notifier.apply {
            setRestartIntent(Intent(applicationContext, StopwatchService1::class.java)
                    .putExtra(KEY_COMMAND, COMMAND_RESTART))
            setPauseIntent(Intent(applicationContext, StopwatchService1::class.java)
                    .putExtra(KEY_COMMAND, COMMAND_PAUSE))
        }

        // Restores what start, pause and restart persisted, so a sticky restart resumes the same
        // task, day and laps; with no saved task buildStopwatchItem yields null.
        val taskId: Long = stopwatchPrefs.taskId().get()
        val dayId: Long = stopwatchPrefs.dayId().get()
        val recordedLapList: MutableList<Lap> = Lap.fromJsonArray(stopwatchPrefs.recordedLapList().get())
        // 여기서 다시 dayId 를 -1 로 만들어주면, buildStopwatchItem 에서 task.today dayId 로 만들어냄
        stopwatchItem = buildStopwatchItem(taskId, dayId, recordedLapList, state)

        Log.e("ixmero >>>>", "StopwatchService.onCreate(stopwatchItem: $stopwatchItem, taskId: ${stopwatchPrefs.taskId().get()}, dayId: ${stopwatchPrefs.dayId().get()})")

        // Registered on the Otto bus here and unregistered in onDestroy; the two calls must stay
        // paired.
        OttoUtil.getInstance().register(this)
    }

    override fun onDestroy() {
        // The ticker is stopped first so no onJobWork follows destruction, and a curtain still on
        // screen is removed.
        jobScheduler.stop()
        OttoUtil.getInstance().unregister(this)
        if (curtainModule.isCurtainAdded()) curtainModule.unlock()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("ixmero >>>>", "StopwatchService.onStartCommand(state: $state)")

        // A stopped session has nothing to show, so the service ends itself instead of entering
        // the foreground.
        if (StopwatchState.STOPPED == state) {
            stopSelf()
            return START_STICKY
        }

        // Flag 2 turns the notification's pause and restart actions into no-ops. Any other
        // command, or the null intent a sticky restart delivers, goes to restore.
        val lockScreenFlag = lockPrefs.useLockScreen().get()
        when (intent?.getStringExtra(KEY_COMMAND)) {
            COMMAND_RESTART -> {
                if (lockScreenFlag != 2) restart()
            }
            COMMAND_PAUSE -> {
                if (lockScreenFlag != 2) pause()
            }
            else -> restore()
        }
        return START_STICKY
    }

    /**
     * Saves a stopped session. Inside an async Realm transaction the Day's done seconds and lap
     * history go through AutoSchedulingService.updateBySecond, and the returned id is kept in
     * stopWatchLogId. Returns null only when there is no item, which stop treats as an error. On
     * success the in-memory laps are cleared, daily status is asked to update and listeners are
     * notified; on failure the stop request is still sent.
     */
    private fun updateDoneSecondByStopwatchAsync(): RealmAsyncTask? {
        val stopwatchItem = this.stopwatchItem ?: return null
        return IxmeroRealm.get().ixmero().use { realm ->
            realm.executeTransactionAsync({
                val day: Day? = it.where(Day::class.java).equalTo(Day._id, stopwatchItem.dayId).findFirst()
                this.stopwatchItem?.stopWatchLogId = day?.run {
                    autoSchedulingService.updateBySecond(stopwatchItem.doneSecond, this, stopwatchItem.timeHistory, it, false)
                }!!
            }, {
                this.stopwatchItem?.recordedLapList?.clear()
                dailyStatusDataService.requestUpdateStopwatchStop()
                notifyStopwatchState()
                refreshEvent()
            }, {
                it.printStackTrace()
                dailyStatusDataService.requestUpdateStopwatchStop()
            })
        }
    }

    fun refreshEvent() {
        RefreshHelper.refresh(this)
    }

    /**
     * Returns null when the task id is missing or its day cannot be found. A dayId of -1 selects
     * the task's today; any other id is looked up directly, and the item stores the found day's
     * id. The amount so far comes from the first task date up to the int date DateUtil returns for
     * the day's date with offset -1, or 0 when the task has no dates.
     */
    private fun buildStopwatchItem(taskId: Long, dayId: Long, recordedLapList: MutableList<Lap> = ArrayList(),
                                   state: StopwatchState)
            : StopwatchItem? {
        return IxmeroRealm.get().ixmero().use {
            val task = it.where(Task::class.java).equalTo("id", taskId).findFirst() ?: return@use null
            val day: Day? = if (dayId == -1L) task.today else it.where(Day::class.java).equalTo(Day._id, dayId).findFirst()
            if (day == null) return@use null
            val taskDate = task.taskDates.firstOrNull()
            StopwatchItem(
                    taskName = task.name,
                    taskId = taskId,
                    dayId = day.id,
                    recordedLapList = recordedLapList,
                    doneSecond = day.doneSecond,
                    expectSecond = day.expectSecond,
                    doneAmount = day.doneAmount,
                    expectAmount = day.expectAmount,
                    isDone = day.done,
                    startPointOfTask = task.notNullStartPoint,
                    startPoint = day.startPoint,
                    endPoint = day.endPoint,
                    unit = task.unit ?: "",
                    doneAmountUntilCurrent = taskDate?.getDoneAmountUntil(DateUtil.getIntDateFrom(day.date, -1)) ?: 0,
                    leftAmountUntilCurrent = task.leftAmount,
                    taskType = task.type,
                    state = state
            )
        }
    }

    /**
     * One toggle for the play/pause control: RUNNING pauses, PAUSED restarts, anything else
     * starts. The ids default to the persisted ones and are used only when starting.
     */
    fun startOrStop(taskId: Long = stopwatchPrefs.taskId().get(), dayId: Long = stopwatchPrefs.dayId().get()) {
        Log.e("ixmero >>>>", "StopwatchService.startOrStop(taskId: ${stopwatchPrefs.taskId().get()}, dayId: ${stopwatchPrefs.dayId().get()})")
        eventTracker.event(R.string.event_stopwatch_playpause)
        when (state) {
            StopwatchState.RUNNING -> pause()
            StopwatchState.PAUSED -> restart()
            StopwatchState.STOPPED, StopwatchState.READY -> start(taskId, dayId)
        }
    }

    /**
     * Prefers the in-memory state because stop sets the item to STOPPED before the prefs are
     * cleared, while the persisted state still reads RUNNING or PAUSED. Calling it on a live
     * session throws.
     */
    private fun save(): RealmAsyncTask? {
        return when (stopwatchItem?.state ?: state) {

            StopwatchState.RUNNING, StopwatchState.PAUSED -> {
                throw UnexpectedError()
            }

            StopwatchState.STOPPED, StopwatchState.READY -> {
                updateDoneSecondByStopwatchAsync()
            }
        }
    }

    /**
     * Ends a running or paused session and saves it; when called from the curtain, the service
     * stays alive and in the foreground.
     */
    fun stop(fromCurtain: Boolean = false) {
        eventTracker.event(R.string.event_stopwatch_save)
        Log.e("ixmero >>>>", "StopwatchService.stop(fromCurtain: $fromCurtain, state: $state)")

        if (StopwatchState.RUNNING == state || StopwatchState.PAUSED == state) {
            jobScheduler.stop()

            val stopwatchItem: StopwatchItem = stopwatchItem ?: throw UnexpectedError()

            // Closes the last lap at now if its end is still 0.
            if (stopwatchItem.currentLap != null) {
                if (stopwatchItem.currentLap!!.endTimeInMillis == 0L) {
                    stopwatchItem.currentLap?.endTimeInMillis = getNowInMillis()
                }
            }

            stopwatchItem.state = StopwatchState.STOPPED
            // Adds this session to the day's base. For example, a base of 600 s with laps of
            // 90,500 ms and 30,200 ms gives 120,700 ms elapsed, currentSecond 120 and doneSecond
            // 720.
            stopwatchItem.doneSecond += stopwatchItem.currentSecond
            val asyncTransaction: RealmAsyncTask? = save()

            if (asyncTransaction != null) {
                // The prefs are cleared as soon as the save is queued, so a later service start
                // finds no saved session.
                stopwatchPrefs.clear()
                if (!fromCurtain) {
                    stopForeground(true)
                    stopSelf()
                }
            } else throw UnexpectedError()
        }
    }

    /**
     * Discards the session without any Realm write, so its lap time is dropped; listeners get no
     * state callback here. Acts only on RUNNING or PAUSED.
     */
    fun cancel() {
        Log.e("ixmero >>>>", "StopwatchService.cancel(state: $state)")

        if (StopwatchState.RUNNING == state || StopwatchState.PAUSED == state) {
            stopwatchItem = null

            jobScheduler.stop()

            stopwatchPrefs.clear()

            stopForeground(true)
            stopSelf()

            StopwatchService1.isRunningStopwatch = false
        }
    }

    /**
     * Closes the current lap and persists it with PAUSED. The startForeground call below reads the
     * state that was just put.
     */
    fun pause() {
        if (StopwatchState.RUNNING == state) {
            jobScheduler.stop()

            val stopwatchItem: StopwatchItem = stopwatchItem ?: throw UnexpectedError()

            stopwatchItem.currentLap?.endTimeInMillis = getNowInMillis()
            stopwatchItem.state = StopwatchState.PAUSED

            stopwatchPrefs.recordedLapList().put(Lap.toJsonArray(stopwatchItem.recordedLapList))
            stopwatchPrefs.stopwatchState().put(stopwatchItem.state.value)

            startForeground(NOTIFICATION_ID, notifier.getNotification(state, stopwatchItem.taskName, stopwatchItem.taskId, stopwatchItem.elapsedTimeInMillis))

            notifyStopwatchState()
        }
    }

    /**
     * Resuming appends a new lap that starts now rather than reopening the closed one, so the
     * total is always the sum of separate laps.
     */
    fun restart() {
        if (StopwatchState.PAUSED == state) {
            val stopwatchItem: StopwatchItem = stopwatchItem ?: throw UnexpectedError()

            stopwatchItem.recordedLapList.add(Lap(getNowInMillis()))
            stopwatchItem.state = StopwatchState.RUNNING

            stopwatchPrefs.recordedLapList().put(Lap.toJsonArray(stopwatchItem.recordedLapList))
            stopwatchPrefs.stopwatchState().put(stopwatchItem.state.value)

            startForeground(NOTIFICATION_ID, notifier.getNotification(state, stopwatchItem.taskName, stopwatchItem.taskId, stopwatchItem.elapsedTimeInMillis))

            jobScheduler.start()

            notifyStopwatchState()
        }
    }

    /**
     * Handles notification taps without a known command and sticky restarts. It adds a starting
     * lap only when there are none, resumes ticking for a running session unless the flag is 2,
     * and otherwise closes an open lap at now, then re-enters the foreground.
     */
    fun restore() {
        if (StopwatchState.STOPPED == state) {
            cancel()
        } else {
            if (stopwatchItem?.recordedLapList?.isEmpty() == true) {
                stopwatchItem?.recordedLapList?.add(Lap(getNowInMillis()))
            }
            if (StopwatchState.RUNNING == state && lockPrefs.useLockScreen().get() != 2) {
                jobScheduler.start()
            } else if (stopwatchItem?.currentLap?.endTimeInMillis == 0L) {
                stopwatchItem?.currentLap?.endTimeInMillis = getNowInMillis()
            }
            // An active state with no item cancels the session here.
            val stopwatchItem: StopwatchItem = this.stopwatchItem ?: return cancel()

            startForeground(NOTIFICATION_ID, notifier.getNotification(state, stopwatchItem.taskName, stopwatchItem.taskId, stopwatchItem.elapsedTimeInMillis))

            notifyStopwatchState()
        }
    }

    /**
     * Works only from STOPPED. The item is built as RUNNING with a first lap at now. The task id,
     * the resolved day id (not a -1 passed in), the laps and the state are persisted so onCreate
     * can rebuild them. Returns silently when the task or day is missing, after the start request
     * has already been sent.
     */
    fun start(taskId: Long, dayId: Long) {
        if (StopwatchState.STOPPED == state) {
            dailyStatusDataService.requestUpdateStopwatchStart()
            val stopwatchItem = buildStopwatchItem(taskId, dayId, state = StopwatchState.RUNNING) ?: return

            this.stopwatchItem = stopwatchItem

            stopwatchItem.recordedLapList.add(Lap(getNowInMillis()))

            stopwatchPrefs.taskId().put(taskId)
            stopwatchPrefs.dayId().put(stopwatchItem.dayId)
            stopwatchPrefs.recordedLapList().put(Lap.toJsonArray(stopwatchItem.recordedLapList))
            stopwatchPrefs.stopwatchState().put(stopwatchItem.state.value)

            // Elapsed time is 0 for a new session.
            startForeground(NOTIFICATION_ID, notifier.getNotification(state, stopwatchItem.taskName, taskId, 0L))

            jobScheduler.start()

            notifyStopwatchState()
        }
    }

    /**
     * Rebuilds the item for the given ids with an empty lap list and pushes it to the listener
     * once. It marks the item PAUSED in memory only; the persisted state and the notification's
     * state stay as `state` read on entry.
     */
    fun setForFlipLock(tid: Long, did: Long) {
        val state: StopwatchState = state
        val stopwatchItem: StopwatchItem? = buildStopwatchItem(tid, did, state = state)
        this.stopwatchItem = stopwatchItem
        if (stopwatchItem != null) {
            stopwatchActivity?.onJobWork(stopwatchItem)
            stopwatchItem.state = StopwatchState.PAUSED
            startForeground(NOTIFICATION_ID, notifier.getNotification(state, stopwatchItem.taskName, stopwatchItem.taskId, stopwatchItem.elapsedTimeInMillis))
        }
    }

    /**
     * Returns null when there is no session so callers can tell nothing was locked; the curtain is
     * added at most once.
     */
    fun lock(): Unit? {
        val stopwatchItem = this.stopwatchItem ?: return null
        if (!curtainModule.isCurtainAdded()) curtainModule.lock(stopwatchItem)
        return Unit
    }

    /**
     * Writes a new done amount to the item's day; a stopwatchId of -1 passes null to
     * updateByAmount. On success the item and daily status are updated and pushed through
     * onJobWork. The first success while the preference flag is set offers the review dialog only
     * if the listener is a BaseActivity, and the flag is cleared even when no dialog shows.
     */
    fun updateDoneAmountAsync(newAmount: Int, stopwatchId: Long = -1L): RealmAsyncTask {
        return IxmeroRealm.get().ixmero().use { realm ->
            realm.executeTransactionAsync({
                val day: Day? = it.where(Day::class.java).equalTo(Day._id, stopwatchItem!!.dayId).findFirst()

                if (stopwatchId != -1L) {
                    day?.let { foundDay -> autoSchedulingService.updateByAmount(newAmount, foundDay, stopwatchId, it, false) }
                } else {

                    day?.let { foundDay -> autoSchedulingService.updateByAmount(newAmount, foundDay, null, it, false) }
                }
            }, {
                stopwatchItem?.doneAmount = newAmount
                dailyStatusDataService.updateDailyStatus()
                refreshEvent()
                onJobWork()

                if (IxmeroPreference.getInstance().getStopwathchFirstAmount(applicationContext)) {
                    IxmeroPreference.getInstance().setStopwathchFirstAmount(applicationContext, false)
                    if (stopwatchActivity is BaseActivity) {
                        GooglePlayReviewDialogFragment.showDialog(applicationContext, (stopwatchActivity as BaseActivity).supportFragmentManager)
                    }
                }
            }, {
                it.printStackTrace()
                dailyStatusDataService.requestUpdateStopwatchStop()
            })
        }
    }

    /**
     * Sets the day's done seconds directly through the updateBySecond overload without lap
     * history, then copies the value into the item.
     */
    fun updateDoneSecondAsync(afterDoneSecond: Int): RealmAsyncTask {
        return IxmeroRealm.get().ixmero().use { realm ->
            realm.executeTransactionAsync({
                val day: Day? = it.where(Day::class.java).equalTo(Day._id, stopwatchItem!!.dayId).findFirst()
                day?.let { foundDay -> autoSchedulingService.updateBySecond(afterDoneSecond, foundDay, it, false) }
            }, {
                stopwatchItem?.doneSecond = afterDoneSecond
                dailyStatusDataService.updateDailyStatus()
                refreshEvent()
                onJobWork()
            }, {
                it.printStackTrace()
                dailyStatusDataService.requestUpdateStopwatchStop()
            })
        }
    }

    /**
     * Uses the given dayId rather than the item's, so any day can be checked; only the item's
     * isDone copy assumes it is the session's day.
     */
    fun updateCheckDay(dayId: Long, isDone: Boolean): RealmAsyncTask {
        return IxmeroRealm.get().ixmero().use { realm ->
            realm.executeTransactionAsync({
                val day: Day? = it.where(Day::class.java).equalTo(Day._id, dayId).findFirst()
                day?.let { foundDay -> autoSchedulingService.updateByCheck(isDone, foundDay, it, false) }
            }, {
                stopwatchItem?.isDone = isDone
                refreshEvent()
                dailyStatusDataService.updateDailyStatus()
                onJobWork()
            }, {
                it.printStackTrace()
                dailyStatusDataService.requestUpdateStopwatchStop()
            })
        }
    }

    /**
     * Session snapshot copied from Task and Day; doneSecond is the base, and stop adds the elapsed
     * lap time to it. Only constructor properties take part in equals, copy and toString, so
     * stopWatchLogId and stopWatchScreenDim are left out.
     */
    data class StopwatchItem(
            var taskName: String,
            var taskId: Long,
            var dayId: Long,
            var recordedLapList: MutableList<Lap>,
            var doneSecond: Int, // 멈출 때까지 계속 더해지는 초기값, 여기에서 currentSecond를 더해주면 전체 초
            var expectSecond: Int,
            var doneAmount: Int,
            var expectAmount: Int,
            var isDone: Boolean,
            var startPointOfTask: Int,
            var startPoint: Int,
            var endPoint: Int,
            var unit: String,
            var doneAmountUntilCurrent: Int,
            var leftAmountUntilCurrent: Int,
            var taskType: TaskType,
            var state: StopwatchState = StopwatchState.STOPPED) {

        val currentLap: Lap?
            get() = recordedLapList.lastOrNull()

        /**
         * Truncates, so 120,700 ms gives 120.
         */
        val currentSecond: Int
            get() = (elapsedTimeInMillis / 1000).toInt()

        /**
         * Stays -1 until a save stores the id returned by updateBySecond.
         */
        var stopWatchLogId: Long = -1L

        /**
         * Read once when the item is built; a changed setting shows only in a newly built item.
         */
        val stopWatchScreenDim = LockPrefs_(IxmeroApplication.get().applicationContext).isStopwatchScreenDim().get()


        /**
         * Summed over all laps on every access; nothing is cached.
         */
        val elapsedTimeInMillis: Long
            get() {
                var elapsedTimeInMillis = 0L
                for (lap in recordedLapList) {
                    elapsedTimeInMillis += lap.elapsedTimeInMillis
                }
                return elapsedTimeInMillis
            }

        /**
         * Lap milliseconds become whole seconds by truncation, so 1,700,000,123,456 ms gives
         * 1,700,000,123; doneMillis keeps the exact duration.
         */
        val timeHistory: List<TimeHistory> get() = recordedLapList.map {
            TimeHistory().apply {
                startedAt = it.startTimeInMillis / 1000
                endedAt = it.endTimeInMillis / 1000
                doneMillis = it.elapsedTimeInMillis
            }
        }
    }

    companion object {

        /**
         * onStartCommand matches only PAUSE and RESTART; any other value takes the restore path.
         */
        const val COMMAND_START = "StopwatchService.COMMAND_START"
        const val COMMAND_PAUSE = "StopwatchService.COMMAND_PAUSE"
        const val COMMAND_RESTART = "StopwatchService.COMMAND_RESTART"
        const val COMMAND_RESTORE = "StopwatchService.COMMAND_RESTORE"

        const val COMMAND_RESET = "StopwatchService.COMMAND_RESET"
        const val COMMAND_STOP = "StopwatchService.COMMAND_STOP"

        const val KEY_COMMAND = "StopwatchService.KEY_COMMAND"
        const val KEY_TASK_ID  = "StopwatchService.KEY_TASK_ID"
        const val KEY_DAY_ID  = "StopwatchService.KEY_DAY_ID"
        const val KEY_TASK_NAME = "StopwatchService.KEY_TASK_NAME"


        /**
         * Every startForeground call shares this id, so each transition replaces the same
         * notification.
         */
        private const val NOTIFICATION_ID = 1044481

        /**
         * Process-wide flag set by notifyStopwatchState and cancel; it is not persisted and is
         * false again in a new process.
         */
        var isRunningStopwatch: Boolean = false

        fun startService(stopwatchService: Intent, context: Context) {
        }
    }
}
