/*
 * Shows a confirmation dialog for an action on a trash can task. The caller sets title, message,
 * the positive button's label and color, and its callback before the dialog is shown.
 * onCreateDialog wraps the inflated title and message view in an AlertDialog with a cancel button
 * that only dismisses it. It then restyles both buttons once the dialog appears.
 */
package com.ixmero.android.application.mvp.trash

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseDialogFragment

import org.jetbrains.anko.textColor

class TrashCanTaskItemDialog:BaseDialogFragment() {
    var title : String = ""
    var message : String = ""
    var positiveButtonText : String = ""
    @ColorRes
    var positiveButtonColorRes : Int = android.R.color.black
    var onClickPositiveButton : () -> Unit = {}

    fun bindView():View {
        // The view is inflated with no parent, so layout parameters on the layout's root element
        // are not applied.
        val mainView = LayoutInflater.from(activity).inflate(R.layout.fragment_trash_can_task_item_dialog, null)
        // If the layout has no such view, the safe call leaves the text unset instead of failing.
        mainView.findViewById<TextView>(R.id.textview_title)?.let {
              it.text = title
        }
        mainView.findViewById<TextView>(R.id.textview_message)?.let {
            it.text = message
        }

        return mainView
    }

    /**
     * The double-bang on activity throws if the fragment is not attached to an activity when the
     * dialog is created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return AlertDialog
                    .Builder(activity!!)
                    .setView(bindView())
                    .setPositiveButton(positiveButtonText) {
                        dialog, which ->
                        onClickPositiveButton()

                    }
                    .setNegativeButton(R.string.label_cancel, null)
                    .create().apply {
                        // The dialog's buttons can only be fetched after it is shown, so the
                        // colors and typeface are applied in the show listener rather than right
                        // after create.
                        setOnShowListener {
                            getButton(AlertDialog.BUTTON_POSITIVE)?.let {
                                // positiveButtonColorRes is a color resource ID that is resolved
                                // against the activity here, and it is black unless the caller
                                // changes it.
                                it.textColor = ContextCompat.getColor(activity!!, positiveButtonColorRes)
                                it.typeface = Typeface.DEFAULT_BOLD
                            }
                            getButton(AlertDialog.BUTTON_NEGATIVE)?.let {
                                it.textColor = ContextCompat.getColor(activity!!, R.color.coloraeaeae)
                            }
                        }
                    }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
