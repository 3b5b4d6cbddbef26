/*
 * Typical use chains newInstance, setData and showDialog; setData must come first because
 * onCreateDialog reads message and route. The message, id and route survive recreation through the
 * saved state, but the listener does not.
 */
package com.ixmero.android.application.mvp.main.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseDialogFragment

/**
 * Asks before deleting one item (a task or a group notice) and hands its id to the listener on
 * delete.
 */
class DeleteItemDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Held only in memory: after the dialog is recreated it is null, and delete just dismisses
     * without calling back.
     */
    private var onItemDeletedListener: OnItemDeletedListener? = null
    lateinit var message: String
    /**
     * -1 until setData or the saved state gives a real id.
     */
    var itemId: Long = -1
    var route: DeleteDialogRoute = DeleteDialogRoute.TASK_DELTE

    companion object {
        @JvmStatic
        fun newInstance(): DeleteItemDialog = DeleteItemDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Saved values replace the fields; a missing message key leaves message as it was.
        savedInstanceState?.let {
            it.getString("message")?.let { m -> message = m }
            itemId = it.getLong("itemId", itemId)
            it.getString("route")?.let { r -> route = DeleteDialogRoute.valueOf(r) }
        }
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_task_delete, null)
        (view.findViewById(R.id.textView_message) as TextView).text = when (route) {
            // Example: with message set to a task name, String.format places that name into the
            // message_delete_task string.
            DeleteDialogRoute.TASK_DELTE -> String.format(getString(R.string.message_delete_task), message)
            DeleteDialogRoute.NOTICE_DELETE -> message
        }
        (view.findViewById(R.id.button_cancel) as Button).setOnClickListener(this)
        (view.findViewById(R.id.button_delete) as Button).setOnClickListener(this)
        return AlertDialog.Builder(activity).setView(view).create()
    }

    override fun onClick(view: View) {
        // Both buttons dismiss; only delete reports itemId, and only when a listener is set.
        if (view.id == R.id.button_delete) onItemDeletedListener?.onDeleteItem(itemId)
        dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard skips an unset lateinit message, which would otherwise throw on read.
        if (::message.isInitialized) outState.putString("message", message)
        outState.putLong("itemId", itemId)
        outState.putString("route", route.name)
    }

    fun showDialog(manager: FragmentManager, onItemDeletedListener: OnItemDeletedListener) {
        try {
            this.onItemDeletedListener = onItemDeletedListener
            // Any exception from show is printed and swallowed, so the dialog just does not
            // appear.
            this.show(manager, "DeleteItemDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setData(message: String, itemId: Long, route: DeleteDialogRoute): DeleteItemDialog {
        this.message = message
        this.itemId = itemId
        this.route = route
        return this
    }

    interface OnItemDeletedListener {
        fun onDeleteItem(itemId: Long)
    }
}
