/*
 * Opens an editor for one text field and broadcasts the result instead of returning it as an
 * activity result. getIntent packs the current value, a hint and an identifier code; afterViews
 * fills the box from them. The complete button posts a CompleteMessageEditEvent with the text and
 * that code on the Otto bus before closing, so the subscriber can tell which field the text
 * belongs to.
 */
package com.ixmero.android.application.mvp.counseling.widget.textinput

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.draradex.proto.R
import com.ixmero.android.application.event.CompleteMessageEditEvent
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixnovik.framework.otto.OttoUtil

/**
 * Edits the message of a counseling text input; on completion the text goes back to the view
 * that asked, named by its identifier code.
 */
class TextInputEditActivity : BaseActivity() {

    /**
     * Lazy, so the lookup runs after setContentView has set the layout.
     */
    private val editTextMessage by lazy { findViewById<EditText>(R.id.editText_message) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_input_edit)
    }

    override fun afterViews() {
        super.afterViews()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Missing extras fall back to empty text.
        editTextMessage.hint = intent.getStringExtra(EXTRA_PLACE_HOLDER) ?: ""
        editTextMessage.setText(intent.getStringExtra(EXTRA_VALUE) ?: "")
        // Puts the cursor at the end of the existing text.
        editTextMessage.setSelection(editTextMessage.text.length)
    }

    override fun setListener() {
        super.setListener()
        findViewById<Button>(R.id.button_complete).setOnClickListener {
            // A missing identifier code is posted as 0.
            OttoUtil.getInstance().post(CompleteMessageEditEvent(editTextMessage.text.toString(),
                    intent.getIntExtra(EXTRA_VIEW_IDENTIFIER_CODE, 0)))
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up closes the screen without posting anything.
        finish()
        return true
    }

    companion object {
        const val EXTRA_VALUE = "value"
        const val EXTRA_PLACE_HOLDER = "placeHolder"
        const val EXTRA_VIEW_IDENTIFIER_CODE = "viewIdentifierCode"

        /**
         * Builds an intent carrying the three extras that afterViews and the complete button read.
         */
        fun getIntent(value: String, placeHolder: String, viewIdentifierCode: Int, context: Context): Intent =
                Intent(context, TextInputEditActivity::class.java)
                        .putExtra(EXTRA_VALUE, value)
                        .putExtra(EXTRA_PLACE_HOLDER, placeHolder)
                        .putExtra(EXTRA_VIEW_IDENTIFIER_CODE, viewIdentifierCode)
    }
}
