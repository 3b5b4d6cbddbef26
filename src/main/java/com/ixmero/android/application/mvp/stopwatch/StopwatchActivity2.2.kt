package com.ixmero.android.application.mvp.stopwatch

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.draradex.proto.R
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.preference.LockPrefs_
import com.ixmero.android.application.preference.StopwatchPrefs_

/**
 * The class half of StopwatchActivity2; its logic lives in StopwatchActivity2.kt. It binds
 * StopwatchService2, shows the task's time and amount, and runs the flip lock from the sensors.
 */
class StopwatchActivity2 : BaseActivity(), StopwatchService2.StopwatchStateListener {

    /** What the screen is opened for; it travels in the intent under the extras the notifier uses. */
    class InitialData(val viewMode: ViewMode, val shouldStartImmediately: Boolean) {
        sealed class ViewMode {
            class Task(val taskId: Long) : ViewMode()
        }

        fun serializeToIntent(intent: Intent): Intent {
            (viewMode as? ViewMode.Task)?.let { intent.putExtra(EXTRA_TASK_ID, it.taskId) }
            return intent.putExtra(EXTRA_SHOULD_START_IMMEDIATELY, shouldStartImmediately)
        }

        companion object {
            private const val EXTRA_TASK_ID = "EXTRA_TASK_ID"
            private const val EXTRA_SHOULD_START_IMMEDIATELY = "EXTRA_SHOULD_START_IMMEDIATELY"

            fun fromIntent(intent: Intent?): InitialData? {
                val taskId = intent?.getLongExtra(EXTRA_TASK_ID, -1L) ?: -1L
                if (taskId == -1L) return null
                return InitialData(ViewMode.Task(taskId), intent!!.getBooleanExtra(EXTRA_SHOULD_START_IMMEDIATELY, false))
            }
        }
    }

    data class ViewData(val viewMode: ViewMode, var taskData: TaskData?) {
        data class TaskData(var taskType: TaskType) {
            constructor(task: Task, day: Day) : this(task.type) {
                doneSecond = day.doneSecond
                doneAmount = day.doneAmount
                expectAmount = day.expectAmount
                startPoint = day.startPoint
                endPoint = day.endPoint
                doneCheck = day.done
            }

            var doneSecond: Int? = null
            var doneAmount: Int? = null
            var expectAmount: Int? = null
            var startPoint: Int? = null
            var endPoint: Int? = null
            var doneCheck: Boolean = false
        }

        sealed class ViewMode {
            object None : ViewMode()
            data class Task(val taskName: String, val taskId: Long, val dayId: Long) : ViewMode()
            data class Todo(val todoName: String, val todoId: Long, val todoDate: Int) : ViewMode()
        }
    }

    internal val globalPrefs: GlobalPrefs_ by lazy { GlobalPrefs_(this) }
    internal val lockPrefs: LockPrefs_ by lazy { LockPrefs_(this) }
    internal val stopwatchPrefs: StopwatchPrefs_ by lazy { StopwatchPrefs_(this) }

    internal var stopwatchService: StopwatchService2? = null
    internal var viewData: ViewData? = null
    private var initialData: InitialData? = null
    internal var menuItem_save: MenuItem? = null

    internal var isRunningTimer = false
    internal val handler by lazy {
        Handler(Handler.Callback {
            if (it.what == 5451) repeatUpdatingUI(this) else false
        })
    }

    // Flip lock: orientation angles in degrees and the proximity reading.
    internal val orientationValue = FloatArray(3)
    internal var isFlipped = false
    internal var distanceOfProximity = 0F
    internal var maxOfProximity = 0F
    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)

    internal val orientationListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> System.arraycopy(event.values, 0, gravity, 0, 3)
                Sensor.TYPE_MAGNETIC_FIELD -> System.arraycopy(event.values, 0, geomagnetic, 0, 3)
            }
            val rotation = FloatArray(9)
            if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
                val angles = SensorManager.getOrientation(rotation, FloatArray(3))
                for (i in 0..2) orientationValue[i] = Math.toDegrees(angles[i].toDouble()).toFloat()
                checkFlipLock(this@StopwatchActivity2)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    internal val proximityListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            distanceOfProximity = event.values[0]
            maxOfProximity = event.sensor.maximumRange
            checkFlipLock(this@StopwatchActivity2)
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val stopwatchService = (service as? StopwatchService2.Binder)?.stopwatchService ?: return
            this@StopwatchActivity2.stopwatchService = stopwatchService
            stopwatchService.addStopwatchStateListener(this@StopwatchActivity2)
            onStopwatchServiceConnected()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            stopTimer()
            stopwatchService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stopwatch2)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        initialData = InitialData.fromIntent(intent)

        findViewById<ImageView>(R.id.imageView_playPause).setOnClickListener { onClickPlayPause() }
        findViewById<RelativeLayout>(R.id.relativeLayout_editAmount).setOnClickListener {
            viewData?.let { showAmountInputDialog(it) }
        }
        findViewById<RelativeLayout>(R.id.relativeLayout_editTime).setOnClickListener {
            viewData?.let { showEditTimeDialog(it) }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        InitialData.fromIntent(intent)?.let { initialData = it }
    }

    override fun onResume() {
        super.onResume()
        bindService(Intent(this, StopwatchService2::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        updateUIByIsUsedFlipLock(isUsedFlipLock)
        if (isUsedFlipLock) initOrientation()
    }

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
        val data = stopwatchData
        viewData = try {
            if (data.state != StopwatchState.READY) {
                initViewDataFromStopwatchData(data)
            } else {
                initialData?.let { initViewData(it.viewMode) }
            }
        } catch (e: Exception) {
            null
        }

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
        if (initialData != null && initialData.shouldStartImmediately && data.state == StopwatchState.READY && !isUsedFlipLock) {
            startStopwatch(viewData!!.viewMode)
        }
        this.initialData = initialData?.let { InitialData(it.viewMode, false) }
    }

    private fun onClickPlayPause() {
        when (stopwatchData.state) {
            StopwatchState.READY -> viewData?.let { startStopwatch(it.viewMode) }
            StopwatchState.RUNNING -> pauseStopwatch(this)
            StopwatchState.PAUSED -> restartStopwatch()
            else -> {
            }
        }
    }

    override fun onStopwatchStateChanged(state: StopwatchState) {
        updateUIByStopwatchState(state)
        updateUIByTaskData(viewData)
        if (state == StopwatchState.RUNNING) startTimer() else stopTimer()
    }

    override fun onSuccessSave() {
        reloadViewDataAndRefreshView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuItem_save = menu.add(Menu.NONE, R.id.menuItem_save, Menu.NONE, R.string.label_save).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        updateUIByStopwatchState(stopwatchData.state)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuItem_save) {
            stopwatchSaveButtonClick = true
            stopStopwatch()
            saveStopwatch()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Leaving with a started stopwatch first asks whether to end it.
        if (stopwatchData.state != StopwatchState.READY) {
            showInitConfirmationStopwatch()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, StopwatchActivity2::class.java))
        }

        fun startActivity(context: Context, initialData: InitialData) {
            context.startActivity(initialData.serializeToIntent(Intent(context, StopwatchActivity2::class.java)))
        }
    }
}
