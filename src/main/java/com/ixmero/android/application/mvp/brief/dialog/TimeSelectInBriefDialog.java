/*
 * Dialog fragment for picking an hour and minute on a DateAndTimeView preset to the given hour and
 * minute. Confirm reports the widget's hour and minute with isAuto false and closes. The neutral
 * button reports the preset autoHour and autoMinute with isAuto true and closes through
 * AlertDialog's default handling. Cancel closes without a callback. Unlike the amount dialogs it
 * sets no title text, and a listener must be set before any reporting button is pressed.
 */
package com.ixmero.android.application.mvp.brief.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvp.taskcreate.widget.DateAndTimeView;

public class TimeSelectInBriefDialog extends BaseDialogFragment {
    DateAndTimeView dateAndTimeView;
    CheckBox checkBox_auto;

    boolean isAuto = false;
    int hour;
    int minute;
    int date;
    int autoHour;
    int autoMinute;

    private Listener listener;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams") @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A restored instance is dismissed at once: the listener lives only in a field set by
        // code, so a recreated fragment has none.
        if (savedInstanceState != null) {
            dismiss();
        }
        // Confirm and cancel get null listeners here and real ones in onShow. The neutral button
        // keeps this builder listener, so AlertDialog dismisses after it runs.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(bindView())
                .setPositiveButton(R.string.label_confirm, null)
                .setNegativeButton(R.string.label_cancel, null)
                .setNeutralButton(R.string.label_auto_distribution, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        listener.onResult(autoHour, autoMinute, true);
                    }
                }).create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // getButton returns the button only after the dialog is shown. Setting its click
                // listener directly replaces AlertDialog's handler, so dismiss must be called
                // explicitly.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onResult(dateAndTimeView.getHour(), dateAndTimeView.getMinute(), false);
                        dismiss();
                    }
                });
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
        return dialog;
    }

    private View bindView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_time_brief, null);
        dateAndTimeView = (DateAndTimeView) view.findViewById(R.id.dateAndTimeView);
        dateAndTimeView.setLayoutToTime(hour, minute);
        return view;
    }

    public static TimeSelectInBriefDialog_.FragmentBuilder_ builder() {
        return TimeSelectInBriefDialog_.builder();
    }

    public TimeSelectInBriefDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public interface Listener {
        void onResult(int hour, int minute, boolean isAuto);
    }
}
