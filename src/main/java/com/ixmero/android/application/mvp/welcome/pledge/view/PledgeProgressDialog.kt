/*
 * Shows a confirm dialog with a three-stage progress indicator (personal info, pledge, plan
 * training). Its title, icons, label colors and message follow the stored step. onCreateDialog
 * wraps the view from bindView in an AlertDialog, then styles and wires the confirm button once
 * the dialog is shown. Confirm runs the host-supplied callback, while back dismisses the dialog
 * and finishes the hosting activity.
 */
package com.ixmero.android.application.mvp.welcome.pledge.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseDialogFragment

import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor

class PledgeProgressDialog : BaseDialogFragment() {
    /**
     * Must be set before the dialog is shown; it is kept in the arguments, so a dialog the system
     * recreates shows the same step. bindView reads it once in onCreateDialog.
     */
    var step: PledgeProgressStep
        get() = arguments?.getSerializable("step") as? PledgeProgressStep ?: PledgeProgressStep.Pledge
        set(value) {
            // Reuses any existing arguments bundle so its other entries stay, and creates one when
            // none is set yet.
            arguments = (arguments ?: Bundle()).apply { putSerializable("step", value) }
        }

    /**
     * Defaults to a no-op, so clicking confirm before a listener is assigned does nothing. A dialog
     * the system recreates gets it again from its host's onCreate.
     */
    var onClickPositiveButtonListener: () -> Unit = {}

    /**
     * Inflates with no parent because AlertDialog attaches the view itself. Every lookup is
     * null-safe, so a layout lacking an id just skips that setting. Each branch sets the same
     * eight properties and differs only in which icons use their _off drawable and which labels
     * get coloraeaeae instead of color4a4a4a.
     */
    fun bindView(): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_pledge_progress_dialog, null)
        val textDialogTitle = view.findViewById<TextView>(R.id.textView_dialogTitle)
        val imagePersonalInfo = view.findViewById<ImageView>(R.id.imageView_personalInfo)
        val textPersonalInfo = view.findViewById<TextView>(R.id.textView_personalInfo)
        val imagePledge = view.findViewById<ImageView>(R.id.imageView_pledge)
        val textPledge = view.findViewById<TextView>(R.id.textView_pledge)
        val imagePlanningTraining = view.findViewById<ImageView>(R.id.imageView_planningTraining)
        val textPlanningTraining = view.findViewById<TextView>(R.id.textView_planningTraining)
        val textProgressMessage = view.findViewById<TextView>(R.id.textView_progressMessage)

        // Example: step Pledge marks the personal-info and pledge icons and labels as done. Plan
        // training keeps its _off drawable and coloraeaeae, and the title stays the
        // complete-pledge text.
        when (step) {
            // Only personal info is marked done here; pledge and plan training both use their _off
            // icons.
            PledgeProgressStep.Welcome -> {
                textDialogTitle?.text = getString(R.string.label_complete_pledge)
                imagePersonalInfo?.setBackgroundResource(R.drawable.ic_step_user)
                textPersonalInfo?.textColor = ContextCompat.getColor(view.context, R.color.color4a4a4a)
                imagePledge?.setBackgroundResource(R.drawable.ic_step_vow_off)
                textPledge?.textColor = ContextCompat.getColor(view.context, R.color.coloraeaeae)
                imagePlanningTraining?.setBackgroundResource(R.drawable.ic_step_plan_off)
                textPlanningTraining?.textColor = ContextCompat.getColor(view.context, R.color.coloraeaeae)
                textProgressMessage?.text = getString(R.string.message_reminder_plan_training)
            }

            PledgeProgressStep.Pledge -> {
                textDialogTitle?.text = getString(R.string.label_complete_pledge)
                imagePersonalInfo?.setBackgroundResource(R.drawable.ic_step_user)
                textPersonalInfo?.textColor = ContextCompat.getColor(view.context, R.color.color4a4a4a)
                imagePledge?.setBackgroundResource(R.drawable.ic_step_vow)
                textPledge?.textColor = ContextCompat.getColor(view.context, R.color.color4a4a4a)
                imagePlanningTraining?.setBackgroundResource(R.drawable.ic_step_plan_off)
                textPlanningTraining?.textColor = ContextCompat.getColor(view.context, R.color.coloraeaeae)
                textProgressMessage?.text = getString(R.string.message_reminder_plan_training)
            }

            // All three stages are on, and the title and message switch to the finished texts.
            PledgeProgressStep.PlanTrainning -> {
                textDialogTitle?.text = getString(R.string.label_complete_planning_traning_finish)
                imagePersonalInfo?.setBackgroundResource(R.drawable.ic_step_user)
                textPersonalInfo?.textColor = ContextCompat.getColor(view.context, R.color.color4a4a4a)
                imagePledge?.setBackgroundResource(R.drawable.ic_step_vow)
                textPledge?.textColor = ContextCompat.getColor(view.context, R.color.color4a4a4a)
                imagePlanningTraining?.setBackgroundResource(R.drawable.ic_step_plan)
                textPlanningTraining?.textColor = ContextCompat.getColor(view.context, R.color.color4a4a4a)
                textProgressMessage?.text = getString(R.string.message_finish_plan_training)
            }
        }

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the fragment is not attached, since the builder needs the activity as its
        // context.
        val activity: FragmentActivity = activity ?: throw NullPointerException()
        val dialog =
                AlertDialog
                        .Builder(activity).setView(bindView())
                        .setPositiveButton(R.string.label_confirm, null).create()
        // getButton returns the buttons only once the dialog is shown, so styling and the click
        // handler are set here.
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            val context: Context = context ?: throw NullPointerException()
            positiveButton.setTextColor(ContextCompat.getColor(context, R.color.color4a4a4a))
            positiveButton.typeface = Typeface.DEFAULT_BOLD
            // Replacing the button's click listener bypasses AlertDialog's own handler, so
            // confirming does not dismiss the dialog; closing it is left to the callback.
            positiveButton.onClick {
                onClickPositiveButtonListener()
            }

            val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            negativeButton.setTextColor(ContextCompat.getColor(this@PledgeProgressDialog.context ?: throw NullPointerException(), R.color.coloraeaeae))
        }

        // Back key closes the dialog together with its activity; every key event is consumed
        dialog.setOnKeyListener { di, keycode, keyevent ->
            if (keycode == KeyEvent.KEYCODE_BACK) {
                di.dismiss()
                this@PledgeProgressDialog.activity?.finish()
            }
            return@setOnKeyListener true
        }

        // Outside touches cannot close the dialog either, matching the key listener that consumes
        // every key.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
