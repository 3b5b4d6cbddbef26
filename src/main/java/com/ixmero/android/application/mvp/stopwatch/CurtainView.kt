/*
 * Renders a full-screen stopwatch curtain that is added to and removed from the application window
 * manager. It shows one stopwatch item and an optional timed lock. The owner pushes item state in
 * through refreshView, while user actions leave the view as Otto events that carry the view, so
 * subscribers can check isAttached or call destroyView. The lock end time lives only in the
 * chronometer base: a base later than nowInMillis means locked, and lock, unLock, the tick
 * listener and refresh all read or write it. refresh re-applies the orientation and SDK dependent
 * layout rules at construction and on every configuration change.
 */
package com.ixmero.android.application.mvp.stopwatch

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat

import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.inflate
import com.ixmero.android.application.isShow
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState
import com.ixmero.android.application.nowInMillis
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.preference.LockPrefs_
import com.ixmero.android.application.setImage
import com.ixmero.android.application.show
import com.ixmero.android.application.toDp

import kotlinx.android.synthetic.main.view_curtain.view.*

import org.jetbrains.anko.onClick
import org.jetbrains.anko.windowManager

class CurtainView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Latest item pushed by refreshView. It is null until then, and refresh treats null like a
     * stopped item, so the save button stays hidden.
     */
    var stopwatcItem: StopwatchService1.StopwatchItem? = null
    /**
     * Counts taps on the lock label while a lock runs. It is reset to zero only when it reaches
     * the stored unlock limit.
     */
    var countOfLock = 0
    private val globalPrefs by lazy { GlobalPrefs_(context) }
    private val lockPrefs by lazy { LockPrefs_(context) }
    init {
        // Inflates with a themed wrapper, so the layout gets the no-action-bar theme whatever the
        // caller's context is. A base of 0 lies before nowInMillis, so the view starts unlocked.
        inflate(R.layout.view_curtain, context = ContextThemeWrapper(context, R.style.Theme_Ixmero_NoActionBar))

        chronometer_leftTimeOfLock.base = 0
        setListener()
        refresh()
    }
    /**
     * Each event class with destroyView wraps this view, so a subscriber can tear the curtain down
     * through die and check isAttached first.
     */
    class OnUnLockEvent(val view: CurtainView) : OttoUtil.Event {
        fun destroyView() = view.die()
        fun isAttached() = view.isAlive
    }
    class OnLockEvent(val view: CurtainView, val timeInMillis: Long) : OttoUtil.Event {
        fun destroyView() = view.die()
        fun isAttached() = view.isAlive
    }
    class OnBackpressedEvent(val view: CurtainView) : OttoUtil.Event {
        fun destroyView() = view.die()
        fun isAttached() = view.isAlive
    }
    class OnSaveEvent(val view: CurtainView) : OttoUtil.Event {
        fun destroyView() = view.die()
        fun isAttached() = view.isAlive
    }
    /**
     * Has no teardown helpers; it only tells subscribers that play or pause was tapped.
     */
    class OnPlayOrPauseEvent(val view: CurtainView) : OttoUtil.Event

    /**
     * timeInMillis is the lock end time. It is stored as the chronometer base, so the tick
     * listener can count down to it and unlock once it passes.
     */
    internal fun lock(timeInMillis: Long) {
        chronometer_leftTimeOfLock.base = timeInMillis
        chronometer_leftTimeOfLock.start()
        refreshUIForLock(true)
    }

    /**
     * Formats whole seconds as hours, minutes and seconds, two digits each; for example 3725 gives
     * 01:02:05. Hours are not wrapped at 24.
     */
    private fun parseSecond(seconds: Int): String {
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }
    private fun refresh() {
        // On Android O and later the lock-mode text is pinned to the bottom of its parent; on
        // earlier versions it is pinned to the top.
        val lp = linearLayout_lockmodeText.layoutParams as? RelativeLayout.LayoutParams
        lp?.run {
            if(Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            else addRule(RelativeLayout.ALIGN_PARENT_TOP)
            linearLayout_lockmodeText.layoutParams = this
        }
        refreshBackgroundImage()
        when {
            // The elvis operator binds tighter than ==, so a null item compares as STOPPED and
            // save is hidden.
            stopwatcItem?.state ?: StopwatchState.STOPPED == StopwatchState.STOPPED -> view_curtain_actionbar_save.show(false)
            else -> view_curtain_actionbar_save.show(true)
        }
        // Landscape hides the editing and lock controls and moves play or pause from the centre to
        // 151dp below the top. addRule with 0 clears a rule.
        if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            relativeLayout_editAmount.show(false)
            relativeLayout_editTime.show(false)
            relativeLayout_lock.show(false)
            textView_lock.show(false)
            chronometer_leftTimeOfLock.show(false)
            val btnLp = imageView_curtain_playPause.layoutParams as? RelativeLayout.LayoutParams
            btnLp?.run {
                addRule(RelativeLayout.CENTER_IN_PARENT, 0)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                setMargins(leftMargin, 151.toDp().toInt(), rightMargin, bottomMargin)
                imageView_curtain_playPause.layoutParams = this
            }
            val lp = textView_curtain_currentTime.layoutParams as? RelativeLayout.LayoutParams
            lp?.run {
                addRule(RelativeLayout.ABOVE, 0)
                setMargins(leftMargin, 86.toDp().toInt(), rightMargin, bottomMargin)
                textView_curtain_currentTime.layoutParams = this
            }
        }
        else {
            relativeLayout_editTime.show(true)
            relativeLayout_lock.show(true)
            textView_lock.show(true)
            if(stopwatcItem != null) {
                // Tasks that are neither time nor check based need the amount editor
                when(stopwatcItem?.taskType) {
                    TaskType.time, TaskType.check -> { }
                    else -> {
                        if(!relativeLayout_editAmount.isShow()) {
                            relativeLayout_editAmount.show(true)
                            // The lock row is anchored above the amount editor only when that
                            // editor first appears; the isShow check keeps this from repeating on
                            // every refresh.
                            val lp = relativeLayout_lock.layoutParams as? RelativeLayout.LayoutParams
                            lp?.run {
                                addRule(RelativeLayout.ABOVE, R.id.relativeLayout_editAmount)
                                relativeLayout_lock.layoutParams = this
                            }
                        }
                    }
                }
            }
            // Portrait undoes the landscape placement: play or pause goes back to the centre with
            // no top margin, and current time sits above the time editor with 20dp below it.
            val btnLp = imageView_curtain_playPause.layoutParams as? RelativeLayout.LayoutParams
            btnLp?.run {
                addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
                addRule(RelativeLayout.CENTER_IN_PARENT)
                setMargins(leftMargin, 0, rightMargin, bottomMargin)
                imageView_curtain_playPause.layoutParams = this
            }
            val lp = textView_curtain_currentTime.layoutParams as? RelativeLayout.LayoutParams
            lp?.run {
                addRule(RelativeLayout.ABOVE, R.id.relativeLayout_editTime)
                setMargins(leftMargin, 0, rightMargin, 20.toDp().toInt())
                textView_curtain_currentTime.layoutParams = this
            }
            // Restores the lock visuals after rotation, since a base still in the future means a
            // lock is running.
            refreshUIForLock(chronometer_leftTimeOfLock.base > nowInMillis)
        }
    }
    private fun refreshBackgroundImage() {
        // Portrait and landscape read separate background preferences; the gradient drawable is
        // passed to setImage along with the stored id.
        val backgroundId = if(context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) globalPrefs.stopwatchBackgroundImagePortrait().get() else globalPrefs.stopwatchBackgroundImage().get()
        imageView_background.setImage(backgroundId, R.drawable.gradient_green_background)
    }
    private fun refreshUIForLock(isLock: Boolean) {
        if(isLock) {
            textView_lock.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_stopwatch_lock_on, 0, 0, 0)
            textView_lock.text = context.getString(R.string.label_runningAbsoluteLock)
            // The countdown appears only in portrait, because refresh hides it in landscape.
            if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) chronometer_leftTimeOfLock.show(true)
            // While locked, the back button is disabled and dimmed to half opacity, so the curtain
            // cannot be dismissed through it.
            view_curtain_actionbar_backpressed.isEnabled = false
            view_curtain_actionbar_backpressed.alpha = 0.5f
        }
        else {
            textView_lock.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_stopwatch_lock, 0, 0, 0)
            textView_lock.text = context.getString(R.string.label_absolute_lock_setting)
            if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) chronometer_leftTimeOfLock.show(false)
            view_curtain_actionbar_backpressed.isEnabled = true
            view_curtain_actionbar_backpressed.alpha = 1f
        }
    }

    private fun setListener() {
        view_curtain_actionbar_backpressed.onClick {
            OttoUtil.getInstance().post(OnBackpressedEvent(this))
            die()
            Log.e("ixmero >>>>", "curtain view >>>> view_curtain_actionbar_backpressed")
        }
        view_curtain_actionbar_save.onClick {
            OttoUtil.getInstance().post(OnSaveEvent(this))
            Log.e("ixmero >>>>", "curtain view >>>> view_curtain_actionbar_save")
        }
        textView_lock.onClick {
            // A base before now means no lock is running, so a tap opens the lock time picker
            // instead of counting toward an unlock.
            if(chronometer_leftTimeOfLock.base < nowInMillis) lockTimeSettingView.show()
            else {
                // While locked, enough taps release the lock; the required count then doubles
                countOfLock ++
                if(countOfLock > 10) {
                    // From the eleventh tap on, the countdown text also shows how many taps
                    // remain, until the next chronometer tick rewrites it. With a limit of 20,
                    // taps 11 through 19 show 9 down to 1.
                    chronometer_leftTimeOfLock.text = context.getString(R.string.label_leftTimeOfLock) + " " + parseSecond(((chronometer_leftTimeOfLock.base - nowInMillis) / 1000).toInt()) + "\n" + context.getString(R.string.message_aLetftNumberForUnLock, lockPrefs.countOfUnLock().get() - countOfLock)
                }
                val limit = lockPrefs.countOfUnLock().get()
                if(limit == countOfLock) {
                    // Reaching the limit doubles the stored limit, capped at 1000; for example 20
                    // becomes 40. The posted OnLockEvent carries the current time, so subscribers
                    // get a lock end that has already passed.
                    lockPrefs.countOfUnLock().put(Math.min(countOfLock * 2, 1000))
                    countOfLock = 0
                    OttoUtil.getInstance().post(OnLockEvent(this, nowInMillis))
                    // Setting the base to now makes later base < nowInMillis checks treat the view
                    // as unlocked.
                    chronometer_leftTimeOfLock.base = nowInMillis
                    unLock()
                    textView_dialog_message.text = context.getString(R.string.message_unlockDialog)
                    layout_dialog.show(true)
                }
            }
            Log.e("ixmero >>>>", "curtain view >>>> textView_lock")
        }
        relativeLayout_lock.onClick {
            // Opens the list of allowed apps that can be launched from the curtain.
            layout_allows.show(true)
            Log.e("ixmero >>>>", "curtain view >>>> relativeLayout_lock")
        }
        imageView_curtain_playPause.onClick {
            OttoUtil.getInstance().post(OnPlayOrPauseEvent(this))
            Log.e("ixmero >>>>", "curtain view >>>> imageView_curtain_playPause")
        }
        button_lockCancel.onClick {
            layout_confirmLock.show(false)
            Log.e("ixmero >>>>", "curtain view >>>> button_lockCancel")
        }
        button_dialogConfirm.onClick {
            layout_dialog.show(false)
            Log.e("ixmero >>>>", "curtain view >>>> button_dialogConfirm")
        }
        // Each confirm replaces the confirm button's listener, so only the most recently picked
        // time is locked in. h, m and s feed only the confirmation message.
        lockTimeSettingView.onClickConfirm = { timeInMillis, h, m, s ->
            textView_lockConfirmMessage.text = context.getString(R.string.message_do_you_really_lock, h, m, s)
            layout_confirmLock.show(true)
            button_lockConfirm.setOnClickListener {
                // Subscribers hear of the lock before the view applies it locally through lock.
                OttoUtil.getInstance().post(OnLockEvent(this, timeInMillis))
                lockTimeSettingView.hide()
                layout_confirmLock.show(false)
                lock(timeInMillis)
                Log.e("ixmero >>>>", "curtain view >>>> button_lockConfirm.setOnClickListener")
            }
            Log.e("ixmero >>>>", "curtain view >>>> lockTimeSettingView.onClickConfirm")
        }
        lockTimeSettingView.onClickCancel = {
            lockTimeSettingView.hide()
            Log.e("ixmero >>>>", "curtain view >>>> lockTimeSettingView.onClickCancel")
        }
        // it is a package name. The curtain is removed only if that package has a launch intent
        // and was started.
        allowAppsView.onClickAppOfAllows = {
            val launchIntent = context.packageManager.getLaunchIntentForPackage(it)
            if(launchIntent != null) {
                context.startActivity(launchIntent)
                die()
            }
            Log.e("ixmero >>>>", "curtain view >>>> allowAppsView.onClickAppOfAllows")
        }
        chronometer_leftTimeOfLock.setOnChronometerTickListener {
            // Once the end time passes, the chronometer stops and the unlocked visuals return; the
            // text is still written on this final tick.
            if(it.base < nowInMillis) unLock()
            it.text = context.getString(R.string.label_leftTimeOfLock) + " " + parseSecond(((it.base - nowInMillis) / 1000).toInt())
            Log.e("ixmero >>>>", "curtain view >>>> chronometer_leftTimeOfLock.setOnChronometerTickListener")
        }
    }

    private fun unLock() {
        chronometer_leftTimeOfLock.stop()
        refreshUIForLock(false)
    }

    fun die() {
        // Removes through the application context's window manager. The IllegalArgumentException
        // thrown for a view that is not attached is ignored, so die can run again, for example
        // through destroyView after the back button already removed the view.
        try {
            (context.applicationContext).windowManager.removeView(this)
        }
        catch(e: IllegalArgumentException) { }
    }
    /**
     * Backs every event's isAttached; it turns false once die has removed the view.
     */
    val isAlive: Boolean get() = ViewCompat.isAttachedToWindow(this)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation changes which layout rules and which background apply, so the whole layout is
        // rebuilt.
        refresh()
    }


    fun refreshView(item: StopwatchService1.StopwatchItem, timeInMillis: Long) {
        stopwatcItem = item
        when {
            // Visibility is toggled only when it must change, unlike refresh, which always sets
            // it.
            item.state == StopwatchState.STOPPED && view_curtain_actionbar_save.isShow() -> view_curtain_actionbar_save.show(false)
            item.state != StopwatchState.STOPPED && !view_curtain_actionbar_save.isShow() -> view_curtain_actionbar_save.show(true)
        }
        stopwatcItem?.run {
            when(taskType) {
                TaskType.time, TaskType.check -> { }
                else -> {
                    if(!relativeLayout_editAmount.isShow()) {
                        relativeLayout_editAmount.show(true)
                        val lp = relativeLayout_lock.layoutParams as? RelativeLayout.LayoutParams
                        lp?.run {
                            addRule(RelativeLayout.ABOVE, R.id.relativeLayout_editAmount)
                            relativeLayout_lock.layoutParams = this
                        }
                    }
                }
            }
        }
        setPlayPauseButtonState(item.state)
        textView_curtain_actionbar_title.text = item.taskName
        when {
            // Amount text is written only while its view is shown; range tasks also show the start
            // and end points.
            textView_curtain_amount.isShow() -> {
                when(item.taskType) {
                    TaskType.range_by_amount, TaskType.range_by_time -> textView_curtain_amount.text = String.format("%d / %d (%d - %d) %s", item.doneAmount, item.expectAmount, item.startPoint, item.endPoint, item.unit)
                    else -> textView_curtain_amount.text = String.format("%d / %d %s", item.doneAmount, item.expectAmount, item.unit)
                }
            }
        }
        // Total time adds the already saved seconds to the running segment; for example 3600 plus
        // 125 gives 01:02:05.
        if(textView_curtain_doneTime.isShow()) textView_curtain_doneTime.text = parseSecond(item.doneSecond + item.currentSecond)
        textView_curtain_currentTime.text = parseSecond(item.currentSecond)

        // Work happens only when the pushed end time differs from the base, so repeated pushes of
        // the same time do not restart the chronometer. A time that has already passed unlocks
        // instead.
        if(timeInMillis != chronometer_leftTimeOfLock.base)
            if(timeInMillis < nowInMillis) unLock()
            else lock(timeInMillis)
    }
    fun setPlayPauseButtonState(state: StopwatchState) {
        // Selected only for RUNNING; every other state shows the unselected image.
        imageView_curtain_playPause.isSelected = StopwatchState.RUNNING == state
    }
}
