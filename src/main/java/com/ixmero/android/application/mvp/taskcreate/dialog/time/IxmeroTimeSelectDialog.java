/*
 * Asks for an hour and minute in an AlertDialog and returns the pair to a Listener on confirm. The
 * alarmKind string picks which DateAndTimeView layout is used. The title and starting hour and
 * minute come from fields, and onCreateDialog wires the buttons once the dialog is shown. Both
 * buttons also hide the soft keyboard through softKeyController.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.time;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvp.taskcreate.widget.DateAndTimeView;
import com.ixmero.android.application.util.SoftKeyController;

public class IxmeroTimeSelectDialog extends BaseDialogFragment {

    public enum AlarmKind {
        WAKE_UP, WAKE_UP_ARS, PLAN_FINISH, FINISH_TIME, DEFAULT
    }

    int date;

    int hour;

    int minute;

    String title;

    String alarmKind;

    SoftKeyController softKeyController;

    private Listener listener;

    private View bindView() {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_time_of_hour, null);

        TextView textView_title = (TextView) view.findViewById(R.id.textView_title);
        textView_title.setText(title);

        dateAndTimeView = (DateAndTimeView) view.findViewById(R.id.dateAndTimeView);
        // The constant's name() is compared with alarmKind through equals, so a null alarmKind
        // does not throw. A null value, FINISH_TIME or any unmatched string reaches the final
        // else.
        if (AlarmKind.DEFAULT.name().equals(alarmKind)) {

            dateAndTimeView.setLayoutToTimeOfHour(hour, minute);
        } else if (AlarmKind.WAKE_UP.name().equals(alarmKind)) {

            dateAndTimeView.setLayoutToTimeOfWakeUpHour(hour, minute);
        } else if (AlarmKind.PLAN_FINISH.name().equals(alarmKind)) {

            dateAndTimeView.setLayoutToTimeOfPlanFinishHour(hour, minute);
        } else if (AlarmKind.WAKE_UP_ARS.name().equals(alarmKind)) {

            dateAndTimeView.setLayoutToTimeOfWakeUpArs(hour, minute);
        }
        else {
            // 기본타입은 AlarmKind.DEFAULT 와 같고, default 는 그냥 일반 리마인더 설정이다.
            dateAndTimeView.setLayoutToTimeOfHour(hour, minute);
        }

        return view;
    }

    public static IxmeroTimeSelectDialog_.FragmentBuilder_ builder() {
        return IxmeroTimeSelectDialog_.builder();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null)
            dismiss();

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(bindView())
                .setPositiveButton(R.string.label_confirm, null)
                .setNegativeButton(R.string.label_cancel, null)
                .create();

        dialog.setOnShowListener(dialogInterface -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                // Reads the view's hour and minute, notifies the listener, dismisses the fragment
                // and then hides the keyboard. The listener and softKeyController must both be set
                // by this point.
                listener.onResult(dateAndTimeView.getHour(), dateAndTimeView.getMinute());
                dismiss();
                softKeyController.hideSoftKeyboard();
            });

            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(view -> {
                dialog.dismiss();
                softKeyController.hideSoftKeyboard();
            });

        });
        // Tapping outside does not close the dialog, so the two buttons, which also hide the
        // keyboard, are the on-screen way to close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    DateAndTimeView dateAndTimeView;

    public IxmeroTimeSelectDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public static interface Listener {
        public void onResult(int hour, int minute);
    }
}
