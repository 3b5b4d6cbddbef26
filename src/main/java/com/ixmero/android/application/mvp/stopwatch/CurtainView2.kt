/*
 * Builds the stopwatch curtain screen: the view inflates its layout, and top-level extension
 * functions and properties wrap its child views so callers read and set text, visibility and
 * enabled state without touching the children. User taps are forwarded to the single Listener,
 * wired by setListener from init. Hard-lock state lives only in the chronometer's base, compared
 * with getNowInMillis, so setHardLockMode, the tick handler, isHardLockMode and initViews all read
 * or write that one value. initViews rearranges the layout per orientation and runs again on every
 * configuration change.
 */
package com.ixmero.android.application.mvp.stopwatch

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.draradex.proto.R
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.getNowInMillis
import com.ixmero.android.application.inflate
import com.ixmero.android.application.isShow
import com.ixmero.android.application.setImage
import com.ixmero.android.application.show
import com.ixmero.android.application.toDp
import kotlinx.android.synthetic.main.view_curtain.view.*
import kotlinx.android.synthetic.main.view_curtain.view.chronometer_leftTimeOfLock
import org.jetbrains.anko.onClick

class CurtainView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
	/**
	 * Receives every tap forwarded by setListener; while null, taps are ignored.
	 */
	var listener: Listener? = null

	init {
		// Inflating through a NoActionBar-themed wrapper makes the layout's themed attributes
		// resolve against that theme whatever the host context's theme is.
		inflate(R.layout.view_curtain, context = ContextThemeWrapper(context, R.style.Theme_Ixmero_NoActionBar))

		// A base of 0 lies in the past for any positive clock reading, so isHardLockMode starts
		// false until setHardLockMode stores a later time.
		chronometer_leftTimeOfLock.base = 0

		initViews()
		setListener()
	}

	fun isAlive(): Boolean = ViewCompat.isAttachedToWindow(this)

	/**
	 * True while the stored end time is still ahead of now; the chronometer base doubles as the
	 * lock deadline.
	 */
	fun isHardLockMode(): Boolean = getNowInMillis() < chronometer_leftTimeOfLock.base

	override fun onConfigurationChanged(newConfig: Configuration?) {
		super.onConfigurationChanged(newConfig)

		// Re-applies the orientation-dependent visibility and layout rules and, in portrait,
		// restores the lock UI from the chronometer base.
		initViews()
	}

	/**
	 * One callback per user action on the curtain; onClickConfirmHardLockButton receives the
	 * timeInMillis chosen in the lock-time setting view.
	 */
	interface Listener {
		fun onClickBackButton()

		fun onClickPlayPauseButton()

		fun onClickAllowAppListButton()

		fun onClickAllowApp(packageName: String)

		fun onClickSaveButton()

		fun onClickStartHardLockButton()

		fun onClickConfirmHardLockButton(startTime: Long)
	}
}

fun CurtainView2.setBackgroundImage(bgImagePath: String?) {
    imageView_background.setImage(bgImagePath, R.drawable.gradient_green_background)
}

var CurtainView2.isEditAmountButtonShown: Boolean
    get() = relativeLayout_editAmount.isShow()
    set(value) = relativeLayout_editAmount.show(value)

/**
 * Like the other text getters here, yields an empty string when the TextView holds a CharSequence
 * that is not a String, such as styled text.
 */
var CurtainView2.actionTitleText: String
    get() = textView_curtain_actionbar_title.text as? String ?: ""
    set(value) {
        textView_curtain_actionbar_title.text = value
    }

var CurtainView2.amountText: String
    get() = textView_curtain_amount.text as? String ?: ""
    set(value) {
        textView_curtain_amount.text = value
    }

var CurtainView2.backButtonAlpha: Float
    get() = view_curtain_actionbar_backpressed.alpha
    set(value) {
        view_curtain_actionbar_backpressed.alpha = value
    }

var CurtainView2.currentTimeText: String
    get() = textView_curtain_currentTime.text as? String ?: ""
    set(value) {
        textView_curtain_currentTime.text = value
    }

var CurtainView2.doneTimeText: String
    get() = textView_curtain_doneTime.text as? String ?: ""
    set(value) {
        textView_curtain_doneTime.text = value
    }
var CurtainView2.dialogMessageText: String
    get() = this.textView_dialog_message.text as? String ?: ""
    set(value) {
        this.textView_dialog_message.text = value
    }

var CurtainView2.hardLockLeftTimeChronometerText: String
    get() = chronometer_leftTimeOfLock.text as? String ?: ""
    set(value) {
        chronometer_leftTimeOfLock.text = value
    }

/**
 * The same value isHardLockMode reads; writing it directly moves the lock deadline without
 * starting or stopping the chronometer.
 */
var CurtainView2.hardLockLeftTimeChronometerBase: Long
    get() = chronometer_leftTimeOfLock.base
    set(value) {
        chronometer_leftTimeOfLock.base = value
    }

var CurtainView2.isBackButtonEnabled: Boolean
    get() = view_curtain_actionbar_backpressed.isEnabled
    set(value) {
        view_curtain_actionbar_backpressed.isEnabled = value
    }

var CurtainView2.isDialogShown: Boolean
    get() = layout_dialog.isShow()
    set(value) {
        layout_dialog.show(value)
    }

/**
 * Setting true reloads the allowed-app list before the container appears; hiding does no reload.
 */
var CurtainView2.isLayoutAllowShown: Boolean
    get() = layout_allows.isShow()
    set(value) {
        if (value) {
            allowAppsView.reloadAllowApps()
        }
        layout_allows.show(value)
    }

var CurtainView2.isPlayPauseButtonSelected: Boolean
    get() = imageView_curtain_playPause.isSelected
    set(value) {
        imageView_curtain_playPause.isSelected = value
    }

var CurtainView2.isRelativeLayoutLockShown: Boolean
    get() = relativeLayout_lock.isShow()
    set(value) {
        relativeLayout_lock.show(value)
    }

var CurtainView2.isSaveButtonShown: Boolean
    get() = view_curtain_actionbar_save.isShow()
    set(value) {
        view_curtain_actionbar_save.show(value)
    }

fun CurtainView2.initViews() {
    // Params of any other type leave the lock-mode text where the layout put it.
    val lockModeContainerParams = linearLayout_lockmodeText.layoutParams as? RelativeLayout.LayoutParams
    lockModeContainerParams?.apply {

        // Android O and later pin the lock-mode text to the bottom of its parent, earlier versions
        // to the top; repeating this on each call sets the same rule again.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            else -> {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
        }
        linearLayout_lockmodeText.layoutParams = this
    }
    when (resources.configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> {
            // Landscape hides the edit, lock and countdown controls; refreshUIForLock is not
            // called here, so the chronometer stays hidden even during a hard lock.
            relativeLayout_editAmount.show(false)
            relativeLayout_editTime.show(false)
            relativeLayout_lock.show(false)
            textView_lock.show(false)
            chronometer_leftTimeOfLock.show(false)
            imageView_curtain_playPause.run {
                (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    // A subject of 0 clears CENTER_IN_PARENT so the button only centers
                    // horizontally and sits 151dp from the top; the portrait branch reverses both
                    // rules.
                    addRule(RelativeLayout.CENTER_IN_PARENT, 0)
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    setMargins(leftMargin, 151.toDp().toInt(), rightMargin, bottomMargin)
                    layoutParams = this
                }
            }
            textView_curtain_currentTime.run {
                (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    // Clearing the ABOVE rule lets the 86dp top margin place the time from the top
                    // instead of against the guideline.
                    addRule(RelativeLayout.ABOVE, 0)
                    setMargins(leftMargin, 86.toDp().toInt(), rightMargin, bottomMargin)
                    layoutParams = this
                }
            }
        }

        else -> {
            // Edit-amount visibility is not restored here; updateAllowAppListButtonPosition
            // decides it from the task type.
            relativeLayout_editTime.show(true)
            relativeLayout_lock.show(true)
            textView_lock.show(true)
            imageView_curtain_playPause.run {
                (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                    setMargins(leftMargin, 0, rightMargin, bottomMargin)
                    layoutParams = this
                }
            }
            textView_curtain_currentTime.run {
                (layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    addRule(RelativeLayout.ABOVE, R.id.guideline)
                    setMargins(leftMargin, 0, rightMargin, 20.toDp().toInt())
                    layoutParams = this
                }
            }
            // Restores the lock icon, label, countdown visibility and back-button state that
            // landscape may have hidden.
            refreshUIForLock(isHardLockMode())
        }
    }
}


fun CurtainView2.setHardLockMode(leftTimeMiliSecond: Long) {
    // The tick handler and isHardLockMode compare this value with getNowInMillis, so it acts as
    // the moment the lock ends rather than a remaining duration.
    chronometer_leftTimeOfLock.base = leftTimeMiliSecond
    // Starting makes the tick handler in setListener refresh the countdown text each tick and lift
    // the lock once the end time passes.
    chronometer_leftTimeOfLock.start()
    refreshUIForLock(true)
}

fun CurtainView2.unsetHardLockMode() {
    // The base is left unchanged, so isHardLockMode turns false only once the stored time has
    // passed.
    chronometer_leftTimeOfLock.stop()
    refreshUIForLock(false)
}

fun CurtainView2.setListener() {
    view_curtain_actionbar_backpressed.onClick { listener?.onClickBackButton() }
    view_curtain_actionbar_save.onClick { listener?.onClickSaveButton() }
    textView_lock.onClick { listener?.onClickStartHardLockButton() }
    lockTimeSettingView.onClickCancel = { lockTimeSettingView.hide() }
    // Each confirmation replaces the confirm button's click listener, so the button captures only
    // the latest timeInMillis, forwards it to the listener and closes the confirmation.
    lockTimeSettingView.onClickConfirm = { timeInMillis, hour, minute, second ->
        textView_lockConfirmMessage.text = context.getString(R.string.message_do_you_really_lock, hour, minute, second)
        layout_confirmLock.show(true)
        button_lockConfirm.setOnClickListener {
            listener?.onClickConfirmHardLockButton(timeInMillis)
            layout_confirmLock.show(false)
        }
    }

    button_lockCancel.onClick {
        layout_confirmLock.show(false)
    }
    imageView_curtain_playPause.onClick { listener?.onClickPlayPauseButton() }
    relativeLayout_lock.onClick { listener?.onClickAllowAppListButton() }
    allowAppsView.onClickAppOfAllows = { allowApp -> listener?.onClickAllowApp(allowApp) }
    // Confirming the message dialog only hides it; no listener callback is made.
    button_dialogConfirm.onClick { isDialogShown = false }

    chronometer_leftTimeOfLock.setOnChronometerTickListener {
        // 이타이밍에 락 모드가 강제 해제되는것을 처리하면 됩니다.

        if (it.base < getNowInMillis()) unsetHardLockMode()

        // Example: a base 3,725,000 ms ahead of now gives 3725 s, so hour 1, minute 2, second 5
        // and the text "01:02:05" after the label.
        val leftTime = ((it.base - getNowInMillis()) / 1000).toInt()
        val second = leftTime % 60
        val minute = leftTime / 60 % 60
        val hour = leftTime / 3600
        val leftTimeString = String.format("%02d:%02d:%02d", hour, minute, second)

        it.text = context.getString(R.string.label_leftTimeOfLock) + " " + leftTimeString
    }


}

fun CurtainView2.updateAllowAppListButtonPosition(viewData: CurtainViewData) {
    // Does nothing when taskData or its taskType is null.
    viewData.taskData?.taskType?.apply {
        when (this) {
            // Time and check tasks hide the edit-amount row; other types show it and stack the
            // lock row above it.
            TaskType.time, TaskType.check -> {
                relativeLayout_editAmount.show(false)
            }
            else -> {
                relativeLayout_editAmount.show(true)
                (relativeLayout_lock.layoutParams as? RelativeLayout.LayoutParams)?.run {
                    addRule(RelativeLayout.ABOVE, R.id.relativeLayout_editAmount)
                    relativeLayout_lock.layoutParams = this
                }
            }
        }
    }
}

/**
 * Hidden again by the cancel callback set in setListener or by hideLockTimeSettingView.
 */
fun CurtainView2.showLockTimeSettingView() {
    lockTimeSettingView.show()
}

fun CurtainView2.hideLockTimeSettingView() {
    lockTimeSettingView.hide()
}

private fun CurtainView2.refreshUIForLock(isLocked: Boolean) {
    if (isLocked) {
        textView_lock.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_stopwatch_lock_on, 0, 0, 0)
        textView_lock.text = context.getString(R.string.label_runningAbsoluteLock)

        // Countdown visibility changes only in portrait, since initViews keeps the chronometer
        // hidden in landscape.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            chronometer_leftTimeOfLock.show(true)
        }

        // While locked the back button is disabled and dimmed to half opacity; unlocking restores
        // both.
        view_curtain_actionbar_backpressed.isEnabled = false
        view_curtain_actionbar_backpressed.alpha = 0.5f
    } else {
        textView_lock.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_stopwatch_lock, 0, 0, 0)
        textView_lock.text = context.getString(R.string.label_absolute_lock_setting)
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            chronometer_leftTimeOfLock.show(false)
        }

        view_curtain_actionbar_backpressed.isEnabled = true
        view_curtain_actionbar_backpressed.alpha = 1.0f
    }
}
