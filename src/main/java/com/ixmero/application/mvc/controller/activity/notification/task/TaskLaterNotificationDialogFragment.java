/*
 * Asks how long to postpone a task reminder: 5, 10, 30 or 60 minutes, or never. The choice goes to
 * a listener as a minute count, with -1 meaning never. showDialog attaches the listener to a new
 * instance and shows it. Tapping an option reports that value and dismisses the dialog. Any other
 * dismissal, such as back or an outside tap, reports -1 from onDismiss. The dismissFromBackButton
 * flag keeps a tap from producing a second report.
 */
package com.ixmero.application.mvc.controller.activity.notification.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;

public class TaskLaterNotificationDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Receives the delay in minutes, or -1 when the user declines or dismisses without choosing.
     */
    public interface OnDelayedMinuteSelectedListener {
        public void onDelayedMinuteSelected(int delayedMinute);
    }

    private OnDelayedMinuteSelectedListener onDelayedMinuteSelectedListener;
    /**
     * Stays true unless an option was tapped, and tells onDismiss whether to report -1.
     */
    private boolean dismissFromBackButton = true;

    private void setOnDelayedMinuteSelectedListener(OnDelayedMinuteSelectedListener onDelayedMinuteSelectedListener) {
        this.onDelayedMinuteSelectedListener = onDelayedMinuteSelectedListener;
    }

    /**
     * The listener is kept in an instance field and not in arguments, so it is set before show.
     */
    public static void showDialog(FragmentManager fragmentManager, OnDelayedMinuteSelectedListener onDelayedMinuteSelectedListener) {
        TaskLaterNotificationDialogFragment dialogFragment = new TaskLaterNotificationDialogFragment();
        dialogFragment.setOnDelayedMinuteSelectedListener(onDelayedMinuteSelectedListener);
        dialogFragment.show(fragmentManager, TaskLaterNotificationDialogFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        // Maps each option view to its delay; "never" sends -1, the same value a plain dismissal
        // sends.
        switch (v.getId()) {
            case R.id.textView_later5:
                if (onDelayedMinuteSelectedListener != null) {
                    onDelayedMinuteSelectedListener.onDelayedMinuteSelected(5);
                }
                break;
            case R.id.textView_later10:
                if (onDelayedMinuteSelectedListener != null) {
                    onDelayedMinuteSelectedListener.onDelayedMinuteSelected(10);
                }
                break;
            case R.id.textView_later30:
                if (onDelayedMinuteSelectedListener != null) {
                    onDelayedMinuteSelectedListener.onDelayedMinuteSelected(30);
                }
                break;
            case R.id.textView_later60:
                if (onDelayedMinuteSelectedListener != null) {
                    onDelayedMinuteSelectedListener.onDelayedMinuteSelected(60);
                }
                break;
            case R.id.textView_laterNever:
                if (onDelayedMinuteSelectedListener != null) {
                    onDelayedMinuteSelectedListener.onDelayedMinuteSelected(-1);
                }
                break;
        }
        // Cleared before dismiss() so that onDismiss does not send an extra -1 after the chosen
        // value.
        dismissFromBackButton = false;
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog becomes its container.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_task_later_notification, null);

        TextView textView_later5 = (TextView) dialogView.findViewById(R.id.textView_later5);
        textView_later5.setOnClickListener(this);
        TextView textView_later10 = (TextView) dialogView.findViewById(R.id.textView_later10);
        textView_later10.setOnClickListener(this);
        TextView textView_later30 = (TextView) dialogView.findViewById(R.id.textView_later30);
        textView_later30.setOnClickListener(this);
        TextView textView_later60 = (TextView) dialogView.findViewById(R.id.textView_later60);
        textView_later60.setOnClickListener(this);
        TextView textView_laterNever = (TextView) dialogView.findViewById(R.id.textView_laterNever);
        textView_laterNever.setOnClickListener(this);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissFromBackButton && onDelayedMinuteSelectedListener != null) {
            onDelayedMinuteSelectedListener.onDelayedMinuteSelected(-1);
        }
    }
}
