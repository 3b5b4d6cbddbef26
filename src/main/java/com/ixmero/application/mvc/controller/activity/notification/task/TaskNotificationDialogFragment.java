/*
 * Shows the task title with OK and Later buttons and forwards the outcome to a listener. OK calls
 * onStartStopwatchActivity, Later calls onNotifyLater, and any other dismissal calls onDismiss.
 * The dismissFromBackButton flag makes sure a button tap does not also trigger onDismiss.
 */
package com.ixmero.application.mvc.controller.activity.notification.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;

public class TaskNotificationDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Exactly one of these is called for each way the dialog closes: a button tap or a plain
     * dismissal.
     */
    public interface OnTaskNotificationDialogListener {
        public void onDismiss();

        public void onNotifyLater();

        public void onStartStopwatchActivity();
    }

    private String taskTitle;
    private OnTaskNotificationDialogListener onTaskNotificationDialogListener;
    private TextView textView_message;
    private Button button_later;
    private Button button_ok;
    /**
     * Stays true unless a button was tapped, and tells onDismiss whether to notify.
     */
    private boolean dismissFromBackButton = true;

    private void setOnTaskNotificationDialogListener(OnTaskNotificationDialogListener onTaskNotificationDialogListener) {
        this.onTaskNotificationDialogListener = onTaskNotificationDialogListener;
    }

    private void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    /**
     * The title and listener go into instance fields before show; onCreateDialog reads taskTitle
     * into the message.
     */
    public static void showDialog(FragmentManager fragmentManager, String taskTitle, OnTaskNotificationDialogListener onTaskNotificationDialogListener) {
        TaskNotificationDialogFragment dialogFragment = new TaskNotificationDialogFragment();
        dialogFragment.setTaskTitle(taskTitle);
        dialogFragment.setOnTaskNotificationDialogListener(onTaskNotificationDialogListener);
        dialogFragment.show(fragmentManager, TaskNotificationDialogFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_ok:
                if (onTaskNotificationDialogListener != null) {
                    onTaskNotificationDialogListener.onStartStopwatchActivity();
                }

                break;
            case R.id.button_later:
                if (onTaskNotificationDialogListener != null) {
                    onTaskNotificationDialogListener.onNotifyLater();
                }
                break;
        }
        // Cleared before dismissing so that onDismiss does not also call the listener's onDismiss.
        dismissFromBackButton = false;
        // Dismisses only while still attached to its host.
        if (isAdded()) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_task_notification, null);

        textView_message = (TextView) dialogView.findViewById(R.id.textView_message);
        // Substitutes the task title into the message format string.
        textView_message.setText(getString(R.string.dialog_task_notification_textview_message_format, taskTitle));
        button_later = (Button) dialogView.findViewById(R.id.button_later);
        button_later.setOnClickListener(this);
        button_ok = (Button) dialogView.findViewById(R.id.button_ok);
        button_ok.setOnClickListener(this);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissFromBackButton && onTaskNotificationDialogListener != null) {
            onTaskNotificationDialogListener.onDismiss();
        }
    }
}
