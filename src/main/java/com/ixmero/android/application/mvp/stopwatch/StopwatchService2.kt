/*
 * Runs a task stopwatch as an Android service whose whole state lives in one StopwatchData object.
 * That object is mirrored into StopwatchPrefs_ after every change, so it can be rebuilt after the
 * process dies. Commands arrive as intents through onStartCommand, or as direct calls through the
 * Binder returned by onBind. pause, restart, stop and save each check the current state first,
 * giving the path READY, RUNNING and PAUSED back and forth, STOPPED, then save or reset back to
 * READY. Each change refreshes the foreground notification and is passed to listeners on the main
 * thread, among them CurtainModule2, which reads and drives the service through a DataProvider.
 */
package com.ixmero.android.application.mvp.stopwatch

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log

import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.entity.realm.model.TimeHistory
import com.ixmero.android.application.getNowInMillis
import com.ixmero.android.application.mvc.dataservice.group.DailyStatusDataService
import com.ixmero.android.application.mvc.helper.global.stopwatch.Lap
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState
import com.ixmero.android.application.mvc.helper.stopwatch.StopwatchNotifier
import com.ixmero.android.application.mvc.helper.stopwatch.StopwatchNotifier_
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.preference.LockPrefs_
import com.ixmero.android.application.preference.StopwatchPrefs_
import com.ixmero.android.application.server.sync.UnknownError
import com.ixmero.android.application.util.RefreshHelper

import org.jetbrains.anko.runOnUiThread

/**
 * Stopwatch는 현재 진행 중인 시간 측정으로 네 가지 상태가 있습니다.
 * 1. READY: Stopwatch가 실행 가능한 상태입니다. (기본 상태)
 * 2. RUNNING: Stopwatch가 시간 계산이 진행되고 있는 상태입니다. (일시정지, 종료 가능)
 *  * 시간 기록 경과 상태 저장을 위해 RUNNING 일 때도 preference 에 상태를 저장합니다.
 * 3. PAUSED: Stopwatch가 시간이 일시정지된 상태입니다. (재시작, 종료 가능)
 * 4. STOPPED: Stopwatch의 시간 계산이 종료되었지만, 저장되지 않는 상태입니다. (저장, 리셋 가능)
 *
 *
 * 모드는 현재 Stopwatch를 동작한 UI를 나타냅니다.
 * 1. NONE: Stopwatch가 선언되지 않은 상태입니다.
 * 2. TASK: val taskName: String?, val taskId: Long?, val dayId: Long? 값이 사용됩니다.
 * 3. TODO: val todoName: String?, val todoId: Long?, val todoDate: Int? 값이 사용됩니다.
 *
 *
 * 서비스의 상태 감지는 리스너를 이용합니다.
 */
class StopwatchService2 : Service() {

    /**
     * The value string is what saveToPreference stores for the mode.
     */
    enum class StopwatchMode(val value: String) {
        None("none"), Task("task"), Todo("todo");

        companion object {
            /**
             * Any unknown or empty string maps to None.
             */
            fun fromValue(value: String): StopwatchMode {
                return when (value) {
                    "task" -> Task
                    "todo" -> Todo
                    else -> None
                }
            }
        }
    }

    /**
     * Time is kept as laps: closed laps sit in recordedLapList, and the lap being timed sits in
     * currentLap. pause and stop close the open lap into the list, while startAsTaskMode and
     * restart open a new one.
     */
    data class StopwatchData(
            /** @see StopwatchState */
            var state: StopwatchState = StopwatchState.READY,

            /**
             * 모드는 현재 StopwatchService2 가 동작한 UI를 나타냅니다.
             * 1. NONE: Stopwatch 가 선언되지 않은 상태입니다.
             * 2. TASK: val taskName: String?, val taskId: Long?, val dayId: Long? 값이 사용됩니다.
             * 3. TODO: val todoName: String?, val todoId: Long?, val todoDate: Int? 값이 사용됩니다.
             */
            var stopwatchMode: StopwatchMode = StopwatchMode.None,
            var taskName: String? = null,
            var taskId: Long? = null,
            var dayId: Long? = null,
            var todoName: String? = null,
            var todoId: Long? = null,
            var todoDate: Int? = null,

            var recordedLapList: MutableList<Lap> = mutableListOf(),
            var currentLap: Lap? = null
    ) {
        /**
         * Sums the closed laps plus the open lap up to now, so the total grows only while a lap is
         * open. For example, laps of 60000 and 30000 ms and an open lap started 5 s ago give 95000
         * ms, and elapsedTimeSecond gives 95.
         */
        val elapsedTimeMillis: Long
            get() = recordedLapList.fold(0L) { acc: Long, lap: Lap -> acc + lap.elapsedTimeInMillis } + (currentLap?.getElapsedTimeInMillisUntil(getNowInMillis()) ?: 0L)
        val elapsedTimeSecond: Int
            get() = (elapsedTimeMillis / 1000).toInt()

        /**
         * Only closed laps become histories. Start and end are stored in whole seconds, rounded
         * down, while doneMillis stays in milliseconds.
         */
        val timeHistories: List<TimeHistory>
            get() = ArrayList<TimeHistory>(recordedLapList.size).apply {
                recordedLapList.forEach {
                    add(TimeHistory().apply {
                        startedAt = it.startTimeInMillis / 1000
                        endedAt = it.endTimeInMillis / 1000
                        doneMillis = it.elapsedTimeInMillis
                    })
                }
            }

        /**
         * Assigns a new lap list instead of clearing the old one, so a list obtained earlier keeps
         * its laps.
         */
        fun reset() {
            state = StopwatchState.READY
            stopwatchMode = StopwatchMode.None
            taskName = null
            taskId = null
            dayId = null
            todoName = null
            todoId = null
            todoDate = null
            recordedLapList = mutableListOf()
            currentLap = null
        }
        /**
         * Null fields are written as sentinels, an empty string for names and -1 for ids and the
         * date; loadFromPreference turns them back into null.
         */
        fun saveToPreference(stopwatchPrefs:StopwatchPrefs_) {
            with(stopwatchPrefs) {
                stopwatchState().put(state.value)
                stopwatchMode().put(stopwatchMode.value)
                taskName().put(taskName ?: "")
                taskId().put(taskId ?: -1L)
                dayId().put(dayId ?: -1L)
                todoName().put(todoName ?: "")
                todoId().put(todoId ?: -1L)
                todoDate().put(todoDate ?: -1)
                recordedLapList().put(Lap.toJsonArray(recordedLapList))
                currentLap().put(currentLap?.toJson() ?: "")
            }
        }

        companion object {
            /**
             * Preference 특성상 scheme 변경 사항이 있을 수 있기에 Preference 의 scheme 변화를 다루기 위한 변수입니다.
             */
            internal const val SCHEME_VERSION = 1

            /**
             * Writes the empty stopwatch values, used when migration finds nothing worth keeping.
             */
            private fun initStopwatchPrefs(prefs: StopwatchPrefs_) {
                with(prefs) {
                    stopwatchState().put(0)
                    stopwatchMode().put(StopwatchMode.None.value)
                    taskName().put("")
                    taskId().put(-1L)
                    dayId().put(-1L)
                    todoName().put("")
                    todoId().put(-1L)
                    todoDate().put(-1)
                    recordedLapList().put("[]")
                    currentLap().put("")
                }
            }

            /**
             * Runs on every load, but each step runs only when the stored version is older. The
             * new version is then stored, so each step runs once.
             */
            private fun migrateScheme(prefs: StopwatchPrefs_, version: Int) {
                if (version < 1) migrate_0_To_1(prefs)
                prefs.schemeVersion().put(SCHEME_VERSION)
            }

            private fun migrate_0_To_1(prefs: StopwatchPrefs_) {
                // Version 0 data is handled as a task stopwatch. For RUNNING or PAUSED, mode and
                // name are filled in from the Realm task, and a last lap with no end time is moved
                // from the list to currentLap.
                val state = StopwatchState.valueOf(prefs.stopwatchState().get())
                when (state) {
                    StopwatchState.STOPPED -> {
                        initStopwatchPrefs(prefs)
                    }
                    StopwatchState.RUNNING, StopwatchState.PAUSED -> {
                        IxmeroRealm.get().ixmero().use { realm ->
                            Task.findById(prefs.taskId().get(), realm)?.let { task ->
                                prefs.stopwatchMode().put(StopwatchMode.Task.value)
                                prefs.taskName().put(task.name)
                                val jsonArray = prefs.recordedLapList().get()
                                @Suppress("RemoveExplicitTypeArguments")
                                val array = Lap.fromJsonArray(jsonArray)
                                array.lastOrNull()?.let { currentLap ->
                                    if (currentLap.endTimeInMillis <= 0) {
                                        prefs.currentLap().put(currentLap.toJson() ?: "")
                                        array.remove(currentLap)
                                        prefs.recordedLapList().put(Lap.toJsonArray(array))
                                    }
                                }
                            } ?: run {
                                // No task is found for the stored id, so the stored stopwatch is
                                // cleared.
                                initStopwatchPrefs(prefs)
                            }
                        }
                    }
                    StopwatchState.READY -> Unit
                }
            }

            /**
             * Any exception, in migration or parsing, yields null, and callers then fall back to
             * READY or an empty StopwatchData. Ids and the date keep only values above 0, so a
             * stored 0 reads as null just like -1.
             */
            fun loadFromPreference(stopwatchPrefs: StopwatchPrefs_): StopwatchService2.StopwatchData? {
                var result: StopwatchData? = null
                try {
                    migrateScheme(stopwatchPrefs, stopwatchPrefs.schemeVersion().get())
                    with(stopwatchPrefs) {
                        result = StopwatchData(
                                state = StopwatchState.valueOf(stopwatchState().get()),
                                stopwatchMode = StopwatchMode.fromValue(stopwatchMode().get()),
                                taskName = taskName().get().takeIf { it.isNotEmpty() },
                                taskId = taskId().get().takeIf { it > 0 },
                                dayId = dayId().get().takeIf { it > 0 },
                                todoName = todoName().get().takeIf { it.isNotEmpty() },
                                todoId = todoId().get().takeIf { it > 0 },
                                todoDate = todoDate().get().takeIf { it > 0 },
                                recordedLapList = Lap.fromJsonArray(recordedLapList().get()),
                                currentLap = if (currentLap().get().isNotEmpty()) Lap.fromJson(currentLap().get()) else null
                        )
                    }
                } catch (e: Throwable) {

                }
                return result
            }
        }
    }

    /**
     * onSuccessSave is called on each listener after a save transaction succeeds, before the
     * service resets.
     */
    interface StopwatchStateListener {
        /**
         * StopwatchService2 의 상태가 변화하면 호출되는 메서드입니다.
         * 해당 메서드는 main thread 에서 수행됨을 보장합니다. 따라서 UI 처리를 할 수 있도록 구현되어 있습니다.
         */
        fun onStopwatchStateChanged(state: StopwatchState)
        fun onSuccessSave()
    }

    /**
     * Returned by onBind, so bound clients call the service's methods directly.
     */
    class Binder(val stopwatchService: StopwatchService2) : android.os.Binder()

    /**
     * Each listener is kept once, since addStopwatchStateListener ignores a duplicate.
     */
    private val stopwatchStateListeners: ArrayList<StopwatchStateListener> = arrayListOf()

    /**
     * Each listener call goes through runOnUiThread, so listeners may touch views even when the
     * change starts on another thread.
     */
    private fun notifyStopwatchStateToListener(state: StopwatchState) {
        stopwatchStateListeners.forEach {
            runOnUiThread {
                it.onStopwatchStateChanged(state)
            }
        }
    }

    fun addStopwatchStateListener(listener: StopwatchStateListener) {
        if (stopwatchStateListeners.contains(listener).not()) {
            stopwatchStateListeners.add(listener)
        }
    }

    fun removeStopwatchStateListener(listener: StopwatchStateListener) {
        stopwatchStateListeners.remove(listener)
    }

    private val globalPrefs: GlobalPrefs_ by lazy { GlobalPrefs_(this) }
    private val stopwatchPrefs: StopwatchPrefs_ by lazy { StopwatchPrefs_(this) }
    val lockPrefs: LockPrefs_ by lazy { LockPrefs_(this) }
    private var _stopwatchData: StopwatchData? = null
    /**
     * Loaded from the prefs on first read and then cached, so later writes to the prefs by other
     * code are not seen. A failed load starts from a fresh instance in READY.
     */
    val stopwatchData: StopwatchData
        get() {
            if (_stopwatchData == null) {
                _stopwatchData = StopwatchData.loadFromPreference(stopwatchPrefs) ?: StopwatchData()
            }
            return _stopwatchData!!
        }

    /**
     * Lazy because the provider is declared below it: a plain initializer would run before
     * curtainModuleDataProvider is assigned and would pass null.
     */
    val curtainModule: CurtainModule2 by lazy {
        CurtainModule2(applicationContext, curtainModuleDataProvider)
    }
    /**
     * Gives CurtainModule2 read access to the service state and routes its actions back to the
     * service methods, so their state checks still apply.
     */
    private val curtainModuleDataProvider = object : CurtainModule2.DataProvider {
        override val globalPrefs: GlobalPrefs_ get() = this@StopwatchService2.globalPrefs
        override val stopwatchData: StopwatchData get() = this@StopwatchService2.stopwatchData
        override val lockPrefs: LockPrefs_ get() = this@StopwatchService2.lockPrefs
        override fun stop() {
            this@StopwatchService2.stop()
        }
        override fun save(onSuccess: ((Long) -> Unit)?) {
            this@StopwatchService2.save(onSuccess)
        }
        override fun pause() {
            this@StopwatchService2.pause()
        }
        override fun reset() {
            this@StopwatchService2.reset()
        }
        override fun restart() {
            this@StopwatchService2.restart()
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return StopwatchService2.Binder(this)
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("Ixmero", "Ixmero >>>> StopwatchService2.onCreate()")


        // Registered in onCreate so the curtain hears every later state change.
        addStopwatchStateListener(curtainModule)

        // The notification's pause and restart actions come back to this service as start
        // commands.
        notifier.setPauseIntent(Intent(applicationContext, StopwatchService2::class.java)
                .putExtra(KEY_COMMAND, COMMAND_PAUSE))

        notifier.setRestartIntent(Intent(applicationContext, StopwatchService2::class.java)
                .putExtra(KEY_COMMAND, COMMAND_RESTART))
    }

    override fun onDestroy() {
        Log.d("Ixmero", "Ixmero >>>> StopwatchService2.onDestroy()")
        // Unregistered before the curtain is told the service is gone, so later state changes are
        // not delivered to it.
        removeStopwatchStateListener(curtainModule)
        curtainModule.onDestroyStopwatchService()
        super.onDestroy()
    }

    /**
     * A null intent, as after a sticky restart, and COMMAND_RESTORE both fall through to restore,
     * which rebuilds from the stored state. Pause and restart from the notification are ignored
     * while isUsedFlipLock holds.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("Ixmero", "Ixmero >>>> StopwatchService2.onStartCommand()")

        val command = intent?.getStringExtra(KEY_COMMAND)
        return when(command) {
            // The intent is non-null here, because a command can only be read from a non-null
            // intent.
            COMMAND_START_AS_TASK_MODE -> startAsTaskMode(intent!!)
            COMMAND_PAUSE -> { if (!isUsedFlipLock(this)) pause(); Service.START_STICKY}
            COMMAND_RESTART -> { if (!isUsedFlipLock(this)) restart(); Service.START_STICKY}
            else -> restore()
        }
    }

    /**
     * READY or STOPPED leaves nothing to show, so the service ends itself and asks not to be
     * restarted. RUNNING or PAUSED brings back the curtain data, the notification and the listener
     * state. The notification call needs taskName and taskId set, as Task mode sets them.
     */
    private fun restore(): Int {
        return when (stopwatchData.state) {
            StopwatchState.READY, StopwatchState.STOPPED -> {
                stopSelf()
                Service.START_NOT_STICKY
            }
            else -> {
                curtainModule.onUpdateStopwatchData(stopwatchData)
                val notification = notifier.getNotification(stopwatchData.state, stopwatchData.taskName!!, stopwatchData.taskId!!, stopwatchData.elapsedTimeMillis)
                startForeground(NOTIFICATION_ID, notification)
                notifyStopwatchStateToListener(stopwatchData.state)

                Service.START_STICKY
            }
        }
    }

    /**
     * -1 is the default for missing id extras, so any missing extra ends the command before
     * anything starts.
     */
    private fun startAsTaskMode(intent: Intent): Int {
        val taskName = intent.getStringExtra(KEY_TASK_NAME)
        val taskId = intent.getLongExtra(KEY_TASK_ID, -1L)
        val dayId = intent.getLongExtra(KEY_DAY_ID, -1L)
        if(taskName == null || taskId == -1L || dayId == -1L) return Service.START_NOT_STICKY

        // A STOPPED stopwatch that was never saved is discarded here, laps and all.
        if (stopwatchData.state == StopwatchState.STOPPED) {
            stopwatchData.reset()
        }
        stopwatchData.apply {
            state = StopwatchState.RUNNING
            stopwatchMode = StopwatchMode.Task
            this.taskName = taskName
            this.taskId = taskId
            this.dayId = dayId
            // The run starts with one open lap from now, and elapsed time counts from it.
            currentLap = Lap(getNowInMillis())
        }
        // Saved before the notification and listeners, so a process restart restores the new
        // state.
        stopwatchData.saveToPreference(stopwatchPrefs)

        curtainModule.onUpdateStopwatchData(stopwatchData)
        // Elapsed time is 0 because the only lap has just opened.
        val notification = notifier.getNotification(stopwatchData.state, taskName, taskId, 0L)
        startForeground(NOTIFICATION_ID, notification)
        notifyStopwatchStateToListener(stopwatchData.state)

        dailyStatusDataService.requestUpdateStopwatchStart()
        eventTracker.event(R.string.event_stopwatch_playpause)

        return Service.START_STICKY
    }

    /**
     * Only acts from RUNNING. It closes the open lap at now into the list, which freezes
     * elapsedTimeMillis.
     */
    fun pause() {
        if (stopwatchData.state != StopwatchState.RUNNING) return
        stopwatchData.state = StopwatchState.PAUSED
        stopwatchData.currentLap?.let { currentLap ->
            currentLap.endTimeInMillis = getNowInMillis()
            stopwatchData.recordedLapList.add(currentLap)
            stopwatchData.currentLap = null
        }
        stopwatchData.saveToPreference(stopwatchPrefs)

        val notification = notifier.getNotification(stopwatchData.state, stopwatchData.taskName!!, stopwatchData.taskId!!, stopwatchData.elapsedTimeMillis)
        startForeground(NOTIFICATION_ID, notification)
        notifyStopwatchStateToListener(stopwatchData.state)
    }

    /**
     * Works from any state: it clears the data and the prefs, removes the notification and ends
     * the service, then reports READY.
     */
    fun reset() {
        stopwatchData.reset()
        stopwatchData.saveToPreference(stopwatchPrefs)

        stopForeground(true)
        stopSelf()
        notifyStopwatchStateToListener(stopwatchData.state)
    }

    /**
     * Only acts from PAUSED. It opens a new lap, so elapsed time continues from the sum of the
     * closed laps.
     */
    fun restart() {
        if (stopwatchData.state != StopwatchState.PAUSED) return
        stopwatchData.state = StopwatchState.RUNNING
        stopwatchData.currentLap = Lap(getNowInMillis())
        stopwatchData.saveToPreference(stopwatchPrefs)

        val notification = notifier.getNotification(stopwatchData.state, stopwatchData.taskName!!, stopwatchData.taskId!!, stopwatchData.elapsedTimeMillis)
        startForeground(NOTIFICATION_ID, notification)
        notifyStopwatchStateToListener(stopwatchData.state)
    }

    fun save(onSuccess: ((Long) -> Unit)? = null) {
        val data = stopwatchData
        if (data.state != StopwatchState.STOPPED) return

        eventTracker.event(R.string.event_stopwatch_save)

        IxmeroRealm.get().ixmero().use { realm ->
            var stopwatchLogId: Long? = null
            realm.executeTransactionAsync({ asyncRealm ->
                when (data.stopwatchMode) {
                    StopwatchMode.Task -> {
                        val dayId = data.dayId ?: throw UnknownError.Error()
                        val day = Day.findById(dayId, asyncRealm) ?: throw UnknownError.Error()

                        // For example, a day at 1200 done seconds and a 95-second run give 1295.
                        val doneSecond = day.doneSecond + data.elapsedTimeSecond
                        stopwatchLogId = autoSchedulingService.updateBySecond(doneSecond, day, data.timeHistories, asyncRealm, false)

                    }
                    StopwatchMode.Todo -> {
                        throw UnknownError.Error()
                    }
                    StopwatchMode.None -> {
                        throw UnknownError.Error()
                    }
                }
            }, {
                // On success, listeners hear of it first, then onSuccess gets the log id if one
                // was returned, and then the stopwatch resets.
                stopwatchStateListeners.forEach {
                    it.onSuccessSave()
                }
                stopwatchLogId?.let { onSuccess?.invoke(it) }

                reset()
                dailyStatusDataService.requestUpdateStopwatchStop()
                RefreshHelper.refresh(this)
            }, {
                // A failed save also resets, so the stopped run's laps are not kept.
                reset()
                dailyStatusDataService.requestUpdateStopwatchStop()
            })
        }
    }

    /**
     * Acts from RUNNING or PAUSED. A paused stopwatch has no open lap, so only a running one
     * closes a lap here. The notification stays in the foreground showing STOPPED until save or
     * reset.
     */
    fun stop() {
        if (stopwatchData.state != StopwatchState.RUNNING && stopwatchData.state != StopwatchState.PAUSED) return
        stopwatchData.state = StopwatchState.STOPPED
        stopwatchData.currentLap?.let { currentLap ->
            currentLap.endTimeInMillis = getNowInMillis()
            stopwatchData.recordedLapList.add(currentLap)
            stopwatchData.currentLap = null
        }
        stopwatchData.saveToPreference(stopwatchPrefs)

        val notification = notifier.getNotification(stopwatchData.state, stopwatchData.taskName!!, stopwatchData.taskId!!, stopwatchData.elapsedTimeMillis)
        startForeground(NOTIFICATION_ID, notification)
        notifyStopwatchStateToListener(stopwatchData.state)

        eventTracker.event(R.string.event_stopwatch_save)
    }

    private val notifier: StopwatchNotifier by lazy { StopwatchNotifier_.getInstance_(this) }

    private val dailyStatusDataService: DailyStatusDataService by lazy { DailyStatusDataService.getInstance(this) }
    private val autoSchedulingService: AutoSchedulingService by lazy { AutoSchedulingService(this) }
    private val eventTracker: com.ixmero.android.application.util.EventTracker by lazy { com.ixmero.android.application.util.EventTracker_.getInstance_(this) }

    /**
     * Updates the day's done check in a background Realm transaction; a missing day throws into
     * the error callback.
     */
    fun updateCheckDay(dayId: Long, isDone: Boolean, onSuccess: (() -> Unit)? = null) {
        IxmeroRealm.get().ixmero().use { realm ->

            realm.executeTransactionAsync({ asyncRealm ->
                val day = Day.findById(dayId, asyncRealm) ?: throw UnknownError.Error()
                autoSchedulingService.updateByCheck(isDone, day, asyncRealm, false)
            }, {
                onSuccess?.invoke()
                dailyStatusDataService.updateDailyStatus()
                RefreshHelper.refresh(this)
            }, {
                dailyStatusDataService.requestUpdateStopwatchStop()
            })
        }
    }

    /**
     * A stopwatchId of -1 means none and is passed on as null.
     */
    fun updateDoneAmountAsync(dayId: Long, newAmount: Int, stopwatchId: Long = -1, onSuccess: (() -> Unit)? = null) {
        IxmeroRealm.get().ixmero().use { realm ->

            realm.executeTransactionAsync({ asyncRealm ->
                val day = Day.findById(dayId, asyncRealm) ?: throw UnknownError.Error()

                if (stopwatchId != -1L) {
                    autoSchedulingService.updateByAmount(newAmount, day, stopwatchId, asyncRealm, false)
                } else {
                    autoSchedulingService.updateByAmount(newAmount, day, null, asyncRealm, false)
                }

            }, {
                onSuccess?.invoke()
                dailyStatusDataService.updateDailyStatus()
                RefreshHelper.refresh(this)
            }, {
                dailyStatusDataService.requestUpdateStopwatchStop()
            })
        }
    }

    /**
     * Passes afterDoneSecond as the new total, the same kind of value save builds from the day's
     * done seconds plus the run.
     */
    fun updateDoneSecondAsync(dayId: Long, afterDoneSecond: Int, onSuccess: (() -> Unit)? = null) {
        IxmeroRealm.get().ixmero().use { realm ->
            realm.executeTransactionAsync({ asyncRealm ->
                val day = Day.findById(dayId, asyncRealm) ?: throw UnknownError.Error()
                autoSchedulingService.updateBySecond(afterDoneSecond, day, asyncRealm, false)
            }, {
                onSuccess?.invoke()
                dailyStatusDataService.updateDailyStatus()
                RefreshHelper.refresh(this)
            }, {
                dailyStatusDataService.requestUpdateStopwatchStop()
            })
        }
    }


    companion object {
        /**
         * Has no branch of its own in onStartCommand; it reaches restore through the else case,
         * like a null intent.
         */
        private const val COMMAND_RESTORE = "StopwatchService.COMMAND_RESTORE"
        private const val COMMAND_START_AS_TASK_MODE = "StopwatchService.COMMAND_START_AS_TASK_MODE"
        private const val COMMAND_PAUSE = "StopwatchService.COMMAND_PAUSE"
        private const val COMMAND_RESTART = "StopwatchService.COMMAND_RESTART"

        private const val KEY_COMMAND = "StopwatchService.KEY_COMMAND"

        private const val KEY_TASK_NAME = "StopwatchService.KEY_TASK_NAME"
        private const val KEY_TASK_ID = "StopwatchService.KEY_TASK_ID"
        private const val KEY_DAY_ID = "StopwatchService.KEY_DAY_ID"

        /**
         * Every startForeground call uses this one id, so each update replaces the same
         * notification.
         */
        private const val NOTIFICATION_ID = 1044481

        /**
         * Picks startForegroundService on Android O and later, where the started service is
         * expected to call startForeground.
         */
        private fun startService(context: Context, intent: Intent) {
            if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        /**
         * Reads the prefs directly, with migration, so it works without a running service; a
         * failed load counts as not running.
         */
        fun isStopwatchRunning(context: Context): Boolean {
            val stopwatchPrefs = StopwatchPrefs_(context)
            return when(StopwatchData.loadFromPreference(stopwatchPrefs)?.state ?: StopwatchState.READY) {
                StopwatchState.RUNNING, StopwatchState.PAUSED -> true
                else -> false
            }
        }

        fun restore(context: Context) {
            val stopwatchPrefs = StopwatchPrefs_(context)
            // This reads the state after migration, as the service will. Only RUNNING or PAUSED
            // starts the service.
            when (StopwatchData.loadFromPreference(stopwatchPrefs)?.state ?: StopwatchState.READY) {
                StopwatchState.READY, StopwatchState.STOPPED -> Unit
                else -> {
                    val intent = Intent(context, StopwatchService2::class.java)
                            .putExtra(KEY_COMMAND, COMMAND_RESTORE)
                    startService(context, intent)
                }
            }
        }

        /**
         * The task name and ids travel as extras, which startAsTaskMode checks on the service
         * side.
         */
        fun startAsTaskMode(context: Context, taskName: String, taskId: Long, dayId: Long) {
            val intent = Intent(context, StopwatchService2::class.java)
                    .putExtra(KEY_COMMAND, COMMAND_START_AS_TASK_MODE)
                    .putExtra(KEY_TASK_NAME, taskName)
                    .putExtra(KEY_TASK_ID, taskId)
                    .putExtra(KEY_DAY_ID, dayId)

            startService(context, intent)
        }
    }
}

/**
 * When the lock preference holds 2, pause and restart commands from the notification are ignored;
 * direct calls are not affected.
 */
internal fun isUsedFlipLock(service: StopwatchService2) = service.lockPrefs.useLockScreen().get() == 2
