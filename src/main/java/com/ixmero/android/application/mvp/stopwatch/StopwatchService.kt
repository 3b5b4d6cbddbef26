/*
 * Keeps one stopwatch for a task's day running in a foreground service, moving between STOPPED,
 * RUNNING and PAUSED through startOrStop, pause, restart, stop and cancel. The current run lives
 * in a StopwatchItem whose lap list is the source of elapsed time, and each transition writes
 * state and laps to StopwatchPrefs so onCreate can rebuild the item after the process is
 * recreated. While RUNNING, a repeating job calls onJobWork to push the item to the attached
 * activity and, in lock mode 1, to the curtain overlay. Stopping adds the lap seconds to
 * doneSecond and writes them, with a per-lap time history, through AutoSchedulingService in an
 * async Realm transaction. The other update methods use the same kind of transaction to change
 * amount, seconds or the done flag.
 */
package com.ixmero.android.application.mvp.stopwatch

import android.app.Service
import android.content.Intent
import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixnovik.framework.util.JobScheduler
import com.ixmero.android.application.nowInMillis
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.entity.realm.model.getDoneAmountUntil
import com.ixmero.android.application.entity.realm.model.TimeHistory
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.controller.stopwatch.StopwatchBinder
import com.ixmero.android.application.mvc.dataservice.group.DailyStatusDataService
import com.ixmero.android.application.mvc.dataservice.group.DailyStatusDataService_
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvc.helper.global.stopwatch.Lap
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState.PAUSED
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState.RUNNING
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState.STOPPED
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
import io.realm.Realm
import io.realm.RealmAsyncTask

class StopwatchService : Service() {

    val globalPrefs by lazy {
        GlobalPrefs_(this)
    }

    val stopwatchPrefs by lazy {
        StopwatchPrefs_(this)
    }

    val lockPrefs by lazy {
        LockPrefs_(this)
    }

    val notifier: StopwatchNotifier by lazy {
        StopwatchNotifier_.getInstance_(this)
    }

    val curtainModule by lazy {
        CurtainModule(applicationContext, this)
    }

    val dailyStatusDataService: DailyStatusDataService by lazy {
        DailyStatusDataService_.getInstance(this)
    }

    val autoSchedulingService: AutoSchedulingService by lazy {
        AutoSchedulingService(this)
    }

    private val eventTracker: EventTracker by lazy {
        EventTracker_.getInstance_(this)
    }

    /**
     * Repeating job with a 100 ms delay set; each repeat calls onJobWork. It is started by start,
     * restart and restore, and stopped by pause, stop, cancel and onDestroy.
     */
    private val jobScheduler: JobScheduler by lazy {
        JobScheduler.newInstance(JobScheduler.OnRepeatListener {
            onJobWork()
        }).apply {
            setDelayMillis(100)
        }
    }

    /**
     * Null means no run at all, and state then reads STOPPED. After stop the item stays here with
     * state STOPPED; only cancel sets it back to null.
     */
    var stopwatchItem: StopwatchItem? = null

    /**
     * Set from outside the service; while it is null, every UI callback in notifyStopwatchState
     * and onJobWork is skipped.
     */
    var stopwatchActivity: StopwatchActivity? = null

    /**
     * There is no separate state field, so writing item.state changes the service's state
     * directly. Without an item, such as after cancel, it is STOPPED.
     */
    val state: StopwatchState
        get() = stopwatchItem?.state ?: StopwatchState.STOPPED

    override fun onCreate() {
        super.onCreate()

        // The notification's restart and pause actions send intents back to this service, and
        // onStartCommand maps their KEY_COMMAND extra to restart or pause.
        val restartIntent = Intent(applicationContext, StopwatchService::class.java).apply {
            putExtra(KEY_COMMAND, COMMAND_RESTART)
        }
        notifier.setRestartIntent(restartIntent)

        val pauseIntent = Intent(applicationContext, StopwatchService::class.java).apply {
            putExtra(KEY_COMMAND, COMMAND_PAUSE)
        }
        notifier.setPauseIntent(pauseIntent)

        // stopwatchPreferance에서 값 가져와서 stopwatchItem을 생성
        val taskId = stopwatchPrefs.taskId().get()
        val dayId = stopwatchPrefs.dayId().get()
        val recordedLapList = Lap.fromJsonArray(stopwatchPrefs.recordedLapList().get())
        val stopwatchState = StopwatchState.valueOf(stopwatchPrefs.stopwatchState().get())
        // buildStopwatchItem returns null when the stored task or day no longer exists in Realm,
        // so the service then starts out STOPPED.
        stopwatchItem = buildStopwatchItem(taskId, dayId, recordedLapList, stopwatchState)

        OttoUtil.getInstance().register(this)
    }

    override fun onDestroy() {
        // The ticking job is stopped first so no onJobWork runs against a service being torn down;
        // the curtain is unlocked only if it was added.
        jobScheduler.stop()
        OttoUtil.getInstance().unregister(this)
        if (curtainModule.isCurtainAdded) {
            curtainModule.unlock()
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A START_STICKY service restarted by the system gets a null intent, which falls into
        // restore.
        val command = intent?.getStringExtra(KEY_COMMAND)
        if (command == null) {
            restore()
        } else if (lockPrefs.useLockScreen().get() == 2) {
            // commands are ignored in this lock screen mode
        } else if (command == COMMAND_PAUSE) {
            pause()
        } else if (command == COMMAND_RESTART) {
            restart()
        } else {
            restore()
        }
        return Service.START_STICKY
    }

    fun refreshEvent() = RefreshHelper.refresh(this@StopwatchService)

    /**
     * Rebuilds the item for the given task and day with an empty lap list, keeping the current
     * state, so elapsed time starts at 0. It pushes one update to the activity and then forces
     * PAUSED before the notification reads state. Nothing is written to prefs here.
     */
    fun setForFlipLock(taskId: Long, dayId: Long) {
        stopwatchItem = buildStopwatchItem(
                taskId, dayId, state = state)
        stopwatchItem?.let {
            stopwatchActivity?.onJobWork(it)
            it.state = PAUSED
            startForeground(NOTIFICATION_ID, notifier.getNotification(
                    state, it.taskName, it.taskId, it.elapsedTimeInMillis))
        }
    }

    /**
     * Returns null when there is no item; the curtain is added only once.
     */
    fun lock() = stopwatchItem?.let {
        if (!curtainModule.isCurtainAdded) curtainModule.lock(it)
    }

    /**
     * The default arguments are read from prefs at call time, and they are used only when the
     * current state is STOPPED.
     */
    fun startOrStop(taskId : Long = stopwatchPrefs.taskId().get(), dayId : Long = stopwatchPrefs.dayId().get()) {
        eventTracker.event(R.string.event_stopwatch_playpause)
        when {
            RUNNING == state -> pause()
            PAUSED == state -> restart()
            STOPPED == state -> start(taskId, dayId)
        }
    }

    /**
     * Only valid after stop has set the state to STOPPED. It returns null when there is no item,
     * and stop treats that as an error.
     */
    private fun save(): RealmAsyncTask? = when (state) {
        RUNNING, PAUSED -> throw UnexpectedError()
        STOPPED -> updateDoneSecondByStopwatchAsync()
        else -> throw UnexpectedError()
    }

    // ### STARTER BELOW ###########################################################################

    fun cancel() {
        // Discards the run without writing anything to Realm. In STOPPED the call does nothing.
        when (state) {
            RUNNING, PAUSED -> {
                stopwatchItem = null
                jobScheduler.stop()
                stopwatchPrefs.clear()
                stopForeground(true)
                stopSelf()
                isRunningStopwatch = false
            }
        }
    }

    /**
     * Runs only from STOPPED. If the task or day can't be found, no item is set; the
     * stopwatch-start request has already been sent by then. The first lap opens at the current
     * time.
     */
    fun start(taskId: Long, dayId: Long) {
        when (state) {
            STOPPED -> {
                dailyStatusDataService.requestUpdateStopwatchStart()
                buildStopwatchItem(
                        taskId, dayId, state = RUNNING)?.let { item ->
                    stopwatchItem = item
                    item.recordedLapList.add(Lap(nowInMillis))
                    stopwatchPrefs.taskId().put(taskId)
                    // Stores the resolved day id: for dayId -1 this is the id of the task's today,
                    // so a later rebuild in onCreate doesn't depend on -1 again.
                    stopwatchPrefs.dayId().put(item.dayId)
                    stopwatchPrefs.recordedLapList().put(Lap.toJsonArray(item.recordedLapList))
                    stopwatchPrefs.stopwatchState().put(item.state.value)
                    startForeground(NOTIFICATION_ID, notifier.getNotification(
                            state, item.taskName, taskId, 0))
                    jobScheduler.start()
                    notifyStopwatchState()
                }
            }
        }
    }

    /**
     * Runs only from RUNNING. Closing the last lap freezes elapsed time at the sum of the laps,
     * and the prefs are rewritten so a rebuild after process death comes back PAUSED.
     */
    fun pause() {
        when (state) {
            RUNNING -> {
                jobScheduler.stop()
                val item = stopwatchItem ?: throw UnexpectedError()
                item.currentLap?.endTimeInMillis = nowInMillis
                item.state = PAUSED
                stopwatchPrefs.recordedLapList().put(Lap.toJsonArray(item.recordedLapList))
                stopwatchPrefs.stopwatchState().put(item.state.value)
                startForeground(NOTIFICATION_ID, notifier.getNotification(
                        state, item.taskName, item.taskId, item.elapsedTimeInMillis))
                notifyStopwatchState()
            }
        }
    }

    /**
     * Runs only from PAUSED. It appends a new lap instead of reopening the old one, so the paused
     * interval is not covered by any lap.
     */
    fun restart() {
        when (state) {
            PAUSED -> {
                val item = stopwatchItem ?: throw UnexpectedError()
                item.recordedLapList.add(Lap(nowInMillis))
                item.state = RUNNING
                stopwatchPrefs.recordedLapList().put(Lap.toJsonArray(item.recordedLapList))
                // state is read after item.state was set, so RUNNING is stored.
                stopwatchPrefs.stopwatchState().put(state.value)
                startForeground(NOTIFICATION_ID, notifier.getNotification(
                        state, item.taskName, item.taskId, item.elapsedTimeInMillis))
                jobScheduler.start()
                notifyStopwatchState()
            }
        }
    }

    /**
     * The event is logged before the state check, so it is recorded even when nothing is running.
     */
    fun stop(fromCurtain: Boolean = false) {
        eventTracker.event(R.string.event_stopwatch_save)
        when (state) {
            RUNNING, PAUSED -> {
                jobScheduler.stop()
                stopwatchItem?.let { item ->
                    if (item.currentLap?.endTimeInMillis == 0L) {
                        item.currentLap?.endTimeInMillis = nowInMillis
                    }
                    item.state = STOPPED
                    // Adds this run to the day's total before saving. For example, doneSecond 600
                    // and laps summing to 125400 ms give currentSecond 125 and a new doneSecond of
                    // 725.
                    item.doneSecond += item.currentSecond
                    save() ?: throw UnexpectedError()
                    stopwatchPrefs.clear()
                    // A stop from the curtain leaves the service and its foreground notification
                    // in place.
                    if (!fromCurtain) {
                        stopForeground(true)
                        stopSelf()
                    }
                } ?: throw UnexpectedError()
            }
        }
    }

    // android system call ###########################################################################

    override fun onBind(intent: Intent) = StopwatchBinder(this)

    // realm #########################################################################################

    fun updateCheckDay(dayId: Long, isDone: Boolean) = IxmeroRealm.get().ixmero().use {
        it.executeTransactionAsync(Realm.Transaction {
            val day = it.where(Day::class.java).equalTo(Day._id, dayId).findFirst()
            autoSchedulingService.updateByCheck(isDone, day, it, false)

        }, Realm.Transaction.OnSuccess {
            stopwatchItem?.isDone = isDone
            refreshEvent()
            dailyStatusDataService.updateDailyStatus()
            onJobWork()

        }, Realm.Transaction.OnError {
            it.printStackTrace()
            dailyStatusDataService.requestUpdateStopwatchStop()
        })
    }

    /**
     * The default stopwatchId of -1 is sent as null to updateByAmount; any other value is passed
     * through.
     */
    fun updateDoneAmountAsync(newAmount: Int, stopwatchId: Long = -1): RealmAsyncTask = IxmeroRealm.get().ixmero().use {
        it.executeTransactionAsync(Realm.Transaction {
            val day = it.where(Day::class.java).equalTo(Day._id, stopwatchItem!!.dayId).findFirst()
            if (stopwatchId == -1L) {
                autoSchedulingService.updateByAmount(newAmount, day, null, it, false)

            } else {
                autoSchedulingService.updateByAmount(newAmount, day, stopwatchId, it, false)

            }

        }, Realm.Transaction.OnSuccess {
            stopwatchItem?.doneAmount = newAmount
            dailyStatusDataService.updateDailyStatus()
            refreshEvent()
            onJobWork()
            // ask for a Play Store review after the first amount entry
            if (IxmeroPreference.getInstance().getStopwathchFirstAmount(applicationContext)) {
                IxmeroPreference.getInstance().setStopwathchFirstAmount(applicationContext, false)
                (stopwatchActivity as? BaseActivity)?.let {
                    GooglePlayReviewDialogFragment.showDialog(applicationContext, it.supportFragmentManager)
                }
            }

        }, Realm.Transaction.OnError {
            it.printStackTrace()
            dailyStatusDataService.requestUpdateStopwatchStop()
        })
    }

    /**
     * Sets an absolute second count for the day, not an increment, and copies the same value into
     * the item on success.
     */
    fun updateDoneSecondAsync(afterDoneSecond: Int): RealmAsyncTask = IxmeroRealm.get().ixmero().use {
        it.executeTransactionAsync(Realm.Transaction {
            val day = it.where(Day::class.java).equalTo(Day._id, stopwatchItem!!.dayId).findFirst()
            autoSchedulingService.updateBySecond(afterDoneSecond, day, it, false)

        }, Realm.Transaction.OnSuccess {
            stopwatchItem?.doneSecond = afterDoneSecond
            dailyStatusDataService.updateDailyStatus()
            refreshEvent()
            onJobWork()

        }, Realm.Transaction.OnError {
            it.printStackTrace()
            dailyStatusDataService.requestUpdateStopwatchStop()
        })
    }

    /**
     * Returns null without an item. The item captured here supplies doneSecond and the lap
     * history. The log id returned by updateBySecond is stored back on the current item.
     */
    fun updateDoneSecondByStopwatchAsync() = stopwatchItem?.let { item ->
        IxmeroRealm.get().ixmero().use {
            it.executeTransactionAsync(Realm.Transaction {
                val day = it.where(Day::class.java).equalTo(Day._id, item.dayId).findFirst()
                stopwatchItem?.stopWatchLogId = autoSchedulingService.updateBySecond(item.doneSecond, day, item.timeHistory, it, false)

            }, Realm.Transaction.OnSuccess {
                // Clearing the laps makes the stopped item show zero elapsed time.
                // notifyStopwatchState then sees STOPPED and resets isRunningStopwatch.
                stopwatchItem?.recordedLapList?.clear()
                dailyStatusDataService.requestUpdateStopwatchStop()
                notifyStopwatchState()
                refreshEvent()

            }, Realm.Transaction.OnError {
                it.printStackTrace()
                dailyStatusDataService.requestUpdateStopwatchStop()
            })
        }
    }

    // helper ########################################################################################

    fun restore() {
        // Only the RUNNING and PAUSED cases do work here, because cancel itself ignores STOPPED.
        if (STOPPED == state) {
            cancel()
        } else {
            // An empty lap list, for example after a flip-lock rebuild, gets a lap starting now,
            // so currentLap exists.
            if (stopwatchItem?.recordedLapList?.isEmpty() == true) {
                stopwatchItem?.recordedLapList?.add(Lap(nowInMillis))
            }

            // In lock mode 2 a RUNNING item does not tick. Instead its open lap is closed at the
            // current time, so time after restore isn't counted while the state stays RUNNING.
            if (RUNNING == state && lockPrefs.useLockScreen().get() != 2) {
                jobScheduler.start()
            } else if (stopwatchItem?.currentLap?.endTimeInMillis == 0L) {
                stopwatchItem?.currentLap?.endTimeInMillis = nowInMillis
            }

            stopwatchItem?.let {
                startForeground(NOTIFICATION_ID, notifier.getNotification(
                        state, it.taskName, it.taskId, it.elapsedTimeInMillis))
                notifyStopwatchState()
            }
        }
    }

    /**
     * Sends the item to the activity and, in lock mode 1, to the curtain, choosing the callback
     * from the current state. isRunningStopwatch is set true on RUNNING and false on STOPPED, but
     * PAUSED leaves it unchanged.
     */
    internal fun notifyStopwatchState() {
        stopwatchItem?.let { item ->
            stopwatchActivity?.let {
                when (state) {
                    RUNNING -> {
                        it.onStopwatchRunning(item)
                        isRunningStopwatch = true
                    }
                    PAUSED -> it.onStopwatchPaused(item)
                    STOPPED -> {
                        it.onStopwatchStopped(item)
                        isRunningStopwatch = false
                    }
                }
            }

            if (lockPrefs.useLockScreen().get() == 1) {
                // When overlay permission has been lost, lock mode 1 is turned off in prefs. After
                // that, neither this method nor onJobWork forwards anything to the curtain.
                if (!SettingsUtil.canDrawOverlays(applicationContext)) {
                    lockPrefs.useLockScreen().put(0)
                } else {
                    when (state) {
                        RUNNING -> {
                            curtainModule.onStopwatchRunning(item)
                            isRunningStopwatch = true
                        }
                        PAUSED -> curtainModule.onStopwatchPaused(item)
                        STOPPED -> {
                            curtainModule.onStopwatchStopped(item)
                            isRunningStopwatch = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the task is missing or the chosen day is missing. The passed lap list is
     * kept as the same instance, and the Day and Task values are read while the Realm is open.
     */
    private fun buildStopwatchItem(taskId : Long, dayId: Long, recordedLapList: MutableList<Lap> = arrayListOf(), state : StopwatchState) = IxmeroRealm.get().ixmero().use { realm ->
        realm.where(Task::class.java).equalTo(Task._id, taskId).findFirst()?.let {
            val day = if (dayId == -1L) {
                // no day given: use the task's today
                it.today
            } else {
                // day from realm db
                realm.where(Day::class.java).equalTo(Day._id, dayId).findFirst()
            }
            if (day == null) return@let null

            // A task without a unit gets an empty unit.
            val unit = it.getUnit() ?: ""

            // The amount done before this day uses the task's first date and the day's date with
            // an offset of -1; a task with no dates gets 0.
            val taskdate = it.taskDates.firstOrNull()
            StopwatchItem(
                    taskName = it.getName(),
                    taskId = taskId,
                    dayId = day.id,
                    recordedLapList = recordedLapList,
                    startPoint = day.startPoint,
                    endPoint = day.endPoint,
                    expectAmount = day.expectAmount,
                    doneAmount = day.doneAmount,
                    expectSecond = day.expectSecond,
                    doneSecond = day.doneSecond,
                    leftAmountUntilCurrent = it.leftAmount,
                    isDone = day.done,
                    unit = unit,
                    startPointOfTask = it.notNullStartPoint,
                    state = state,
                    doneAmountUntilCurrent = if(taskdate == null) 0 else getDoneAmountUntil(taskdate, DateUtil.getIntDateFrom(day.date, -1)),
                    taskType = it.type
            )
        }

    }

    /**
     * Called on every timer repeat and after each successful Realm update, so the views show the
     * item's latest values.
     */
    internal fun onJobWork() {
        stopwatchItem?.let {
            stopwatchActivity?.onJobWork(it)
            if (lockPrefs.useLockScreen().get() == 1) {
                curtainModule.onJobWork(it)
            }
        }
    }

    // model #########################################################################################

    data class StopwatchItem(
            var taskName: String,
            var taskId: Long,
            var dayId: Long,
            var recordedLapList: MutableList<Lap>,
            var doneSecond: Int,
            var expectSecond: Int,
            var doneAmount: Int,
            var expectAmount: Int,
            var isDone : Boolean,
            var startPointOfTask: Int,
            var startPoint : Int,
            var endPoint : Int,
            var unit: String,
            var doneAmountUntilCurrent: Int,
            var leftAmountUntilCurrent: Int,
            var taskType: TaskType,
            var state: StopwatchState = STOPPED

    ) {
        /**
         * Stays -1 until the stop-time save transaction stores the id returned by updateBySecond.
         */
        var stopWatchLogId: Long = -1
        /**
         * Read once, when each item is built, from the signed-in user's preference. It is false
         * when there is no user or no preference.
         */
        val stopWatchScreenDim: Boolean = IxmeroRealm.get().ixmero().use {
            AccountHelper.from(IxmeroApplication.get())?.getSignedUser(it)?.let {
                it.preference?.stopwatchScreenDim
            } ?: false
        }
        /**
         * The sum of the lap durations, so time between laps is not counted.
         */
        val elapsedTimeInMillis: Long
            get() = recordedLapList.fold(0L) { sum, lap -> sum + lap.elapsedTimeInMillis }
        val currentLap: Lap?
            get() = recordedLapList.lastOrNull()
        /**
         * Truncates to whole seconds: 125999 ms gives 125.
         */
        val currentSecond: Int
            get() = (elapsedTimeInMillis / 1000).toInt()
        /**
         * Turns each lap into a history entry with start and end in whole seconds and the duration
         * kept in milliseconds.
         */
        val timeHistory: List<TimeHistory>
            get() = recordedLapList.map {
                TimeHistory().apply {
                    startedAt = it.startTimeInMillis / 1000
                    endedAt = it.endTimeInMillis / 1000
                    doneMillis = it.elapsedTimeInMillis
                }
            }
    }

    companion object {

        /**
         * Shared across the process. It is set in notifyStopwatchState and cleared by cancel.
         */
        var isRunningStopwatch = false

        const val KEY_DAY_ID = "StopwatchService.KEY_DAY_ID"

        const val KEY_TASK_ID = "StopwatchService.KEY_TASK_ID"

        const val KEY_COMMAND = "StopwatchService.KEY_COMMAND"

        const val KEY_TASK_NAME = "StopwatchService.KEY_TASK_NAME"

        const val COMMAND_RESTORE = "StopwatchService.COMMAND_RESTORE"

        const val COMMAND_START = "StopwatchService.COMMAND_START"

        const val COMMAND_PAUSE = "StopwatchService.COMMAND_PAUSE"

        const val COMMAND_RESTART = "StopwatchService.COMMAND_RESTART"

        const val COMMAND_STOP = "StopwatchService.COMMAND_STOP"

        const val COMMAND_RESET = "StopwatchService.COMMAND_RESET"

        /**
         * Every startForeground call uses this id, so each state change replaces the same
         * notification.
         */
        private const val NOTIFICATION_ID = 1044481
    }
}
