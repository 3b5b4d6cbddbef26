/*
 * Wraps a single message EditText with a hint, a settable text that leaves the cursor at its end,
 * and an onChangeContent callback fired after every edit. Styling helpers change its weight and
 * color, and showKeyboard asks the input method service to open the soft keyboard for it.
 */
package com.ixmero.android.application.mvp.counseling.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.draradex.proto.R
import com.ixmero.android.application.bold
import com.ixmero.android.application.inflate

class TextInputOnlyView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : RelativeLayout(context!!, attrs, defStyleAttr) {

    var placeHolder = ""
        set(value){
            field = value
            findViewById<EditText>(R.id.editText_message).hint = value
        }

    /**
     * setText also fires afterTextChanged, so assigning value reports it through onChangeContent,
     * and setSelection then puts the cursor after the last character, for example at index 5 for
     * "hello".
     */
    var value = ""
        set(value) {
            field = value
            findViewById<EditText>(R.id.editText_message).setText(value)
            findViewById<EditText>(R.id.editText_message).setSelection(value.length)
        }

    var onChangeContent: ((String)->Unit) = {}


    init {
        inflate(R.layout.view_text_input_only)
        findViewById<EditText>(R.id.editText_message).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onChangeContent(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    fun setBoldTextMessage(bold:Boolean){
        findViewById<EditText>(R.id.editText_message).bold(bold)
    }

    /**
     * color is a color resource id resolved through ContextCompat.getColor, not a raw ARGB value.
     */
    fun setTextColorMessage(color:Int){
        findViewById<EditText>(R.id.editText_message).setTextColor(ContextCompat.getColor(context, color))
    }




    /**
     * Does nothing if context is null or if its service is not an InputMethodManager.
     */
    fun showKeyboard(context: Context?) {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(findViewById<EditText>(R.id.editText_message), 0)
    }

}
