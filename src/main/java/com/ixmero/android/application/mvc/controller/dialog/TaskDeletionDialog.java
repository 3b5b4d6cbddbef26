/*
 * Asks the user to confirm deleting one task, showing the task's name in a custom layout that has
 * its own cancel and delete buttons. The caller passes the task through setTask, and the listener
 * through setOnTaskDeletedListener or showDialog, before the dialog is shown. Both button clicks
 * are logged as analytics events through Flurry_. Delete also hands the task to the listener
 * before dismissing. Across recreation only the task's name is kept, through onSaveInstanceState;
 * the task and the listener are not.
 */
package com.ixmero.android.application.mvc.controller.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.util.Flurry;
import com.ixmero.android.application.util.Flurry_;

public class TaskDeletionDialog extends BaseDialogFragment
        implements View.OnClickListener {

    /**
     * Bundle key under which the task's name string, not the task itself, is saved for recreation.
     */
    public static final String KEY_TASK = "TaskDeletionDialogFragment.key_task";

    private Task task;

    private TextView textView_message;

    private Button button_cancel, button_delete;

    /**
     * Held only in memory, so after recreation it is null until set again, and delete then only
     * dismisses.
     */
    private OnTaskDeletedListener onTaskDeletedListener;

    /**
     * Takes no arguments: the task arrives through setTask rather than through fragment arguments.
     */
    public static TaskDeletionDialog newInstance() {
        return new TaskDeletionDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_task_delete, null);
        textView_message = (TextView) view.findViewById(R.id.textView_message);
        // The task must be non-null here unless the dialog is recreated, which takes the name
        // saved with its state.
        String name = task == null && savedInstanceState != null ? savedInstanceState.getString(KEY_TASK) : task.getName();
        textView_message.setText(String.format(getString(R.string.format_want_to_delete_task), name));
        button_cancel = (Button) view.findViewById(R.id.button_cancel);
        button_cancel.setOnClickListener(this);
        button_delete = (Button) view.findViewById(R.id.button_delete);
        button_delete.setOnClickListener(this);
        // The dialog gets no buttons of its own; the layout's buttons handle clicks, so onClick
        // dismisses explicitly.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the name is stored, since onCreateDialog needs nothing else; nothing is written
        // while task is null.
        if (task != null) outState.putString(KEY_TASK, task.getName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_cancel:
                Flurry_.getInstance_(getActivity())
                        .event()
                        .screen(this.getClass())
                        .action(Flurry.Action.CLICK)
                        .object("Cancel")
                        .log();
                dismiss();
                break;
            case R.id.button_delete:
                Flurry_.getInstance_(getActivity())
                        .event()
                        .screen(this.getClass())
                        .action(Flurry.Action.CLICK)
                        .object("Delete")
                        .log();
                if (onTaskDeletedListener != null) {
                    // The listener runs before dismiss, while the dialog is still attached.
                    onTaskDeletedListener.onDeleteTask(task);
                }
                dismiss();
                break;
        }
    }

    public void setOnTaskDeletedListener(OnTaskDeletedListener onTaskDeletedListener) {
        this.onTaskDeletedListener = onTaskDeletedListener;
    }

    /**
     * Returns this so calls can chain, e.g. newInstance().setTask(t).showDialog(fm, listener).
     */
    public TaskDeletionDialog setTask(Task task) {
        this.task = task;
        return this;
    }

    /**
     * Sets the listener and shows the dialog under the fixed tag "TaskDeletionDialogFragment",
     * which can be used to find it in the FragmentManager.
     */
    public void showDialog(FragmentManager fragmentManager,
                           OnTaskDeletedListener onTaskDeletedListener) {
        this.onTaskDeletedListener = onTaskDeletedListener;
        show(fragmentManager, "TaskDeletionDialogFragment");
    }

    /**
     * Implemented by the caller to carry out the deletion; the dialog itself deletes nothing.
     */
    public interface OnTaskDeletedListener {

        void onDeleteTask(Task task);
    }
}
