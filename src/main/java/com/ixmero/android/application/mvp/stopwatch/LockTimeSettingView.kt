/*
 * Lets the user pick a lock time of day on three pickers and shows a live countdown to it. Each
 * picker change and each chronometer tick calls setTextSwitcher. That method rebuilds the target
 * time in the shared calendar from the pickers and splits the time left into the hour, min and
 * second fields. show seeds the pickers with now plus ten minutes, attaches the picker listeners
 * and starts the chronometer, and hide undoes all three. Confirm hands the target time and the
 * countdown parts to onClickConfirm.
 */
package com.ixmero.android.application.mvp.stopwatch

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.TextView

import com.ixmero.android.application.inflate
import com.ixmero.android.application.nowInMillis
import com.ixmero.android.application.show

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.jetbrains.anko.onClick

import net.simonvt.numberpicker.NumberPicker

import com.draradex.proto.R

class LockTimeSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Formats the current time for the date text view, using a pattern taken from a string
     * resource.
     */
    val dateFormat by lazy {
        SimpleDateFormat(context.getString(R.string.format_currentTime_a_hh_mm), Locale.getDefault())
    }
    /**
     * Holds the target lock time: show and setTextSwitcher overwrite it, and the confirm button
     * reads its timeInMillis.
     */
    private val calendar by lazy {
        Calendar.getInstance()
    }
    /**
     * Time left until the target, split up by setTextSwitcher; for 3725 seconds left these become
     * 1, 2 and 5.
     */
    var hour = 0L
    var min = 0L
    var second = 0L

    /**
     * Receives the target time in epoch milliseconds plus the countdown parts; the default does
     * nothing.
     */
    var onClickConfirm: (setTime: Long, hour: Long, min: Long, second: Long) -> Unit = {_, _, _, _ ->}
    var onClickCancel: () -> Unit = {}

    init {
        inflate(R.layout.view_lock_setting_time)
        // initPickers later replaces these labels with the morning and afternoon string resources.
        findViewById<NumberPicker>(R.id.numberPicker_other).displayedValues = arrayOf("AM", "PM")
        initPickers()
        findViewById<Button>(R.id.button_confirm).onClick {
            onClickConfirm(calendar.timeInMillis, hour, min, second)
        }
        findViewById<Button>(R.id.button_cancel).onClick {
            onClickCancel()
        }
        // Recomputing on every tick keeps the countdown current even while the pickers stay still.
        findViewById<Chronometer>(R.id.chronometer_duration).setOnChronometerTickListener {
            setTextSwitcher()
        }

    }

    /**
     * Called only from show, after the pickers are seeded, so no listener exists while the seed
     * values are set.
     */
    private fun addPickerListener() {
        findViewById<NumberPicker>(R.id.numberPicker_hour).setOnValueChangedListener { picker, oldVal, newVal -> setTextSwitcher() }
        findViewById<NumberPicker>(R.id.numberPicker_minute).setOnValueChangedListener { picker, oldVal, newVal -> setTextSwitcher() }
        findViewById<NumberPicker>(R.id.numberPicker_other).setOnValueChangedListener { picker, oldVal, newVal -> setTextSwitcher() }
    }

    private fun initPickers() {
        val formatter = TimeFormatter()
        with(findViewById<NumberPicker>(R.id.numberPicker_hour)) {
            minValue = 1
            maxValue = 12
            // Converts the 24-hour clock to the 12-hour picker: 0 gives 12, 1 to 12 stay as they
            // are, and 13 to 23 lose 12, so 15 gives 3.
            val nowHour = calendar[Calendar.HOUR_OF_DAY]
            val displayHour = nowHour - 12
            // Midnight is shown as 12 on the 12-hour picker
            value = if (nowHour == 0) 12 else if (displayHour <= 0) nowHour else displayHour
            setFormatter(formatter)
        }
        with(findViewById<NumberPicker>(R.id.numberPicker_minute)) {
            minValue = 0
            maxValue = 59
            value = calendar[Calendar.MINUTE]
            setFormatter(formatter)
        }
        with(findViewById(R.id.numberPicker_other) as NumberPicker) {
            displayedValues = arrayOf(context.getString(R.string.label_morning), context.getString(R.string.label_aftermoon))
            minValue = 0
            maxValue = 1
            // Index 0 is morning and 1 is afternoon, the same test setTextSwitcher uses to decide
            // whether to add 12 hours.
            value = if (calendar[Calendar.HOUR_OF_DAY] < 12) 0 else 1
            setFormatter(formatter)
        }
        // Fills the countdown once so the view is not blank before the first tick.
        setTextSwitcher()
    }
    private fun removePickerListener() {
        findViewById<NumberPicker>(R.id.numberPicker_hour).setOnValueChangedListener(null)
        findViewById<NumberPicker>(R.id.numberPicker_minute).setOnValueChangedListener(null)
        findViewById<NumberPicker>(R.id.numberPicker_other).setOnValueChangedListener(null)
    }

    /**
     * Hides the parent view rather than this view, detaches the picker listeners and stops the
     * countdown ticks.
     */
    fun hide() {
        (parent as? View)?.show(false)
        removePickerListener()
        findViewById<Chronometer>(R.id.chronometer_duration).apply {
            stop()
        }
    }


    /**
     * Builds today's date at the picked time with seconds zeroed. hour % 12 maps 12 to 0 before
     * the afternoon offset is added, so 12 with morning gives 00:00 and 2 with afternoon gives
     * 14:00.
     */
    fun setTextSwitcher() {
        val hour = findViewById<NumberPicker>(R.id.numberPicker_hour).value
        val minute = findViewById<NumberPicker>(R.id.numberPicker_minute).value
        calendar.apply {
            timeInMillis = nowInMillis
            set(Calendar.SECOND, 0)
            set(Calendar.HOUR_OF_DAY, hour % 12 + (if (findViewById<NumberPicker>(R.id.numberPicker_other).value == 0) 0 else 12))
            set(Calendar.MINUTE, minute)
            // A time already passed today means the same time tomorrow
            if (timeInMillis < nowInMillis) add(Calendar.DAY_OF_MONTH, 1)
        }
        (findViewById<TextView>(R.id.textView_dateTime)).apply {
            // Shows the current time, not the target.
            text = dateFormat.format(nowInMillis)
        }
        calendar.apply {
            // Whole seconds left, rounded down by integer division.
            val subSecond = (timeInMillis - nowInMillis) / 1000
            // Qualified because the local hour read from the picker shadows the field.
            this@LockTimeSettingView.hour = subSecond / (60 * 60)
            min = (subSecond % (60 * 60)) / 60
            this@LockTimeSettingView.second = subSecond % (60)
        }

        findViewById<Chronometer>(R.id.chronometer_duration).apply {
            text = context.getString(R.string.format_aLetfTime_toLock, this@LockTimeSettingView.hour, min, second)
        }
    }

    /**
     * Seeds the pickers with the time ten minutes from now, then shows the parent, listens for
     * changes and starts ticking. Each tick recomputes the target from the pickers.
     */
    fun show() {
        calendar.apply {
            timeInMillis = nowInMillis
            add(Calendar.MINUTE, 10)
        }
        val nowHour = calendar[Calendar.HOUR_OF_DAY]
        val nowMinute = calendar[Calendar.MINUTE]
        findViewById<NumberPicker>(R.id.numberPicker_minute).value = nowMinute
        findViewById<NumberPicker>(R.id.numberPicker_hour).value = if (nowHour == 0) 12 else if (nowHour - 12 <= 0) nowHour else nowHour - 12
        findViewById<NumberPicker>(R.id.numberPicker_other).value = if (nowHour >= 12) 1 else 0
        (parent as? View)?.show(true)
        addPickerListener()
        findViewById<Chronometer>(R.id.chronometer_duration).apply {
            start()
        }

    }

    /**
     * Zero-pads picker numbers to two digits, so 5 shows as 05.
     */
    private class TimeFormatter : NumberPicker.Formatter {
        override fun format(value: Int) = String.format("%02d", value)
    }
}
