/*
 * Runs a stopwatch screen for one task. On each resume it binds StopwatchService2, decides what to
 * show from the service's started stopwatch or from the launching intent, and turns the service's
 * state callbacks into UI updates. While the stopwatch runs, a Handler message loop repaints the
 * elapsed and done time. The optional flip lock listens to the accelerometer and magnetometer, and
 * once the phone tilts far enough also to proximity, so laying it face down starts or resumes
 * timing and lifting it pauses. Saving stops the stopwatch, then asks for an amount or a
 * completion check, and every edit ends in a fresh read from Realm.
 */
package com.ixmero.android.application.mvp.stopwatch

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Vibrator
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.draradex.proto.AnalyticsTrackers
import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.entity.realm.model.getDoneAmountUntil
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.controller.dialog.AmountInputDialog
import com.ixmero.android.application.mvc.controller.dialog.RangeInputDialog
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState
import com.ixmero.android.application.mvp.stopwatch.StopwatchActivity2.InitialData
import com.ixmero.android.application.mvp.stopwatch.StopwatchActivity2.ViewData
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.preference.LockPrefs_
import com.ixmero.android.application.preference.StopwatchPrefs_
import com.ixmero.android.application.server.sync.UnknownError
import com.ixmero.android.application.show
import com.ixmero.android.application.util.FlashlightUtil
import com.ixmero.android.application.util.GA
import com.ixmero.android.application.util.SettingsUtil
import com.ixmero.android.application.util.WakeUpManager
import com.ixmero.application.mvc.controller.dialog.AlertDialogFragment
import com.ixmero.application.mvc.controller.dialog.GooglePlayReviewDialogFragment
import com.ixmero.application.mvc.controller.dialog.StudyTimeEditingDialogFragment
import com.ixmero.application.util.DateUtil
import com.ixmero.application.util.IxmeroPreference
import kotlin.math.abs

/**
 * The class half of StopwatchActivity2; its logic lives in StopwatchActivity2.kt. It binds
 * StopwatchService2, shows the task's time and amount, and runs the flip lock from the sensors.
 */
class StopwatchActivity2 : BaseActivity(), StopwatchService2.StopwatchStateListener {

    /** What the screen is opened for; it travels in the intent under the extras the notifier uses. */
    class InitialData(val viewMode: ViewMode, val shouldStartImmediately: Boolean) {
        /**
         * Only the Task variant exists, so fromIntent can only produce a task id with a start
         * flag.
         */
        sealed class ViewMode {
            class Task(val taskId: Long) : ViewMode()
        }

        /**
         * The task id is written only for the Task mode, while the start flag is written every
         * time. The same intent comes back so it can go straight into startActivity.
         */
        fun serializeToIntent(intent: Intent): Intent {
            (viewMode as? ViewMode.Task)?.let { intent.putExtra(EXTRA_TASK_ID, it.taskId) }
            return intent.putExtra(EXTRA_SHOULD_START_IMMEDIATELY, shouldStartImmediately)
        }

        companion object {
            private const val EXTRA_TASK_ID = "EXTRA_TASK_ID"
            private const val EXTRA_SHOULD_START_IMMEDIATELY = "EXTRA_SHOULD_START_IMMEDIATELY"

            /**
             * Returns null when the intent is null or has no task id. Because -1 marks a missing
             * id, a stored task id of -1 is also read as missing.
             */
            fun fromIntent(intent: Intent?): InitialData? {
                val taskId = intent?.getLongExtra(EXTRA_TASK_ID, -1L) ?: -1L
                if (taskId == -1L) return null
                // The !! holds because a null intent yields -1 above and returns early. A missing
                // start flag reads as false.
                return InitialData(ViewMode.Task(taskId), intent!!.getBooleanExtra(EXTRA_SHOULD_START_IMMEDIATELY, false))
            }
        }
    }

    /**
     * The screen's state: viewMode carries the title and the ids used for edits, and taskData
     * carries a snapshot of the day's counters.
     */
    data class ViewData(val viewMode: ViewMode, var taskData: TaskData?) {
        data class TaskData(var taskType: TaskType) {
            /**
             * Copies the day's values when it is built, so later database changes show up only
             * after reloadViewData replaces the whole ViewData.
             */
            constructor(task: Task, day: Day) : this(task.type) {
                doneSecond = day.doneSecond
                doneAmount = day.doneAmount
                expectAmount = day.expectAmount
                startPoint = day.startPoint
                endPoint = day.endPoint
                doneCheck = day.done
            }

            /**
             * A null counter makes getAmountText and doneTimeText fall back to empty text or zero
             * seconds instead of failing.
             */
            var doneSecond: Int? = null
            var doneAmount: Int? = null
            var expectAmount: Int? = null
            var startPoint: Int? = null
            var endPoint: Int? = null
            var doneCheck: Boolean = false
        }

        sealed class ViewMode {
            object None : ViewMode()
            /**
             * dayId is kept so amount, time and check edits target that exact Day row rather than
             * whichever day is current.
             */
            data class Task(val taskName: String, val taskId: Long, val dayId: Long) : ViewMode()
            data class Todo(val todoName: String, val todoId: Long, val todoDate: Int) : ViewMode()
        }
    }

    /**
     * Created lazily, on first access, so the context is usable when the preference wrapper is
     * built.
     */
    internal val globalPrefs: GlobalPrefs_ by lazy { GlobalPrefs_(this) }
    internal val lockPrefs: LockPrefs_ by lazy { LockPrefs_(this) }
    internal val stopwatchPrefs: StopwatchPrefs_ by lazy { StopwatchPrefs_(this) }

    /**
     * Non-null only between onServiceConnected and onPause, so every call through it uses ?. and
     * does nothing while unbound.
     */
    internal var stopwatchService: StopwatchService2? = null
    /**
     * Stays null until the service connects and loading succeeds. onStopwatchServiceConnected
     * finishes the activity if it is still null after that.
     */
    internal var viewData: ViewData? = null
    private var initialData: InitialData? = null
    /**
     * Captured in onCreateOptionsMenu. State updates that run before the menu exists skip it,
     * which is why onCreateOptionsMenu applies the state again.
     */
    internal var menuItem_save: MenuItem? = null

    /**
     * Set by startTimer and cleared by stopTimer, so the loop message is never posted twice.
     */
    internal var isRunningTimer = false
    internal val handler by lazy {
        Handler(Handler.Callback {
            // Message 5451 runs one repaint and posts itself again. Any other message returns
            // false, so the Handler handles it the normal way.
            if (it.what == 5451) repeatUpdatingUI(this) else false
        })
    }

    // Flip lock: orientation angles in degrees and the proximity reading.
    internal val orientationValue = FloatArray(3)
    /**
     * True while the phone lies face down. In that state the orientation listener is unregistered,
     * so only a proximity reading can end it.
     */
    internal var isFlipped = false
    /**
     * Both values start at 0, so the check distance < max is false until a real proximity reading
     * arrives, and the phone cannot count as flipped before that.
     */
    internal var distanceOfProximity = 0F
    internal var maxOfProximity = 0F
    /**
     * The last accelerometer and magnetometer vectors. A rotation matrix needs both, so each event
     * replaces only its own sensor's vector and keeps the other.
     */
    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)

    /**
     * One listener is registered for both sensors, and the sensor type picks which buffer an event
     * fills.
     */
    internal val orientationListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> System.arraycopy(event.values, 0, gravity, 0, 3)
                Sensor.TYPE_MAGNETIC_FIELD -> System.arraycopy(event.values, 0, geomagnetic, 0, 3)
            }
            val rotation = FloatArray(9)
            // getRotationMatrix returns false when the two vectors cannot give a rotation. In that
            // case the angles keep their old values and the flip check is skipped.
            if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
                val angles = SensorManager.getOrientation(rotation, FloatArray(3))
                // getOrientation gives azimuth, pitch and roll in radians. They are turned into
                // degrees because checkFlipLock's limits of 60, 170 and 5 are in degrees.
                for (i in 0..2) orientationValue[i] = Math.toDegrees(angles[i].toDouble()).toFloat()
                checkFlipLock(this@StopwatchActivity2)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    internal val proximityListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // maximumRange is stored with each reading, because checkFlipLock treats a reading
            // below it as covered and a reading at it as uncovered.
            distanceOfProximity = event.values[0]
            maxOfProximity = event.sensor.maximumRange
            checkFlipLock(this@StopwatchActivity2)
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A binder of any other type is ignored, and the activity then stays without a
            // service.
            val stopwatchService = (service as? StopwatchService2.Binder)?.stopwatchService ?: return
            this@StopwatchActivity2.stopwatchService = stopwatchService
            // The listener is added before the initial load, so state changes caused by an
            // immediate start reach this activity.
            stopwatchService.addStopwatchStateListener(this@StopwatchActivity2)
            onStopwatchServiceConnected()
        }

        // Only an unexpected loss of the service calls this. The loop stops so it no longer
        // repaints from a missing service.
        override fun onServiceDisconnected(name: ComponentName?) {
            stopTimer()
            stopwatchService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stopwatch2)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // Only the request is read here. The data to show is loaded once the service connects in
        // onResume.
        initialData = InitialData.fromIntent(intent)

        findViewById<ImageView>(R.id.imageView_playPause).setOnClickListener { onClickPlayPause() }
        findViewById<RelativeLayout>(R.id.relativeLayout_editAmount).setOnClickListener {
            // Clicks do nothing until viewData has loaded. updateUIByStopwatchState also disables
            // both panels unless the stopwatch is READY.
            viewData?.let { showAmountInputDialog(it) }
        }
        findViewById<RelativeLayout>(R.id.relativeLayout_editTime).setOnClickListener {
            viewData?.let { showEditTimeDialog(it) }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent without a task id keeps the earlier request. The activity passes through
        // onResume after this call, so the rebind applies the new request.
        InitialData.fromIntent(intent)?.let { initialData = it }
    }

    override fun onResume() {
        super.onResume()
        // The service is bound on every resume and unbound on every pause. BIND_AUTO_CREATE
        // creates the service if it is not running.
        bindService(Intent(this, StopwatchService2::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        updateUIByIsUsedFlipLock(isUsedFlipLock)
        // Only orientation is registered here. Proximity is added later by checkFlipLock when the
        // phone tilts past 60 degrees.
        if (isUsedFlipLock) initOrientation()
    }

    /**
     * Sensors and the loop are released, and the state listener removed, before unbinding, so
     * nothing calls into the paused activity.
     */
    override fun onPause() {
        releaseOrientation()
        releaseProximity()
        stopTimer()
        stopwatchService?.removeStopwatchStateListener(this)
        stopwatchService = null
        unbindService(serviceConnection)
        super.onPause()
    }

    /**
     * A running or paused stopwatch wins over the intent: the screen shows the task it times.
     * Otherwise the screen shows the task it was opened for, and starts at once if asked to.
     */
    private fun onStopwatchServiceConnected() {
        // Read once, so the branch choice, the UI and the start check below all use the same
        // state.
        val data = stopwatchData
        // Any failed lookup throws, such as missing ids, a deleted task or a task without today's
        // day, and the result becomes null.
        viewData = try {
            if (data.state != StopwatchState.READY) {
                initViewDataFromStopwatchData(data)
            } else {
                initialData?.let { initViewData(it.viewMode) }
            }
        } catch (e: Exception) {
            null
        }

        // For example, a READY stopwatch with an intent that had no task id leaves nothing to
        // show, so the screen closes.
        if (viewData == null) {
            finish()
            return
        }

        updateUIByStopwatchState(data.state)
        updateUIByTaskData(viewData)
        updateUIByTimer()
        if (shouldStartTimer) startTimer()

        // The start request is used once, so coming back to the screen does not start it again.
        val initialData = initialData
        // Under flip lock the start is left to laying the phone face down, so the request is not
        // acted on here.
        if (initialData != null && initialData.shouldStartImmediately && data.state == StopwatchState.READY && !isUsedFlipLock) {
            // The !! is safe because the null case returned above.
            startStopwatch(viewData!!.viewMode)
        }
        // The view mode is kept so a later reconnect still knows the task, and only the start flag
        // is cleared.
        this.initialData = initialData?.let { InitialData(it.viewMode, false) }
    }

    private fun onClickPlayPause() {
        // The state comes from the service or from stored preferences. Other states, such as
        // STOPPED, make the button do nothing.
        when (stopwatchData.state) {
            StopwatchState.READY -> viewData?.let { startStopwatch(it.viewMode) }
            StopwatchState.RUNNING -> pauseStopwatch(this)
            StopwatchState.PAUSED -> restartStopwatch()
            else -> {
            }
        }
    }

    /**
     * Called by the service for every state change, and the loop runs only while RUNNING.
     */
    override fun onStopwatchStateChanged(state: StopwatchState) {
        updateUIByStopwatchState(state)
        updateUIByTaskData(viewData)
        // stopTimer also repaints once, so the time shown after a pause is the final value.
        if (state == StopwatchState.RUNNING) startTimer() else stopTimer()
    }

    /**
     * A save finished in the service, so the counters are read again from the database.
     */
    override fun onSuccessSave() {
        reloadViewDataAndRefreshView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Built in code with the R.id.menuItem_save id, which onOptionsItemSelected matches.
        menuItem_save = menu.add(Menu.NONE, R.id.menuItem_save, Menu.NONE, R.string.label_save).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        // State updates that ran before the menu existed skipped this item, so its visibility is
        // set now.
        updateUIByStopwatchState(stopwatchData.state)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuItem_save) {
            // The flag goes into IxmeroPreference before stopping, so it outlives this activity.
            stopwatchSaveButtonClick = true
            // Stops first and then saves. The save callback opens the follow-up dialog chosen by
            // task type.
            stopStopwatch()
            saveStopwatch()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Leaving with a started stopwatch first asks whether to end it.
        if (stopwatchData.state != StopwatchState.READY) {
            // The dialog's Finish path resets the stopwatch and calls onBackPressed again, which
            // then leaves if the state reads READY.
            showInitConfirmationStopwatch()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Without a request, the screen has something to show only if a stopwatch is already
         * running or paused. Otherwise it finishes.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, StopwatchActivity2::class.java))
        }

        fun startActivity(context: Context, initialData: InitialData) {
            context.startActivity(initialData.serializeToIntent(Intent(context, StopwatchActivity2::class.java)))
        }
    }
}

/**
 * Works in two phases. Face up, a tilt past 60 degrees of pitch or roll turns on proximity, and a
 * covered sensor with roll beyond 170 and pitch under 5 counts as face down. Face down, only
 * proximity is heard, and an uncovered reading turns orientation back on and ends the flip.
 */
internal fun checkFlipLock(activity: StopwatchActivity2) = with(activity) {
    // orientation angles: index 1 is pitch, index 2 is roll
    val y = orientationValue[1]
    val z = orientationValue[2]
    if (isFlipped) {
        // For example, with a maximum of 5, a reading of 5 gives 5 <= 5 and ends the flip, while a
        // reading of 0 keeps it.
        if (maxOfProximity <= distanceOfProximity) {
            // Proximity stays registered here and is released by the next orientation event once
            // the tilt is within 60 degrees.
            initOrientation()

            isFlipped = false
            isFlippedDidChange(isFlipped)
        }
    } else {
        // For example, pitch 10 and roll -175 give abs(z) = 175 > 60, so proximity is turned on.
        if (60.0F < abs(z) || 60.0F < abs(y)) {
            initProximity()
        } else {
            releaseProximity()
        }

        if (distanceOfProximity < maxOfProximity) {
            // For example, roll -178 and pitch 2 count as face down, while roll 160 does not.
            if (170 < abs(z) && abs(y) < 5) {
                // Orientation is turned off while flipped, so small tilts of the face-down phone
                // cannot change the state.
                releaseOrientation()

                isFlipped = true
                isFlippedDidChange(isFlipped)
            }
        }
    }
}

/**
 * Adds the day's stored seconds to the current session's seconds, with the session counting 0
 * while READY. For example, 3600 stored plus 125 elapsed gives parseSecond(3725). Views that are
 * not Task, or have no data, show empty text.
 */
private fun doneTimeText(data: ViewData, stopwatchData: StopwatchService2.StopwatchData): String {
    val mode = data.viewMode
    if (mode is ViewData.ViewMode.Task) {
        data.taskData?.let {
            val periodSecond = if (stopwatchData.state != StopwatchState.READY) {
                stopwatchData.elapsedTimeSecond
            } else {
                0
            }

            return parseSecond((it.doneSecond ?: 0) + periodSecond)
        }
    }

    return ""
}

/**
 * Builds "done / expected", with the range appended for range types, for example "12 / 30 (1 -
 * 100)". A missing value, or any other type, gives empty text.
 */
private fun getAmountText(data: ViewData): String {
    val mode = data.viewMode
    if (mode is ViewData.ViewMode.Task) {
        data.taskData?.let { taskData ->
            return when (taskData.taskType) {
                TaskType.total_by_time,
                TaskType.total_by_amount,
                TaskType.daily -> {
                    if (taskData.doneAmount == null || taskData.expectAmount == null) {
                        ""
                    } else {
                        String.format("%d / %d", taskData.doneAmount!!, taskData.expectAmount!!)
                    }
                }
                TaskType.range_by_time,
                TaskType.range_by_amount -> {
                    if (taskData.doneAmount == null || taskData.expectAmount == null
                            || taskData.startPoint == null || taskData.endPoint == null) {
                        ""
                    } else {
                        String.format("%d / %d (%d - %d)", taskData.doneAmount!!, taskData.expectAmount!!,
                                taskData.startPoint!!, taskData.endPoint!!)
                    }
                }
                else -> ""
            }
        }
    }

    return ""
}

/**
 * Portrait uses the portrait image preference, and every other orientation uses the general one.
 */
internal val StopwatchActivity2.backgroundImageUrl: String get() = when {
    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT -> globalPrefs.stopwatchBackgroundImagePortrait().get()
        else -> globalPrefs.stopwatchBackgroundImage().get()
}

internal val StopwatchActivity2.canDrawOverlays get() = SettingsUtil.canDrawOverlays(this)

/**
 * Panels are fully opaque only when READY, which matches isEditAmountEnabled, and at half opacity
 * otherwise.
 */
private fun getEditAmountAlpha(activity: StopwatchActivity2): Float {
    activity.run {
        return when (stopwatchData.state) {
            StopwatchState.READY -> 1.0F
            else -> 0.5F
        }
    }
}

/**
 * Time editing follows the same rule as amount editing.
 */
private fun getEditTimeAlpha(activity: StopwatchActivity2) = getEditAmountAlpha(activity)

internal fun StopwatchActivity2.getSensorManager(): SensorManager? {
    return getSystemService(Context.SENSOR_SERVICE) as? SensorManager
}

/**
 * True only when the stopwatch runs and the loop is not already going, so
 * onStopwatchServiceConnected does not post the loop twice.
 */
internal val StopwatchActivity2.shouldStartTimer get() = stopwatchData.state == StopwatchState.RUNNING && !isRunningTimer

/**
 * Read fresh on every access. The service's data comes first, then data saved in preferences, then
 * a new default StopwatchData, so the result is never null.
 */
internal val StopwatchActivity2.stopwatchData: StopwatchService2.StopwatchData
    get() {
        val stopwatchService = this.stopwatchService
        if (stopwatchService != null) {
            val stopwatchData = stopwatchService.stopwatchData
            if (stopwatchData != null) {
                return stopwatchData
            }
        }

        return StopwatchService2.StopwatchData.loadFromPreference(this.stopwatchPrefs) ?: StopwatchService2.StopwatchData()
    }

private fun getStopwatchFirstAmount(activity: StopwatchActivity2) = IxmeroPreference.getInstance().getStopwathchFirstAmount(activity)

internal var StopwatchActivity2.stopwatchSaveButtonClick: Boolean
    get() = IxmeroPreference.getInstance().getStopwathchSaveButtonClick(this)
    set(value) = IxmeroPreference.getInstance().setStopwathchSaveButtonClick(this, value)

/**
 * The None mode gets the fixed app title.
 */
private fun getToolbarTitle(data: ViewData): String {
    return when (data.viewMode) {
        is ViewData.ViewMode.None -> "Ixmero"
        is ViewData.ViewMode.Task -> data.viewMode.taskName
        is ViewData.ViewMode.Todo -> data.viewMode.todoName
    }
}

/**
 * A raw preference value, and isUsedFlipLock treats 2 as flip lock.
 */
private val StopwatchActivity2.useLockScreen: Int get() = lockPrefs.useLockScreen().get()

/**
 * One listener is registered for two sensors at the UI rate. releaseOrientation unregisters the
 * same pair.
 */
internal fun StopwatchActivity2.initOrientation() {
    getSensorManager()?.let { sensorManager ->
        val gSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

        sensorManager.registerListener(orientationListener, gSensor, SensorManager.SENSOR_DELAY_UI)
        sensorManager.registerListener(orientationListener, mSensor, SensorManager.SENSOR_DELAY_UI)
    }
}

internal fun StopwatchActivity2.initProximity() {
    getSensorManager()?.let { sensorManager ->
        sensorManager.registerListener(proximityListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_UI)
    }
}

/**
 * Loads the task and its today row for a fresh start. It throws if either is missing, and the
 * caller turns that into a null viewData.
 */
internal fun initViewData(mode: InitialData.ViewMode): ViewData {
    when (mode) {
        is InitialData.ViewMode.Task -> {
            // use closes the Realm instance afterwards. TaskData copies plain values first,
            // because managed Realm objects cannot be read once it is closed.
            IxmeroRealm.get().ixmero().use { r ->
                val task = Task.findById(mode.taskId, r) ?: throw UnknownError.Error()
                val today = task.today ?: throw UnknownError.Error()

                return ViewData(ViewData.ViewMode.Task(task.name, task.id, today.id), ViewData.TaskData(task, today))
            }
        }
        else -> {
            throw UnknownError.Error()
        }
    }
}

/**
 * Uses the dayId stored with the running session rather than today, so the screen keeps showing
 * the day the session belongs to.
 */
internal fun StopwatchActivity2.initViewDataFromStopwatchData(data: StopwatchService2.StopwatchData): ViewData {
    when (data.stopwatchMode) {
        StopwatchService2.StopwatchMode.Task -> {
            val taskId = data.taskId ?: throw UnknownError.Error()
            val dayId = data.dayId ?: throw UnknownError.Error()

            IxmeroRealm.get().ixmero().use { r ->
                val task = Task.findById(taskId, r) ?: throw UnknownError.Error()
                val day = Day.findById(dayId, r) ?: throw UnknownError.Error()

                return ViewData(ViewData.ViewMode.Task(task.name, task.id, day.id), ViewData.TaskData(task, day))
            }
        }
        else -> {
            throw UnknownError.Error()
        }
    }
}

/**
 * Amount and time can be edited only while the stopwatch is READY.
 */
private val StopwatchActivity2.isEditAmountEnabled get() = stopwatchData.state == StopwatchState.READY

/**
 * The amount panel appears only in portrait and only for the five amount-bearing types. Other
 * types, such as check and time, hide it.
 */
private fun isEditAmountShown(data: ViewData, orientation: Int): Boolean {
    val mode = data.viewMode
    if (mode is ViewData.ViewMode.Task) {
        data.taskData?.let {
            when (it.taskType) {
                TaskType.total_by_time,
                TaskType.range_by_time,
                TaskType.total_by_amount,
                TaskType.range_by_amount,
                TaskType.daily -> return orientation == Configuration.ORIENTATION_PORTRAIT
                else -> {
                }
            }
        }
    }

    return false
}

private fun isEditTimeEnabled(activity: StopwatchActivity2) = activity.isEditAmountEnabled

internal fun StopwatchActivity2.isEnabledAccessibilityService() = SettingsUtil.isEnabledAccessibilityService(this)

/**
 * Face down starts from READY or resumes from PAUSED and holds a wake lock. Face up pauses only a
 * RUNNING stopwatch and releases the lock. In any other state it returns early, with no vibration
 * or flash.
 */
private fun StopwatchActivity2.isFlippedDidChange(isFlipped: Boolean) {
    if (isFlipped) {
        when (stopwatchData.state) {
            // With no viewData this returns from the whole function, which skips the wake lock and
            // the effect.
            StopwatchState.READY -> startStopwatch(viewData?.viewMode ?: return)
            StopwatchState.PAUSED -> restartStopwatch()
            else -> {
            }
        }

        WakeUpManager.wakeLock(this)
    } else {
        if (stopwatchData.state != StopwatchState.RUNNING) {
            return
        }

        pauseStopwatch(this)

        WakeUpManager.releaseWakeLock()
    }

    triggerFlipLockEffect()
}

internal val StopwatchActivity2.isStopwatchScreenDim: Boolean get() = lockPrefs.isStopwatchScreenDim().get()

internal val StopwatchActivity2.isUsedFlipLock get() = lockPrefs.useLockScreen().get() == 2

internal fun pauseStopwatch(activity: StopwatchActivity2) {
    activity.stopwatchService?.pause()
}

/**
 * Unregisters the same two sensors that initOrientation registered.
 */
internal fun StopwatchActivity2.releaseOrientation() {
    getSensorManager()?.let { sensorManager ->
        val gSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

        sensorManager.unregisterListener(orientationListener, gSensor)
        sensorManager.unregisterListener(orientationListener, mSensor)
    }
}

internal fun StopwatchActivity2.releaseProximity() {
    getSensorManager()?.let { sensorManager ->
        sensorManager.unregisterListener(proximityListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY))
    }
}

/**
 * Reads the task again along with its current today row, and throws when either is missing.
 */
private fun reloadViewData(data: ViewData): ViewData {
    when (val mode = data.viewMode) {
        is ViewData.ViewMode.Task -> {
            IxmeroRealm.get().ixmero().use { r ->
                val task = Task.findById(mode.taskId, r) ?: throw UnknownError.Error()
                val today = task.today ?: throw UnknownError.Error()

                return ViewData(ViewData.ViewMode.Task(task.name, task.id, today.id), ViewData.TaskData(task, today))
            }
        }
        else -> {
            throw UnknownError.Error()
        }
    }
}

/**
 * A failed reload keeps the old viewData, but the UI is still repainted from the current state.
 */
internal fun StopwatchActivity2.reloadViewDataAndRefreshView() {
    viewData?.let {
        try {
            viewData = reloadViewData(it)
        } catch (ignored: Exception) { }
    }

    updateUIByStopwatchState(stopwatchData.state)
    updateUIByTaskData(viewData)
    updateUIByTimer()
}

/**
 * Returning true marks the message as handled. Posting again 10 ms later keeps the loop going
 * until stopTimer removes the pending message.
 */
internal fun repeatUpdatingUI(activity: StopwatchActivity2): Boolean {
    activity.updateUIByTimer()
    // 5451 is the message id of the timer update loop
    activity.handler.sendEmptyMessageDelayed(5451, 10)
    return true
}

private fun resetStopwatch(activity: StopwatchActivity2) {
    activity.stopwatchService?.reset()
}

internal fun StopwatchActivity2.restartStopwatch() {
    stopwatchService?.restart()
}

/**
 * The callback receives the new log id. It is passed on to updateDoneAmountAsync, so the amount
 * update goes with that log.
 */
internal fun StopwatchActivity2.saveStopwatch() {
    stopwatchService?.save {
        Log.d("Ixmero", "Ixmero >>>> StopwatchActivity2.onSuccessSave(stopwatchLogId: $it)")
        // With no viewData loaded, the lambda returns without showing a dialog.
        showInputDialogAfterStopwatchSaving(viewData ?: return@save, it)
    }
}

private fun setStopwatchFirstAmount(activity: StopwatchActivity2, value: Boolean) = IxmeroPreference.getInstance().setStopwathchFirstAmount(activity, value)

internal fun StopwatchActivity2.setUseLockScreen(value: Int) {
    lockPrefs.useLockScreen().put(value)
}

/**
 * The default of -1 is used when the amount is edited from the panel rather than after a save.
 */
fun StopwatchActivity2.showAmountInputDialog(viewData: ViewData, stopwatchLogId: Long = -1L) {
    // Plain values are copied out before the dialogs are built, since this Realm instance closes
    // when the block ends.
    IxmeroRealm.get().ixmero().use { r ->
        (viewData.viewMode as? ViewData.ViewMode.Task)?.let { viewMode ->
            val task = Task.findById(viewMode.taskId, r) ?: return

            val day = Day.findById(viewMode.dayId, r) ?: return
            val taskData = viewData.taskData ?: return

            val doneAmount = day.doneAmount
            val expectAmount = day.expectAmount

            // Reloads after a successful write. The first time, it also clears the first-amount
            // flag and shows the review dialog, so that dialog shows once.
            val onSuccess: () -> Unit = {
                reloadViewDataAndRefreshView()
                if (getStopwatchFirstAmount(this@showAmountInputDialog)) {
                    setStopwatchFirstAmount(this@showAmountInputDialog, false)
                    GooglePlayReviewDialogFragment.showDialog(this, supportFragmentManager)
                }
            }
            when (taskData.taskType) {
                TaskType.range_by_time, TaskType.range_by_amount -> {
                    // A task with no start point uses 0.
                    val startPoint = task.startPoint ?: 0

                    val taskDate = task.taskDates.firstOrNull()

                    // Sums done amounts up to the day before this day, taken from the first task
                    // date only. Without a task date it is 0.
                    val doneAmountUntilPreviousDate = if (taskDate != null) {
                        val previousDate = DateUtil.getIntDateFrom(day.date, -1)
                        taskDate.getDoneAmountUntil(previousDate)
                    } else {
                        0
                    }

                    val leftAmount = task.leftAmount

                    // The prefill is the done amount when it is nonzero, otherwise the expected
                    // amount. For example, done 0 and expected 20 prefills 20.
                    RangeInputDialog.newInstance()
                            .setStartPoint(startPoint)
                            .setDoneAmountUntilPreviousDate(doneAmountUntilPreviousDate)
                            .setDoneAmountOfDate(doneAmount)
                            .setLeftAmount(leftAmount)
                            .setInitialAmount(if (doneAmount != 0) doneAmount else expectAmount)
                            .setListener(object : RangeInputDialog.Listener {
                                override fun onInputted(inputAmount: Int) {
                                    // Entering the same amount as before writes nothing.
                                    if (inputAmount != doneAmount) {
                                        stopwatchService?.updateDoneAmountAsync(viewMode.dayId, inputAmount, stopwatchLogId, onSuccess)
                                    }
                                }
                            })
                            .show(supportFragmentManager)
                }
                else -> {
                    AmountInputDialog.newInstance()
                            .setInitialAmount(if (doneAmount != 0) doneAmount else expectAmount)
                            .setListener(object : AmountInputDialog.Listener {
                                override fun onInputted(inputAmount: Int) {
                                    if (inputAmount != doneAmount) {
                                        stopwatchService?.updateDoneAmountAsync(viewMode.dayId, inputAmount, stopwatchLogId, onSuccess)
                                    }
                                }
                            })
                            .show(supportFragmentManager)
                }
            }
        }
    }
}

/**
 * Asks to complete the task. On confirm, the service marks the day done and the screen reloads.
 */
private fun StopwatchActivity2.showCheckDialog(data: ViewData) {
    (data.viewMode as? ViewData.ViewMode.Task)?.let { mode ->
        AlertDialogFragment.showDialog(this@showCheckDialog, supportFragmentManager, AlertDialogFragment.getBuilder()
            .setMessage(getString(R.string.format_do_you_want_to_complete, mode.taskName))
            .setCancelString(getString(R.string.label_cancel))
            .setOkString(getString(R.string.label_complete))
            .setOnDialogButtonClickListener(object : AlertDialogFragment.OnDialogButtonClickListener {
                override fun onDialogButtonClick(isConfirmed: Boolean) {
                    if (isConfirmed) {
                        stopwatchService?.updateCheckDay(mode.dayId, true, {
                            reloadViewDataAndRefreshView()
                        })
                    }
                }
            })
        )
    }
}

internal fun StopwatchActivity2.showEditTimeDialog(viewData: ViewData) {
    IxmeroRealm.get().ixmero().use { r ->
        (viewData.viewMode as? ViewData.ViewMode.Task)?.let { viewMode ->
            Day.findById(viewMode.dayId, r)?.let { day ->
                val doneSecond = day.doneSecond

                // Splits the stored seconds into parts. For example, 3725 gives 3725 / 3600 = 1
                // hour, (3725 - 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds.
                StudyTimeEditingDialogFragment.newInstance()
                        .setBeforeDoneSecond(doneSecond)
                        .setHour(doneSecond / 3600)
                        .setMinute((doneSecond - ((doneSecond / 3600) * 3600)) / 60)
                        .setSecond(doneSecond % 60)
                        .showDialog(supportFragmentManager, object : StudyTimeEditingDialogFragment.OnDialogButtonClickListener {
                                override fun onDialogButtonClick(isConfirmed: Boolean, newSecond: Int, previousSecond: Int) {
                                    // Only a confirmed and changed value is written, and the
                                    // screen reloads afterwards.
                                    if (isConfirmed && newSecond != previousSecond) {
                                        stopwatchService?.updateDoneSecondAsync(viewMode.dayId, newSecond) {
                                            reloadViewDataAndRefreshView()
                                        }
                                    }
                                }
                            })

                // These analytics events are sent when the dialog opens, not when it is confirmed.
                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("input-done-second").send()
                eventTracker.event(R.string.event_stopwatch_edit_input_time)
            }
        }
    }
}

/**
 * Pauses at once. Cancel resumes, except under flip lock, where the phone's position controls
 * timing.
 */
internal fun StopwatchActivity2.showInitConfirmationStopwatch() {
    pauseStopwatch(this)
    AlertDialog.Builder(this)
            .setMessage(R.string.message_are_you_init_time)
            .setPositiveButton(R.string.label_finish) { _, _ ->
                stopStopwatch()
                resetStopwatch(this)
                // Calls onBackPressed again, and if the state now reads READY the screen closes.
                onBackPressed()

                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("init-stopwatch").send()
            }
            .setNegativeButton(R.string.label_cancel) { _, _ ->
                if (!isUsedFlipLock) {
                    restartStopwatch()
                }
            }
            .create()
            .show()
}

/**
 * After a save, a check task gets the completion dialog only if not yet done, a time task gets
 * nothing, and every other type gets amount input tied to the log id.
 */
private fun StopwatchActivity2.showInputDialogAfterStopwatchSaving(data: ViewData, stopwatchLogId: Long) {
    (data.viewMode as? ViewData.ViewMode.Task)?.let {
        data.taskData?.let { taskData ->
            if (taskData.taskType == TaskType.check) {
                if (!taskData.doneCheck) {
                    this.showCheckDialog(data)
                }
            } else if (taskData.taskType == TaskType.time) {
                return
            } else {
                this.showAmountInputDialog(data, stopwatchLogId)
            }
        }
    }
}

/**
 * Other modes do nothing. The service reports the new state back through onStopwatchStateChanged.
 */
internal fun StopwatchActivity2.startStopwatch(mode: ViewData.ViewMode) {
    if (mode is ViewData.ViewMode.Task) {
        StopwatchService2.startAsTaskMode(this, mode.taskName, mode.taskId, mode.dayId)
    }
}

/**
 * Does nothing if the loop is already running, so it never posts twice.
 */
internal fun StopwatchActivity2.startTimer() {
    if (isRunningTimer) {
        return
    }

    handler.sendEmptyMessage(5451)
    isRunningTimer = true
}

internal fun StopwatchActivity2.stopStopwatch() {
    stopwatchService?.stop()
}

/**
 * Removes the pending message and repaints once, so the final time stays on screen.
 */
internal fun StopwatchActivity2.stopTimer() {
    handler.removeMessages(5451)
    isRunningTimer = false
    updateUIByTimer()
}

/**
 * Vibrates for 500 ms and blinks the flash, each only when its preference is on.
 */
private fun StopwatchActivity2.triggerFlipLockEffect() {
    if (lockPrefs.isFlipLockWithVibrate().get()) {
        with (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator) {
            vibrate(500)
        }
    }

    if (lockPrefs.isFlipLockWithFlash().get()) {
        FlashlightUtil.blinkFlash()
    }
}

/**
 * Under flip lock the play button shows a fixed image and is disabled, and the flip hint appears.
 */
internal fun StopwatchActivity2.updateUIByIsUsedFlipLock(isUsedFlipLock: Boolean) {
    if (isUsedFlipLock) {
        findViewById<ImageView>(R.id.imageView_playPause).setImageResource(R.drawable.stopwatch_focusmode)
        findViewById<ImageView>(R.id.imageView_playPause).isEnabled = false
        findViewById<TextView>(R.id.textView_flipText).show(true)
    } else {
        findViewById<ImageView>(R.id.imageView_playPause).setImageResource(R.drawable.selector_play_pause)
        findViewById<ImageView>(R.id.imageView_playPause).isEnabled = true
        findViewById<TextView>(R.id.textView_flipText).show(false)
    }
}

internal fun StopwatchActivity2.updateUIByStopwatchState(state: StopwatchState) {
    // Save is shown in every state except READY and STOPPED.
    menuItem_save?.isVisible = state != StopwatchState.READY && state != StopwatchState.STOPPED
    findViewById<RelativeLayout>(R.id.relativeLayout_editAmount).isEnabled = isEditAmountEnabled
    findViewById<RelativeLayout>(R.id.relativeLayout_editAmount).alpha = getEditAmountAlpha(this)

    findViewById<RelativeLayout>(R.id.relativeLayout_editTime).isEnabled = isEditTimeEnabled(this)
    findViewById<RelativeLayout>(R.id.relativeLayout_editTime).alpha = getEditTimeAlpha(this)

    // Under flip lock the button's selected state is left alone, since its image does not change.
    if (!isUsedFlipLock) {
        findViewById<ImageView>(R.id.imageView_playPause).isSelected = state == StopwatchState.RUNNING
    }
}

internal fun StopwatchActivity2.updateUIByTaskData(viewData: ViewData?) {
    if (viewData == null) {
        return
    }

    findViewById<Toolbar>(R.id.toolbar).title = getToolbarTitle(viewData)
    findViewById<RelativeLayout>(R.id.relativeLayout_editAmount).show(isEditAmountShown(viewData, resources.configuration.orientation))
    findViewById<TextView>(R.id.textView_amount).text = getAmountText(viewData)
    findViewById<TextView>(R.id.textView_doneTime).text = doneTimeText(viewData, stopwatchData)
}

/**
 * Called every 10 ms by the loop. It reads stopwatchData each time, from the service or from
 * preferences.
 */
internal fun StopwatchActivity2.updateUIByTimer() {
    findViewById<TextView>(R.id.textView_currentTime).text = parseSecond(stopwatchData.elapsedTimeSecond)
    viewData?.let {
        findViewById<TextView>(R.id.textView_doneTime).text = doneTimeText(it, stopwatchData)
    }
}
