/*
 * Wraps a single EditText from the view_string_input layout, exposes its hint and text as
 * properties, and reports every text change through onChangeContent. The layout is inflated in
 * init before setListener runs, because the watcher is attached to the editText found inside that
 * layout.
 */
package com.ixmero.android.application.mvp.counseling.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.RelativeLayout
import com.draradex.proto.R
import com.ixmero.android.application.inflate

class StringInputView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : RelativeLayout(context!!, attrs, defStyleAttr) {

    var placeHolder = ""
        set(value){
            field = value
            findViewById<EditText>(R.id.editText).hint = value
        }

    /**
     * The getter returns the last assigned string, not what the user has typed since then, and the
     * setter's setText also fires onChangeContent through the watcher.
     */
    var value = ""
        set(value) {
            field = value
            findViewById<EditText>(R.id.editText).setText(value)
        }

    var onChangeContent: ((String)->Unit) = {}


    init {
        inflate(R.layout.view_string_input)
        setListener()
    }



    private fun setListener() {
        findViewById<EditText>(R.id.editText).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onChangeContent(s.toString())
            }

        })
    }
}
