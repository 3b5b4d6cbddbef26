/*
 * Builds a dialog with up to three buttons from public properties that the caller sets before the
 * dialog is created. bindView fills the title and the message, using spannedString when message is
 * blank, and onCreateDialog wraps that view in an AlertDialog. Button colors, labels and click
 * handlers are applied in the show listener, since the buttons can be fetched only once the dialog
 * is shown. Negative and neutral clicks run their callback and then dismiss, while the positive
 * click runs only its callback.
 */
package com.ixmero.android.application.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseDialogFragment
import com.ixmero.android.application.show

/**
 * 타이틀과 메세지를 지원하는 다이얼로그 (버튼이 3개까지 표시되어야 할 경우 사용)
 */
class TitleAndMessageDialogFragment : BaseDialogFragment() {

    var title: String = ""

    var message: String = ""

    var negativeButtonText: String = ""

    var neutralButtonText: String = ""

    var positiveButtonText: String = ""

    /**
     * Shown only when message is blank, so callers can pass styled or linked text instead of a
     * plain string.
     */
    var spannedString: SpannedString = SpannedString("")

    var onClickPositiveButton: () -> Unit = {}

    var onClickNegativeButton: () -> Unit = {}

    var onClickNeutralButton: () -> Unit = {}

    /**
     * When true, the negative button is made INVISIBLE instead of being removed, so it still takes
     * up its place in the button row.
     */
    var isInvisibleNegativeButton = false

    fun bindView(): View {
        val view = LayoutInflater.from(activity)
                .inflate(R.layout.fragment_title_and_message_dialog, null)
        view.findViewById<TextView>(R.id.titleTextView)?.let { tv ->
            tv.text = title
            // A blank or whitespace-only title hides the title view.
            tv.show(!title.isBlank())
        }
        view.findViewById<TextView>(R.id.messageTextView)?.let { tv ->
            tv.text = if (message.isBlank()) spannedString else message
            // Makes link spans in the message respond to taps, which matters when spannedString
            // carries links.
            tv.movementMethod = LinkMovementMethod.getInstance()
            // With no title, the message gets fresh wrap-content params with zero margins, which
            // drops any margins the layout gave it.
            if (title.isBlank()) {
                val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 0, 0, 0)
                tv.layoutParams = params
            }
        }
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The positive and negative labels start as confirm and cancel and are replaced in the
        // show listener only by non-blank custom text. The neutral label is passed here exactly as
        // set.
        var dialog = AlertDialog.Builder(activity!!)
                .setView(bindView())
                .setPositiveButton(R.string.label_confirm, null)
                .setNegativeButton(R.string.label_cancel, null)
                .setNeutralButton(neutralButtonText, null)
                .create()

        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {

                setTextColor(ContextCompat.getColor(context, R.color.color4a4a4a))
                typeface = Typeface.DEFAULT_BOLD

                if (positiveButtonText.isNotBlank()) {
                    text = positiveButtonText
                }
                // Setting the click listener directly bypasses AlertDialog's automatic dismiss, so
                // the dialog stays open after this click unless the callback closes it.
                this.setOnClickListener {
                    onClickPositiveButton.invoke()
                }
            }

            if (!isInvisibleNegativeButton) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.coloraeaeae))

                    if (negativeButtonText.isNotBlank()) {
                        text = negativeButtonText
                    }
                    this.setOnClickListener {
                        onClickNegativeButton.invoke()
                        dialog.dismiss()
                    }
                }
            } else {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).apply {
                    visibility = View.INVISIBLE
                }
            }

            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).apply {

                setTextColor(ContextCompat.getColor(context, R.color.color4a4a4a))
                typeface = Typeface.DEFAULT_BOLD

                this.setOnClickListener {
                    onClickNeutralButton.invoke()
                    dialog.dismiss()
                }
            }
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
