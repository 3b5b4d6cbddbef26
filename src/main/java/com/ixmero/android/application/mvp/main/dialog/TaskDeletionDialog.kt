/*
 * A confirmation dialog for deleting a task. The caller supplies the name and id through setData,
 * then calls showDialog with a listener. onCreateDialog builds an AlertDialog from a custom layout
 * and fills the message from a format string using the name. Each button tap is logged through
 * Flurry. Delete hands taskId to the listener, and both buttons dismiss. The name and id are put
 * in the saved-state bundle so they survive recreation, but the listener is held only in a field.
 */
package com.ixmero.android.application.mvp.main.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseDialogFragment
import com.ixmero.android.application.util.Flurry
import com.ixmero.android.application.util.Flurry_

class TaskDeletionDialog : BaseDialogFragment(), View.OnClickListener{

    private var textView_message: TextView? = null
    private var button_cancel: Button? = null
    private var button_delete: Button? = null
    private var onTaskDeletedListener: OnTaskDeletedListener? = null
    /**
     * Must be set by setData or restored from state before onCreateDialog, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var name: String
    /**
     * Stays -1 until setData or a restored bundle sets it.
     */
    var taskId: Long = -1

    companion object{
        /**
         * Also prefixes the id key, KEY_TASK + ".id".
         */
        val KEY_TASK = "TaskDeletionDialogFragment"+".key_task"

        fun newInstance(): TaskDeletionDialog{
            val dialog = TaskDeletionDialog()
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_task_delete, null)

        textView_message = view.findViewById(R.id.textView_message) as TextView
        // The id is restored only when a name was saved, which matches onSaveInstanceState writing
        // both or neither.
        savedInstanceState?.getString(KEY_TASK)?.let {
            name = it
            taskId = savedInstanceState.getLong(KEY_TASK + ".id", taskId)
        }
        val messageFormat = getString(R.string.message_delete_task)
        val message = String.format(messageFormat, name)
        textView_message!!.text = message

        button_cancel = view.findViewById(R.id.button_cancel) as Button
        button_cancel!!.setOnClickListener(this)

        button_delete = view.findViewById(R.id.button_delete) as Button
        button_delete!!.setOnClickListener(this)

        val builder = AlertDialog.Builder(activity)
        builder.setView(view)
        val dialog = builder.create()
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The check avoids reading an unset lateinit when the dialog is saved before setData ran.
        if (this::name.isInitialized) {
            outState.putString(KEY_TASK, name)
            outState.putLong(KEY_TASK + ".id", taskId)
        }
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.button_cancel -> {
                Flurry_.getInstance_(activity).event()
                        .screen(javaClass)
                        .action(Flurry.Action.CLICK)
                        .`object`("Cancel")
                        .log()
                dismiss()
            }
            R.id.button_delete -> {
                Flurry_.getInstance_(activity).event()
                        .screen(javaClass)
                        .action(Flurry.Action.CLICK)
                        .`object`("Delete")
                        .log()
                // With no listener set, Delete only logs and dismisses.
                onTaskDeletedListener?.onDeleteTask(taskId)
                dismiss()
            }
        }
    }

    fun setOnTaskDeletedListener(onTaskDeletedListener : OnTaskDeletedListener){
        this.onTaskDeletedListener = onTaskDeletedListener
    }

    fun showDialog(manager: FragmentManager, onTaskDeletedListener: OnTaskDeletedListener) {
        // If show throws, for example an IllegalStateException after the host's state was saved,
        // the trace is printed and no dialog appears.
        try {
            this.onTaskDeletedListener = onTaskDeletedListener
            this.show(manager, "TaskDeletionDialogFragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns this so calls can chain, e.g. newInstance().setData(name, id).showDialog(manager,
     * listener).
     */
    fun setData(taskName : String, taskId: Long) : TaskDeletionDialog{
        this.name = taskName
        this.taskId = taskId
        return this
    }

    interface OnTaskDeletedListener{
        fun onDeleteTask(taskId: Long)
    }
}
