/*
 * Asks for an hour and minute in an AlertDialog around a DateAndTimeView that starts at the hour
 * and minute fields, and passes the chosen pair to a Listener on confirm. bindView builds the
 * content. onCreateDialog attaches the button handlers once the dialog is shown, because only then
 * do the buttons exist.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.time;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvp.taskcreate.widget.DateAndTimeView;

public class TimeSelectDialog extends BaseDialogFragment {

    int date;

    /**
     * hour and minute set the picker's starting position; both stay 0 unless something assigned
     * them first.
     */
    int hour;

    int minute;

    private Listener listener;
    private View bindView() {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_time_select, null);


        dateAndTimeView = (DateAndTimeView) view.findViewById(R.id.dateAndTimeView);

        dateAndTimeView.setLayoutToTime(hour, minute);

        return view;
    }



    public static TimeSelectDialog_.FragmentBuilder_ builder() {
        return TimeSelectDialog_.builder();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the fragment is recreated from saved state, the dialog closes itself at once
        // instead of restoring.
        if (savedInstanceState != null)
            dismiss();

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(bindView())
                .setPositiveButton(R.string.label_confirm, null)
                .setNegativeButton(R.string.label_cancel, null)
                .create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Confirm reports the picker's hour and minute to the listener set through
                // setListener, then dismisses the fragment. Cancel closes the dialog without a
                // callback. Replacing these listeners means AlertDialog no longer dismisses the
                // dialog by itself.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onResult(dateAndTimeView.getHour(), dateAndTimeView.getMinute());
                        dismiss();
                    }
                });

                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

            }


        });
        return dialog;
    }


    DateAndTimeView dateAndTimeView;

    public TimeSelectDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public static interface Listener {
        public void onResult(int hour, int minute);
    }
}
