/*
 * Builds a date chooser from three NumberPickers for year, month and day, and keeps one Calendar
 * in step with whatever they show. Years run from 100 years ago up to the current year. The
 * current year offers months only up to the current month, and that month offers days only up to
 * today, so no future date can be picked. The title, year, month and day setters and the picker
 * listeners all write into the shared calendar, which is put back to day 1 before its year or
 * month changes. Only user changes on a picker call onChangeContent, with the picked date as epoch
 * milliseconds.
 */
package com.ixmero.android.application.mvp.counseling.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import java.util.Calendar
import net.simonvt.numberpicker.NumberPicker

class DateSpineerView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context!!, attrs, defStyleAttr) {


    /**
     * The selected date; its time of day stays at the moment the view was built, so that time is
     * part of every value sent to onChangeContent.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Today's year, 1-based month and day are read once at construction and act as the upper
     * limits for the pickers.
     */
    private val yearOfToday = calendar.get(Calendar.YEAR)
    private val monthOfToday = calendar.get(Calendar.MONTH)+1
    private val dayOfToday = calendar.get(Calendar.DAY_OF_MONTH)

    var title: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.textView_title).text = field
        }

    /**
     * Moves the year picker and the calendar, then works out the month and day limits from the new
     * year and the month picker's current value; it does not call onChangeContent.
     */
    var year: Int = 0
        set(value) {
            field = value
            findViewById<NumberPicker>(R.id.yearPicker).value = field
            calendar.set(Calendar.YEAR, value)

            if (field == findViewById<NumberPicker>(R.id.yearPicker).maxValue) {
                findViewById<NumberPicker>(R.id.monthPicker).maxValue = monthOfToday
            } else {
                findViewById<NumberPicker>(R.id.monthPicker).maxValue = 12
            }

            // Outside the current month the day limit is the calendar's month length, written only
            // when it differs, e.g. 28 for month 2 of a non-leap year.
            if (findViewById<NumberPicker>(R.id.monthPicker).value == monthOfToday && yearOfToday == field) {
                findViewById<NumberPicker>(R.id.dayPicker).maxValue = dayOfToday
            } else if (findViewById<NumberPicker>(R.id.dayPicker).maxValue != calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                findViewById<NumberPicker>(R.id.dayPicker).maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            }
        }

    var month: Int = 9
        set(value) {
            // The day is put back to 1 before the month changes so that a day past the end of the
            // new month cannot roll the calendar forward: day 31 moved to month 2 would land in
            // month 3, and getActualMaximum would then give 31 instead of 28 or 29.
            field = value
            findViewById<NumberPicker>(R.id.monthPicker).value = field
            // the picker shows months 1..12, Calendar.MONTH is zero-based
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.MONTH, value - 1)

            if (field == monthOfToday && yearOfToday == findViewById<NumberPicker>(R.id.yearPicker).value) {
                findViewById<NumberPicker>(R.id.dayPicker).maxValue = dayOfToday
            } else if (findViewById<NumberPicker>(R.id.dayPicker).maxValue != calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                findViewById<NumberPicker>(R.id.dayPicker).maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            }
            // Once the day limit is settled, the calendar takes the day the picker shows, so it
            // ends on the displayed date.
            calendar.set(Calendar.DAY_OF_MONTH, findViewById<NumberPicker>(R.id.dayPicker).value)

        }

    /**
     * Writes the day into the picker and calendar without checking it against the month length or
     * today's limit.
     */
    var day: Int = 1
        set(value) {
            field = value
            findViewById<NumberPicker>(R.id.dayPicker).value = field
            calendar.set(Calendar.DAY_OF_MONTH, value)
        }
    var onChangeContent: (Long)-> Unit = {}
    init {
        inflate(R.layout.view_date_spinner)
        // If the current year is Y, the picker offers Y-100 through Y.
        findViewById<NumberPicker>(R.id.yearPicker).maxValue = calendar.get(Calendar.YEAR)
        findViewById<NumberPicker>(R.id.yearPicker).minValue = calendar.get(Calendar.YEAR)-100
        findViewById<NumberPicker>(R.id.yearPicker).value=0
        findViewById<NumberPicker>(R.id.monthPicker).maxValue = 12
        findViewById<NumberPicker>(R.id.monthPicker).minValue = 1
        findViewById<NumberPicker>(R.id.monthPicker).value=0

        findViewById<NumberPicker>(R.id.dayPicker).maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)// last day of month
        findViewById<NumberPicker>(R.id.dayPicker).minValue = 1
        findViewById<NumberPicker>(R.id.dayPicker).value=0
        // Runs the setters' steps on user input: day back to 1, apply the year, limit the month,
        // read the month back after that limit changes, limit the day, restore the shown day, then
        // report.
        findViewById<NumberPicker>(R.id.yearPicker).setOnValueChangedListener { picker, oldVal, newVal ->
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.YEAR, newVal)
            if(newVal==findViewById<NumberPicker>(R.id.yearPicker).maxValue)
                findViewById<NumberPicker>(R.id.monthPicker).maxValue =monthOfToday
            else
                findViewById<NumberPicker>(R.id.monthPicker).maxValue =12
            calendar.set(Calendar.MONTH, findViewById<NumberPicker>(R.id.monthPicker).value - 1)

            if(findViewById<NumberPicker>(R.id.monthPicker).value == monthOfToday && yearOfToday == findViewById<NumberPicker>(R.id.yearPicker).value)
                findViewById<NumberPicker>(R.id.dayPicker).maxValue =dayOfToday
            else if(findViewById<NumberPicker>(R.id.dayPicker).maxValue != calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                findViewById<NumberPicker>(R.id.dayPicker).maxValue =calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            calendar.set(Calendar.DAY_OF_MONTH, findViewById<NumberPicker>(R.id.dayPicker).value)

            onChangeContent(calendar.timeInMillis)

        }

        // Same order as the month setter, then reports; a month that equals the current one in the
        // current year caps the days at today.
        findViewById<NumberPicker>(R.id.monthPicker).setOnValueChangedListener { picker, oldVal, newVal ->
            // the picker shows months 1..12, Calendar.MONTH is zero-based
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.MONTH, newVal - 1)


            if(newVal == monthOfToday && yearOfToday == findViewById<NumberPicker>(R.id.yearPicker).value)
                findViewById<NumberPicker>(R.id.dayPicker).maxValue =dayOfToday
            else if(findViewById<NumberPicker>(R.id.dayPicker).maxValue != calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                findViewById<NumberPicker>(R.id.dayPicker).maxValue =calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            calendar.set(Calendar.DAY_OF_MONTH, findViewById<NumberPicker>(R.id.dayPicker).value)

            onChangeContent(calendar.timeInMillis)

        }

        // A day change needs no limit work, because the day picker's range was already set for the
        // month and year shown.
        findViewById<NumberPicker>(R.id.dayPicker).setOnValueChangedListener { picker, oldVal, newVal ->
            calendar.set(Calendar.DAY_OF_MONTH, newVal)
            onChangeContent(calendar.timeInMillis)
        }
        setListener()
    }
    private fun setListener() {

    }




}
