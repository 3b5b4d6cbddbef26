/*
 * Covers the screen with a full-screen overlay "curtain" while a task stopwatch runs, silences the
 * ringer and vibration, and removes both again when the user leaves or the stopwatch service ends.
 * CurtainModule2 reacts to stopwatch state changes, curtain button clicks and window-change
 * events, keeps its lock settings in preferences reached through DataProvider, and hands the work
 * to the top-level helper functions below, which take the module as their argument. lock() adds
 * the view, silences audio and registers for window events. unlock() undoes those three steps in
 * reverse order. While the stopwatch runs, a Handler message reposts itself every 10 ms to refresh
 * the time texts, and the curtain's task data is read from Realm and read again after each
 * successful save.
 */
package com.ixmero.android.application.mvp.stopwatch

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.WindowManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.otto.Subscribe
import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.entity.realm.model.Day
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.event.WindowChangedEvent
import com.ixmero.android.application.getNowInMillis
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState.PAUSED
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState.READY
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState.RUNNING
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState.STOPPED
import com.ixmero.android.application.mvp.stopwatch.CurtainViewData.ViewMode
import com.ixmero.android.application.mvp.stopwatch.StopwatchService2.StopwatchData
import com.ixmero.android.application.mvp.stopwatch.StopwatchService2.StopwatchMode
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.preference.LockPrefs_
import com.ixmero.android.application.server.sync.UnknownError
import com.ixmero.android.application.util.SettingsUtil
import java.util.Calendar
import org.jetbrains.anko.audioManager
import org.jetbrains.anko.windowManager

/**
 * Listens both to the curtain view's buttons and to the stopwatch service's state. Every stopwatch
 * command and every preference goes through dataProvider, which is a var and can be replaced at
 * runtime.
 */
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

    /**
     * Created on first access, including the first read of isCurtainViewAlive, with this module
     * already set as its listener.
     */
    val curtainView by lazy {
        CurtainView2(context).apply {
            listener = this@CurtainModule2
        }
    }

    /**
     * The Handler(Callback) constructor binds to the looper of the thread that first touches this
     * property. Only messages whose what equals HANDLER_MESSAGE_WHAT drive the timer loop; any
     * other message returns false and falls through to default handling.
     */
    val handler by lazy {
        Handler(Handler.Callback {
            if (it.what == HANDLER_MESSAGE_WHAT) {
                handleMessage(this)
            } else {
                false
            }
        })
    }

    private val calendarForHardLock by lazy {
        Calendar.getInstance()
    }

    /**
     * Stays null when the stopwatch data could not be turned into view data, and
     * onStopwatchStateChanged ignores every state while it is null.
     */
    var curtainViewData: CurtainViewData? = null
    /**
     * Counts taps on the hard-lock button while hard-lock mode is on. It is set back to 0 only
     * when it reaches countOfUnLock.
     */
    private var clickCountOfHardLockButton = 0
    /**
     * Stops startTimer from posting a second tick loop while one is already running.
     */
    var isRunningTimer = false

    /**
     * Holds a JSON array of package names, which onWindowChanged parses as a list of strings on
     * every event.
     */
    private val allowApps: String
        get() {
            return dataProvider.lockPrefs.allowApps().get()
        }

    private val canDrawOverlay: Boolean
        get() = SettingsUtil.canDrawOverlays(context)

    /**
     * The number of taps needed to leave hard lock. It is stored in preferences, so it survives
     * restarts, and it grows after every unlock.
     */
    private var countOfUnLock: Int
        get() {
            return dataProvider.lockPrefs.countOfUnLock().get()
        }
        set(value) {
            dataProvider.lockPrefs.countOfUnLock().put(value)
        }

    private var shouldAddCurtain: Boolean
        get() {
            // The elvis operator binds tighter than ==, so this reads as (stored ?: 0) == 1 and is
            // true only when the stored value is exactly 1.
            return dataProvider.lockPrefs.useLockScreen().get() ?: 0 == 1
        }
        set(value) {
            dataProvider.lockPrefs.useLockScreen().put(if (value) 1 else 0)
        }

    private fun lock() {
        Log.e("Ixmero", "Ixmero > CurtainModule2.lock()")
        // The early return stops a second RUNNING event or window change from adding the view
        // twice or registering with Otto twice.
        if (isCurtainViewAlive) return
        addCurtainViewToWindow(this)
        enterToSilentMode(this)
        subscribeWindowChangeMonitoring(this)
    }

    /**
     * Has no alive check of its own, because each helper it calls swallows or tolerates the case
     * where the curtain is already gone.
     */
    private fun unlock() {
        Log.e("Ixmero", "Ixmero > CurtainModule2.unlock()")
        unsubscribeWindowChangeMonitoring(this)
        returnFromSilentMode(this)
        removeCurtainViewFromWindow(this)
    }

    /**
     * enterToSilentMode treats a negative value as "nothing saved yet" and only then captures the
     * user's current ringer mode.
     */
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

    /**
     * Detaches the curtain and launches the chosen package. Audio stays silenced and the Otto
     * subscription stays active, so a later window change to a package outside the allowed list
     * can put the curtain back through lock().
     */
    override fun onClickAllowApp(allowApp: String) {
        removeCurtainViewFromWindow(this)
        curtainView.isLayoutAllowShown = false
        context.startActivity(context.packageManager.getLaunchIntentForPackage(allowApp))
    }

    override fun onClickAllowAppListButton() {
        curtainView.isLayoutAllowShown = true
    }

    /**
     * Removes the curtain first, then pauses the stopwatch, then opens StopwatchActivity2 in a new
     * task, because this code does not run from an activity context.
     */
    override fun onClickBackButton() {
        unlock()
        dataProvider.pause()
        startStopwatchActivity(this)
    }

    /**
     * Refreshes every part of the UI before switching the view into hard-lock mode for the chosen
     * duration.
     */
    override fun onClickConfirmHardLockButton(lockMillis: Long) {
        calendarForHardLock.timeInMillis = getNowInMillis()
        updateUIByStopwatchState(this, dataProvider.stopwatchData.state)
        updateUIByTaskData(this, curtainViewData)
        updateUIByTimer(this)
        curtainView.hideLockTimeSettingView()
        curtainView.setHardLockMode(lockMillis)
    }

    /**
     * In READY, a new run starts only when the view data is in Task mode. STOPPED and any other
     * state are ignored.
     */
    override fun onClickPlayPauseButton() {
        val state = dataProvider.stopwatchData.state
        when (state) {
            READY -> {
                val viewMode = curtainViewData?.viewMode
                if (viewMode is ViewMode.Task) {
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

    /**
     * Stops the stopwatch before saving. A successful save comes back through onSuccessSave, which
     * reloads the task figures.
     */
    override fun onClickSaveButton() {
        dataProvider.stop()
        dataProvider.save()
    }

    /**
     * Outside hard-lock mode this opens the lock-duration picker. Inside it, each tap counts
     * toward countOfUnLock.
     */
    override fun onClickStartHardLockButton() {
        if (curtainView.isHardLockMode().not()) {
            curtainView.showLockTimeSettingView()
        } else {
            ++clickCountOfHardLockButton
            // From the 11th tap on, the view shows the remaining lock time and how many taps are
            // left. For example, with countOfUnLock 20, the 11th tap shows 9 taps left.
            if (10 < clickCountOfHardLockButton) {
                curtainView.hardLockLeftTimeChronometerText = (context.getString(R.string.label_leftTimeOfLock)
                        + " " + parseSecond(((curtainView.hardLockLeftTimeChronometerBase - getNowInMillis()) / 1000).toInt())
                        + "\n" + context.getString(R.string.message_aLetftNumberForUnLock, countOfUnLock - clickCountOfHardLockButton))
            }
            // The match must be exact. The next unlock then needs twice as many taps, capped at
            // 1000: 20 becomes 40, and 600 becomes 1000.
            if (countOfUnLock == clickCountOfHardLockButton) {
                countOfUnLock = Math.min(clickCountOfHardLockButton * 2, 1000)
                clickCountOfHardLockButton = 0
                calendarForHardLock.timeInMillis = getNowInMillis()
                updateUIByStopwatchState(this, dataProvider.stopwatchData.state)
                updateUIByTaskData(this, curtainViewData)
                updateUIByTimer(this)
                // Sets the chronometer base to now so that no lock time remains before hard-lock
                // mode is turned off and the unlock dialog appears.
                curtainView.hardLockLeftTimeChronometerBase = getNowInMillis()
                curtainView.unsetHardLockMode()
                curtainView.dialogMessageText = context.getString(R.string.message_unlockDialog)
                curtainView.isDialogShown = true
            }
        }
    }

    /**
     * Checks that the curtain is showing first, so the audio restore and view removal run only if
     * a lock really happened.
     */
    fun onDestroyStopwatchService() {
        if (isCurtainViewAlive) unlock()
    }

    /**
     * The returns inside let are non-local because let is inline, so they leave this whole method.
     */
    override fun onStopwatchStateChanged(stopwatchState: StopwatchState) {
        curtainViewData?.let {
            when (stopwatchState) {
                RUNNING -> {
                    // RUNNING needs the lock-screen preference to be on. If overlay permission is
                    // missing, the preference is switched off and stays off until it is set again.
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
                PAUSED -> {
                    // PAUSED, STOPPED and READY act only while the curtain is showing. They update
                    // the buttons and stop the tick loop, and stopTimer also draws the final time
                    // once.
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

    /**
     * Reloading puts the newly saved time and amount into the task figures. If the reload fails,
     * the old view data is kept and the UI is still refreshed with it.
     */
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

    /**
     * Any failure clears the view data, which turns off curtain handling in
     * onStopwatchStateChanged until new data arrives.
     */
    fun onUpdateStopwatchData(stopwatchData: StopwatchService2.StopwatchData) {
        curtainViewData = try {
            initViewDataFromStopwatchData(stopwatchData)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Otto delivers these events only between lock() and unlock(), because those two methods
     * register and unregister this module.
     */
    @Subscribe
    fun onWindowChanged(event: WindowChangedEvent) {

        if (shouldAddCurtain.not()) return

        val allowAppList = Gson().fromJson<List<String>>(allowApps, object : TypeToken<List<String>>() {}.type)

        // A package counts as allowed when it is in the list and is not this app. An allowed
        // package over a shown curtain detaches the view without unlock(), so audio stays
        // silenced. A disallowed package with no curtain re-locks and refreshes everything. The
        // other two combinations do nothing.
        if ((allowAppList.contains(event.packageName) && event.packageName != context.packageName) || isCurtainViewAlive) {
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
        /**
         * The helper functions post and remove messages with the literal 325231, which equals this
         * value.
         */
        const val HANDLER_MESSAGE_WHAT = 325231
    }
}

/**
 * 스톱워치 커튼 도우미 로직모음
 */

/**
 * 10ms 마다 실행됨.
 */
fun handleMessage(module: CurtainModule2): Boolean {
	// Refreshes the time texts, then reposts itself 10 ms later. The loop continues until
	// stopTimer removes the pending message. Returning true marks the message as handled.
	updateUIByTimer(module)
	module.handler.sendEmptyMessageDelayed(325231, 10)
	return true
}

/**
 *  스톱워치 데이터로 부터 커튼 보기 데이터를 불러옴
 */
@Throws(UnknownError.Error::class)
fun initViewDataFromStopwatchData(data: StopwatchData): CurtainViewData {
	// Only Task mode is supported. A missing task or day id, or a task or day not found in Realm,
	// throws UnknownError.Error, and `use` closes the Realm instance after the view data is built.
	return when (data.stopwatchMode) {
		StopwatchMode.Task -> {
			val taskId = data.taskId ?: throw UnknownError.Error()
			val dayId = data.dayId ?: throw UnknownError.Error()

			IxmeroRealm.get().ixmero().use {
				val task = Task.findById(taskId, it) ?: throw UnknownError.Error()
				val day = Day.findById(dayId, it) ?: throw UnknownError.Error()

				val viewMode = CurtainViewData.ViewMode.Task(task.name, task.id, day.id)
				val taskData = CurtainViewData.TaskData(task, day)

				CurtainViewData(viewMode, taskData)
			}
		}
		else -> throw UnknownError.Error()
	}
}

@Throws(UnknownError.Error::class)
fun reloadViewData(data: CurtainViewData): CurtainViewData {
	// Looks up the task by the stored taskId but takes the day from task.today, not from the
	// stored dayId, so the day can change after a reload.
	val viewMode = data.viewMode
	if (viewMode !is CurtainViewData.ViewMode.Task) throw UnknownError.Error()

	IxmeroRealm.get().ixmero().use {
		val task = Task.findById(viewMode.taskId, it) ?: throw UnknownError.Error()
		val day = task.today ?: throw UnknownError.Error()

		val newViewMode = CurtainViewData.ViewMode.Task(task.name, task.id, day.id)
		val taskData = CurtainViewData.TaskData(task, day)

		return CurtainViewData(newViewMode, taskData)
	}
}

/**
 * Otto throws when the same object is registered twice. Any such exception is swallowed here.
 */
fun subscribeWindowChangeMonitoring(module: CurtainModule2) {
	try {
		OttoUtil.getInstance().register(module)
	} catch(e: Exception) {
		// 무시
	}
}

/**
 * Unregistering an object that is not registered throws in Otto. That exception is also swallowed,
 * so unlock() can run after a failed or skipped register.
 */
fun unsubscribeWindowChangeMonitoring(module: CurtainModule2) {
	try {
		OttoUtil.getInstance().unregister(module)
	} catch(e: Exception) {
		// 무시
	}
}

/**
 * 커튼 뷰를 윈도우에 추가하고 배경 이미지를 설정한다.
 */
fun addCurtainViewToWindow(module: CurtainModule2) {
	// If addView fails, for example without overlay permission, the error is swallowed and the
	// background is still set on the detached view.
	try {
		val decorView = module.context.applicationContext.windowManager
		decorView.addView(module.curtainView, getLayoutParams(module.isStopwatchScreenDim))
	} catch(e: Exception) {
		// 무시
	}

	val backgroundImage = run {
		// The background image is chosen by the orientation at the moment the view is added: the
		// portrait image for portrait, the other image for every other orientation.
		val orientation = module.context.resources.configuration.orientation

		if(orientation == Configuration.ORIENTATION_PORTRAIT)
			module.dataProvider.globalPrefs.stopwatchBackgroundImagePortrait().get()
		else
			module.dataProvider.globalPrefs.stopwatchBackgroundImage().get()
	}

	module.curtainView.setBackgroundImage(backgroundImage)
}

fun removeCurtainViewFromWindow(module: CurtainModule2) {
	// removeView throws when the view is not attached. Swallowing that lets callers remove the
	// curtain without first checking whether it is shown.
	try {
		val decorView = module.context.applicationContext.windowManager
		decorView.removeView(module.curtainView)
	} catch(e: Exception) {
		// 무시
	}
}

fun startTimer(module: CurtainModule2) {
	// sendEmptyMessage runs the first tick right away. Every later tick is posted by
	// handleMessage.
	if(module.isRunningTimer) return

	module.handler.sendEmptyMessage(325231)
	module.isRunningTimer = true
}

fun stopTimer(module: CurtainModule2) {
	// Cancels the pending tick, then draws the time texts once more so they show the final elapsed
	// time.
	module.handler.removeMessages(325231)
	module.isRunningTimer = false

	updateUIByTimer(module)
}

fun startStopwatchActivity(module: CurtainModule2) {
	val stopwatchIntent = Intent(module.context, StopwatchActivity2::class.java)
		.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

	module.context.startActivity(stopwatchIntent)
}

fun enterToSilentMode(module: CurtainModule2) {
	val audioManager = module.context.audioManager

	// Each setting is captured only when none is saved yet. Without this, re-locking after
	// onClickAllowApp would save the already-silenced state as the user's own setting.
	if(module.savedUserRingerMode < 0)
		module.savedUserRingerMode = audioManager.ringerMode

	// A failure to set the ringer mode is swallowed, so the vibration settings below are still
	// switched off.
	try {
		audioManager.ringerMode = AudioManager.RINGER_MODE_SILENT
	} catch(e: Exception) {
		// 무시
	}

	if(module.savedNotificationVibration < 0)
		module.savedNotificationVibration = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION)

	if(module.savedRingVibration < 0)
		module.savedRingVibration = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER)

	audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF)
	audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF)
}

fun returnFromSilentMode(module: CurtainModule2) {
	val audioManager = module.context.audioManager

	// Each setting falls back to a fixed default when nothing was saved. Its key is removed after
	// restoring, so the next lock captures fresh values. Unlike the silencing step, the ringer
	// restore here is not wrapped in a try.
	val savedRingerMode = module.dataProvider.lockPrefs.savedUserRingerMode().getOr(0)
	audioManager.ringerMode = savedRingerMode
	module.dataProvider.lockPrefs.savedUserRingerMode().remove()

	val savedNotificationVibration = module.dataProvider.lockPrefs.savedNotificationVibration().getOr(AudioManager.VIBRATE_SETTING_ONLY_SILENT)
	audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, savedNotificationVibration)
	module.dataProvider.lockPrefs.savedNotificationVibration().remove()

	val savedRingVibration = module.dataProvider.lockPrefs.savedRingVibration().getOr(AudioManager.VIBRATE_SETTING_ONLY_SILENT)
	audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, savedRingVibration)
	module.dataProvider.lockPrefs.savedRingVibration().remove()
}

fun updateUIByTaskData(module: CurtainModule2, data: CurtainViewData?) {
	// With null data the task-related views keep whatever they showed before.
	if (data == null) return

	val orientation = module.context.resources.configuration.orientation

	module.curtainView.actionTitleText = getActionTitleText(data)

	module.curtainView.isEditAmountButtonShown = isEditAmountShown(data, orientation)
	module.curtainView.amountText = getAmountText(data)

	module.curtainView.doneTimeText = doneTimeText(data, module.dataProvider.stopwatchData)

	module.curtainView.isRelativeLayoutLockShown = isRelativeLayoutLockShown(data, orientation)

	module.curtainView.updateAllowAppListButtonPosition(data)
}

fun updateUIByStopwatchState(module: CurtainModule2, state: StopwatchState) {
	// The save button is hidden only in READY, and the play/pause button shows as selected only in
	// RUNNING.
	module.curtainView.isSaveButtonShown = state != StopwatchState.READY
	module.curtainView.isPlayPauseButtonSelected = StopwatchState.RUNNING == state
}

fun updateUIByTimer(module: CurtainModule2) {
	// Runs on every 10 ms tick. The done-time text is refreshed only when view data exists.
	module.curtainView.currentTimeText = parseSecond(module.dataProvider.stopwatchData.elapsedTimeSecond)

	module.curtainViewData?.let {
		module.curtainView.doneTimeText = doneTimeText(it, module.dataProvider.stopwatchData)
	}
}

private fun getActionTitleText(data: CurtainViewData): String {
	// Non-task modes show a fixed title or the to-do name instead of the task name.
	return when(val viewMode = data.viewMode) {
		is ViewMode.None -> "Ixmero"
		is ViewMode.Task -> viewMode.taskName
		is ViewMode.Todo -> viewMode.todoName
	}
}

/**
 * The edit-amount button appears only in portrait, for the five listed task types, and only when
 * task data exists.
 */
private fun isEditAmountShown(data: CurtainViewData, orientation: Int): Boolean {
	if (data.viewMode !is ViewMode.Task) return false

	val taskData = data.taskData ?: return false

	return when (taskData.taskType) {
		TaskType.total_by_time, TaskType.range_by_time, TaskType.total_by_amount, TaskType.range_by_amount, TaskType.daily -> {
			orientation == Configuration.ORIENTATION_PORTRAIT
		}
		else -> false
	}
}

/**
 * Returns "" whenever any needed figure is missing. Otherwise the total types give text like "3 /
 * 10", and the range types give text like "3 / 10 (1 - 20)".
 */
private fun getAmountText(data: CurtainViewData): String {
	if (data.viewMode !is ViewMode.Task) return ""

	val taskData	= data.taskData ?: return ""
	val taskType	= taskData.taskType

	return when(taskType) {
		TaskType.total_by_time, TaskType.total_by_amount, TaskType.daily -> {
			val doneAmount	= taskData.doneAmount ?: return ""
			val goalAmount	= taskData.expectAmount ?: return ""

			String.format("%d / %d", doneAmount, goalAmount)
		}
		TaskType.range_by_time, TaskType.range_by_amount -> {
			val doneAmount	= taskData.doneAmount ?: return ""
			val goalAmount	= taskData.expectAmount ?: return ""
			val minAmount	= taskData.startPoint ?: return ""
			val maxAmount	= taskData.endPoint ?: return ""

			String.format("%d / %d (%d - %d)", doneAmount, goalAmount, minAmount, maxAmount)
		} else -> ""
	}
}

/**
 * In READY the elapsed time counts as 0, so leftover elapsed seconds are not added on top of the
 * saved total. For example, 3600 done seconds plus 125 elapsed gives 3725, shown as "01:02:05".
 */
private fun doneTimeText(data: CurtainViewData, stopwatchData: StopwatchData): String {
	if (data.viewMode !is ViewMode.Task) return ""

	val taskData = data.taskData ?: return ""

	val elapsedTime			= when(stopwatchData.state) {
		StopwatchState.READY	-> 0
		else					-> stopwatchData.elapsedTimeSecond
	}

	val fullTime = (taskData.doneSecond ?: 0) + elapsedTime

	return parseSecond(fullTime)
}

private fun isRelativeLayoutLockShown(data: CurtainViewData, orientation: Int): Boolean {
	// Shown in every orientation except landscape.
	return orientation != Configuration.ORIENTATION_LANDSCAPE
}

/**
 * Hours are not wrapped at 24: 90000 seconds gives "25:00:00", and 3725 seconds gives 1, 2 and 5,
 * which format as "01:02:05".
 */
fun parseSecond(second: Int): String {
	val hour	= second / 3600
	val minute	= second % 3600 / 60
	val sec		= second % 3600 % 60

	return String.format("%02d:%02d:%02d", hour, minute, sec)
}

private fun getLayoutParams(isScreenDim: Boolean): WindowManager.LayoutParams {
	// The curtain always dims what is behind it and never takes key focus. The screen is kept on
	// only when the dim preference is set.
	val flag = if (isScreenDim) {
		WindowManager.LayoutParams.FLAG_DIM_BEHIND or
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
			WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
	} else {
		WindowManager.LayoutParams.FLAG_DIM_BEHIND or
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
			WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
	}

	// From Android O on, overlays must use TYPE_APPLICATION_OVERLAY. Older versions use
	// TYPE_SYSTEM_ERROR.
	val windowLayoutType = if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
		WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
	} else {
		WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
	}


	// A full-screen, transparent window whose orientation follows the user's rotation setting.
	return WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
		WindowManager.LayoutParams.MATCH_PARENT, windowLayoutType,
		flag, PixelFormat.TRANSPARENT).also {
		it.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
	}

}
