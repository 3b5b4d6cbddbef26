/*
 * Combines a number picker with a unit label, a picker over a list of strings with its own unit
 * label, and a checkbox that disables both pickers while it is checked. The integer, string and
 * checkbox getters read the live widgets rather than their backing fields, so they always give
 * what is on screen. Each user change on either picker, and each change of the checkbox, calls
 * onContentChange with all three current values. The string list is shown twice in a row in its
 * picker.
 */
package com.ixmero.android.application.mvp.counseling.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import net.simonvt.numberpicker.NumberPicker

class DoubleSpinnerWithOneChecbokxView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context!!, attrs, defStyleAttr) {

    var max: Int = 0
        set(value) {
            field = value
            findViewById<NumberPicker>(R.id.integerPicker).maxValue = value
        }

    var min: Int = 0
        set(value) {
            field = value
            findViewById<NumberPicker>(R.id.integerPicker).minValue = min
        }

    var message: String = ""
    var integerUnit: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.textView_integerPickerUnit).text = integerUnit
        }

    /**
     * Indexes the doubled candidate array with the picker's position; the setter uses indexOf, so
     * it always selects the first copy, and a string not in the list gives index -1.
     */
    var stringValue: String = ""
        get() = stringCandidates[ findViewById<NumberPicker>(R.id.stringPicker).value]
        set(value) {
            field = value
            findViewById<NumberPicker>(R.id.stringPicker).value = stringCandidates.indexOf(field)
        }

    /**
     * For example, candidates a, b, c become a, b, c, a, b, c, so the picker's range is 0..5.
     */
    var stringCandidates: Array<String> = arrayOf()
        set(value) {

            // The old labels are cleared first, so they are never paired with the new range while
            // min and max change.
            findViewById<NumberPicker>(R.id.stringPicker).displayedValues = null

            // the candidates are listed twice in the picker
            field = value+value
            findViewById<NumberPicker>(R.id.stringPicker).minValue = 0
            findViewById<NumberPicker>(R.id.stringPicker).maxValue = field.size-1
            findViewById<NumberPicker>(R.id.stringPicker).displayedValues = field
        }
    var stringUnit: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.textView_stringPickerUnit).text = stringUnit
        }


    var checkboxLabel: String=""
        set(value) {
            field = value
            findViewById<TextView>(R.id.textView_checkBoxLabel).text = checkboxLabel
        }

    /**
     * The backing field is only written; reads come from the picker, so a value the picker clamps
     * or wraps is read back as shown.
     */
    var integerValue: Int = 0
        set(value) {
            field = value
            findViewById<NumberPicker>(R.id.integerPicker).value = value
        }
        get() = findViewById<NumberPicker>(R.id.integerPicker).value


    /**
     * Setting this to a new state also runs the checkbox's change listener, which enables or
     * disables the pickers and calls onContentChange.
     */
    var checkboxValue: Boolean = false
        set(value) {
            findViewById<CheckBox>(R.id.checkBox_checkBoxValue).isChecked = value
            field = value
        }
        get() =  findViewById<CheckBox>(R.id.checkBox_checkBoxValue).isChecked

    /**
     * Takes the integer, string and checkbox values in that order; by default it does nothing.
     */
    var onContentChange: (Int,String,Boolean)->Unit= {integerValue,stringValue,checkBoxValue -> }

    init {
        inflate(R.layout.view_double_spinner_with_checkbox)

        // Checking the box disables both pickers, and unchecking turns them back on.
        findViewById<CheckBox>(R.id.checkBox_checkBoxValue).setOnCheckedChangeListener { buttonView, isChecked ->
            findViewById<NumberPicker>(R.id.integerPicker).isEnabled = !isChecked
            findViewById<NumberPicker>(R.id.stringPicker).isEnabled = !isChecked;
            onContentChange(integerValue,stringValue,checkboxValue)
        }
        findViewById<NumberPicker>(R.id.integerPicker).setOnValueChangedListener { picker, oldVal, newVal ->
            onContentChange(integerValue,stringValue,checkboxValue)
        }
        findViewById<NumberPicker>(R.id.stringPicker).setOnValueChangedListener { picker, oldVal, newVal ->
            onContentChange(integerValue,stringValue,checkboxValue)
        }
    }


}
