/*
 * Dialog fragment for changing a single amount, shown on a DateAndTimeView set up with the current
 * amount, the total and a unit. Confirm reports the widget's amount with isAuto false and closes.
 * The neutral button reports autoAmount with isAuto true, and cancel closes without a callback. A
 * listener must be set before any reporting button is pressed.
 */
package com.ixmero.android.application.mvp.brief.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvp.taskcreate.widget.DateAndTimeView;

public class AmountSelectDialog extends BaseDialogFragment {
    DateAndTimeView dateAndTimeView;

    boolean isAuto = false;
    String unit;
    int amount;
    int autoAmount;
    int totalAmount;

    private Listener listener;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams") @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A restored instance closes itself at once, because the listener is set only by code and
        // is null in a recreated fragment.
        if (savedInstanceState != null) {
            dismiss();
        }
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(bindView())
                .setPositiveButton(R.string.label_confirm, null)
                .setNegativeButton(R.string.label_cancel, null)
                .setNeutralButton(R.string.label_auto_distribution,
                        (clickedDialog, which) -> listener.onResult(autoAmount, true)).create();

        // The buttons exist only once the dialog is shown, so confirm and cancel are wired here.
        // Their replacement listeners bypass AlertDialog's auto-dismiss, hence the explicit
        // dismiss on confirm.
        dialog.setOnShowListener(shownDialog -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
                listener.onResult(dateAndTimeView.getAmount(), false);
                dismiss();
            });
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(view -> dialog.dismiss());
        });

        return dialog;
    }

    private View bindView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_time_brief, null);
        dateAndTimeView = (DateAndTimeView) view.findViewById(R.id.dateAndTimeView);
        ((TextView) view.findViewById(R.id.text_title)).setText(R.string.label_amount_change);
        // The widget shows amount against totalAmount. The neutral button never reads the widget
        // and returns autoAmount unchanged.
        dateAndTimeView.setLayoutToAmount(amount, totalAmount, unit);
        return view;
    }

    public static AmountSelectDialog_.FragmentBuilder_ builder() {
        return AmountSelectDialog_.builder();
    }

    public AmountSelectDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public interface Listener {
        void onResult(int amount, boolean isAuto);
    }
}
