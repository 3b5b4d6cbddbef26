/*
 * Compound item view inflated from R.layout.view_spinner, with a clickable title row, a
 * NumberPicker for an amount with a unit label, and a checkbox that can stand in for the amount.
 * Picker changes, checkbox changes and title clicks each update the shown amount text and then
 * call the matching listener property. isCheckOnly decides whether checking replaces the amount
 * with displayCheckValue and disables the picker. isSelected and isFoldSpinnerItem show or hide
 * the picker and checkbox rows.
 */
package com.ixmero.android.application.mvp.counseling.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.show

import kotlinx.android.synthetic.main.view_spinner.view.*

import org.jetbrains.anko.onCheckedChange
import org.jetbrains.anko.onClick

class SpinnerWithOneCheckBoxView: LinearLayout {

    /**
     * Each callback defaults to a no-op and runs only after the view has updated its own text and
     * state.
     */
    var onCheckBoxCheckListener: (Boolean) -> Unit = { }
    var onAmountValueChangedListener : (Int) -> Unit = { }
    var onSelectedChangedListener: (Boolean) -> Unit = { }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(R.layout.view_spinner)
        setListener()
    }

    /**
     * Holds the last value passed to isFoldSpinnerItem, where true means the rows are shown.
     */
    var isFold : Boolean = true

    var isCheckOnly: Boolean = true
    /**
     * Only when this is true does unfolding also show the checkbox row.
     */
    var isShowCheckBox: Boolean = false
    var amount: Int = 0

    var isCheck: Boolean =false
        set(value) {

            field = value
            // Setting this in code ticks the checkbox when it differs, which fires the checkbox
            // listener and so runs isCheckValue and onCheckBoxCheckListener. The equality check
            // stops isCheckValue's own assignment from setting the box again.
            if(!this.checkBox_checkBoxValue.isChecked.equals(value)) this.checkBox_checkBoxValue.isChecked = value
        }

    val chcekBoxLabel: String
        get() = textView_checkBoxLabel.text.toString()

    val textSpinnerUnit: CharSequence
        get() = textView_spinnerAmountUnit.text

    val checkBoxValue: Boolean
        get() = checkBox_checkBoxValue.isChecked

    val textSpinnerItemTitle: CharSequence
        get() = textView_spinnerItemTitle.text

    val textSpinnerItemAmount: CharSequence
        get() = textView_spinnerItemAmount.text

    var displayCheckValue : String =""


    private fun setListener() {
        numberPicker_spinnerAmount.setOnValueChangedListener { _, _, newAmount ->
            amount = newAmount
            // The amount and unit are joined without a space, so 5 with unit "mg" shows "5mg".
            setTextSpinnerItemAmount("${amount}${textSpinnerUnit}")
            onAmountValueChangedListener.invoke(amount)
        }

        checkBox_checkBoxValue.onCheckedChange { _, isChecked ->
            isCheckValue(isChecked)
            onCheckBoxCheckListener.invoke(isChecked)
        }

        // A title click always selects and never deselects, so folding needs a call to
        // isSelected(false).
        linearLayout_spinnerItemTitle.onClick {
            isSelected(true)
            onSelectedChangedListener.invoke(true)
        }
    }

    fun isCheckValue(isCheck: Boolean) {
        // With isCheckOnly, checking shows displayCheckValue and disables the picker, while
        // unchecking restores amount plus unit and re-enables it. The unit color changes in either
        // case.
        if(isCheckOnly) {
            setTextSpinnerItemAmount(if(isCheck) displayCheckValue else "${amount}${textSpinnerUnit}")
            setEnableSpinner(!isCheck)
        }
        setTextColorSpinnerUnit(if(isCheck) R.color.coloraeaeae else R.color.color4a4a4a)
        this.isCheck = isCheck
    }

    fun setTextSpinnerItemAmount(text: String) {
        textView_spinnerItemAmount.text = text
    }

    fun setTextColorSpinnerItemAmount(id: Int) {
        textView_spinnerItemAmount.setTextColor(ContextCompat.getColor(context, id))
    }

    fun setTextColorSpinnerItemTitle(id: Int) {
        textView_spinnerItemTitle.setTextColor(ContextCompat.getColor(context, id))
    }

    fun setTextColorSpinnerUnit(id: Int) {
        textView_spinnerAmountUnit.setTextColor(ContextCompat.getColor(context, id))
    }

    fun setTextSpinnerItemTitle(textSpinnerItemTitle: String?) {
        this.textView_spinnerItemTitle.text = textSpinnerItemTitle ?: ""
    }

    fun setTextSpinnerItemAmountTitle(textSpinnerItemAmountTitle: String?) {
        this.textView_spinnerItemAmountTitle.text = textSpinnerItemAmountTitle ?: ""
    }

    fun setTextSpinnerAmountUnit(textSpinnerAmountUnit: String?) {
        this.textView_spinnerAmountUnit.text = textSpinnerAmountUnit ?: ""
    }

    fun setDefaultValue(value: Int?) {
        numberPicker_spinnerAmount.value = value ?: 0
        // Setting NumberPicker.value in code does not fire the value-change listener, so amount is
        // set here and the amount text stays unchanged until the next event or isSelected call.
        amount = value ?: 0
    }

    fun setEnableSpinner(isEnable: Boolean) {
        numberPicker_spinnerAmount.isEnabled = isEnable
    }

    fun setCheckBoxLabel(label: String?) {
        textView_checkBoxLabel.text = label ?: ""
    }

    fun setMinSpinnerAmount(value: Int?) {
        numberPicker_spinnerAmount.minValue = value ?: 0
    }

    fun setMaxSpinnerAmount(value: Int?) {
        numberPicker_spinnerAmount.maxValue = value ?: 0
    }

    fun setRangeSpinnerAmount(maxValue : Int, minValue : Int, defaultValue : Int) {
        setMaxSpinnerAmount(maxValue)
        setMinSpinnerAmount(minValue)
        // The bounds are set before the default, so the picker keeps the default within the new
        // range.
        setDefaultValue(defaultValue)
        amount = defaultValue
    }

    fun showSpinnerAndCheckLayout(isShowSpinnerLayout: Boolean = false, isShowCheckBoxLayout: Boolean = false) {
        showSpinnerItemAmountTitle(isShowSpinnerLayout)
        showSpinnerLayout(isShowSpinnerLayout)
        showCheckBoxLayout(isShowCheckBoxLayout)
    }

    fun showSpinnerItemAmountTitle(isShow: Boolean) {
        textView_spinnerItemAmountTitle.show(isShow)
    }

    fun showSpinnerLayout(isShow: Boolean) {
        linearLayout_spinnerLayout.show(isShow)
    }

    fun showCheckBoxLayout(isShow: Boolean) {
        linearLayout_checkBoxLayout.show(isShow)
    }

    fun isFoldSpinnerItem(isFold: Boolean) {
        // Despite the name, true shows the picker row and its title, and also the checkbox row if
        // isShowCheckBox is true; false hides all three.
        showSpinnerAndCheckLayout(isFold, if(isFold && isShowCheckBox) true else false)
        this.isFold = isFold
    }

    fun isSelected(isSelected: Boolean) {
        // When selected, the text is displayCheckValue if the box is checked under isCheckOnly,
        // otherwise amount plus unit, and the rows unfold. When deselected, the text is cleared
        // and the rows fold.
        if(isSelected) {
            setTextSpinnerItemAmount(if(isCheck && isCheckOnly) displayCheckValue else "${amount}${textSpinnerUnit}" )
            setTextColorSpinnerItemTitle(R.color.color4a4a4a)
        } else {
            setTextSpinnerItemAmount("")
            setTextColorSpinnerItemTitle(R.color.coloraeaeae)
        }
        isFoldSpinnerItem(isSelected)
    }

}
