/*
 * Shows a dialog that asks for one line of text. It is an AlertDialog whose custom view bindView
 * inflates and fills from the public fields, so those fields must be set before the dialog is
 * created. The show listener wires the buttons: confirm stays disabled while the text is blank,
 * and cancel hides the keyboard and dismisses. Each edit is copied back into text, so a retained
 * instance rebuilds the dialog with what the user typed.
 */
package com.ixmero.android.application.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.draradex.proto.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixmero.android.application.mvc.controller.BaseDialogFragment

import org.jetbrains.anko.onClick
import org.jetbrains.anko.textChangedListener

class InputDialogFragment : BaseDialogFragment() {

    var title: String = ""

    var hintText: String = ""

    var text: String = ""

    private var textInputLayout_inputText: TextInputLayout? = null

    private var textInputEditText_inputText: TextInputEditText? = null

    var inputFilters: Array<InputFilter> = arrayOf()

    var privateImeOptions: String = ""

    /**
     * Null leaves the input type set by the layout; bindView applies it only when non-null.
     */
    var inputType: Int? = null

    /**
     * Receives the field's current text on confirm. The dialog is not dismissed for it, so the
     * callback must dismiss if needed.
     */
    var onPositiveButtonClickListener: ((text: String) -> Unit) = {}

    var onNegativeButtonClickListener: (() -> Unit) = {}

    var onDismissListener: (() -> Unit) = {}

    var onTextChanged: ((String?) -> Unit) = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the fields, including the callbacks and the typed text, across configuration
        // changes; onDestroyView checks this flag.
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The buttons get null listeners here because getButton only returns them once the dialog
        // is shown, so the real handlers are attached in the show listener.
        val dialog = AlertDialog.Builder(activity!!)
                .setView(bindView())
                .setPositiveButton(R.string.label_confirm, null)
                .setNegativeButton(R.string.label_cancel, null)
                .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            val positiveButton: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // Sets the starting state from the preset text, e.g. "  " is blank, so the button
            // starts grey and disabled.
            positiveButton.setTextColor(ContextCompat.getColor(dialog.context, if (text.isNotBlank()) R.color.color4a4a4a else R.color.coloraeaeae))
            positiveButton.isEnabled = text.isNotBlank()
            // Replacing the button's click handler bypasses AlertDialog's automatic dismiss, so
            // the dialog stays open after confirm.
            positiveButton.onClick {
                onPositiveButtonClickListener(textInputEditText_inputText?.text.toString())
            }
            textInputEditText_inputText?.textChangedListener {
                afterTextChanged {
                    if (it != null && it.isNotBlank()) {
                        positiveButton.setTypeface(Typeface.DEFAULT_BOLD)
                        positiveButton.isEnabled = true
                        positiveButton.setTextColor(ContextCompat.getColor(dialog.context, R.color.color4a4a4a))
                    } else {
                        positiveButton.setTypeface(Typeface.DEFAULT)
                        positiveButton.isEnabled = false
                        positiveButton.setTextColor(ContextCompat.getColor(dialog.context, R.color.coloraeaeae))
                    }
                    // Keeping text in sync lets a recreated dialog restore the edit through
                    // bindView.
                    text = it?.toString() ?: ""

                    onTextChanged(it?.toString())
                }
            }

            val negativeButton: Button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.setTextColor(ContextCompat.getColor(negativeButton.context, R.color.coloraeaeae))
            negativeButton.onClick {
                onNegativeButtonClickListener()
                val inputMethodManager = negativeButton.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(negativeButton.windowToken, 0)
                dialog.dismiss()
            }

            val imm = dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(textInputLayout_inputText, 0)
            // Puts the cursor after the preset text, e.g. "abc" gives selection 3.
            if (text.isNotBlank()) {
                textInputEditText_inputText?.setSelection(text.length)
            }
        }
        dialog.setOnDismissListener {
            onDismissListener()
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Relies on onCreateDialog having run first, so dialog is non-null. Resize mode shrinks
        // the window so the keyboard does not cover the field.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.fragment_input_dialog, container)
    }

    override fun onDestroyView() {
        // Keeps the retained dialog from being dismissed along with the view
        if (dialog != null && retainInstance)
            dialog!!.setDismissMessage(null)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener()
    }

    /**
     * Each call inflates a new view and overwrites both stored field references, so the show
     * listener and the filters work on the latest view.
     */
    fun bindView(): View {
        val inflater = LayoutInflater.from(activity)
        return inflater.inflate(R.layout.fragment_input_dialog, null).apply {
            findViewById<TextView>(R.id.textView_title)?.apply {
                text = title
            }

            textInputLayout_inputText = findViewById<TextInputLayout>(R.id.textInputLayout_inputText)?.apply {
                hint = hintText
            }

            textInputEditText_inputText = findViewById<TextInputEditText>(R.id.textInputEditText_inputText)?.apply {
                // The qualifier is needed because inside apply, text would resolve to the edit
                // text's own property.
                setText(this@InputDialogFragment.text)
            }

            textInputEditText_inputText?.filters = inputFilters

            textInputEditText_inputText?.privateImeOptions = privateImeOptions

            inputType?.let {
                textInputEditText_inputText?.inputType = it
            }
        }
    }
}
