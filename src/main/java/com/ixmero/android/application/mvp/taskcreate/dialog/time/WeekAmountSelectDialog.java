/*
 * Dialog that shows a DateAndTimeView in amount mode and reports the chosen amount through a
 * Listener when confirm is pressed. The amount, totalAmount and unit fields must be set before
 * onCreateDialog runs; the subclass fills them from arguments during onCreate. bindView passes
 * them into the view, and onCreateDialog wraps it in an AlertDialog with confirm and cancel
 * buttons.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.time;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvp.taskcreate.widget.DateAndTimeView;

public class WeekAmountSelectDialog extends BaseDialogFragment {
    private Listener listener;
    /**
     * Package-private so the subclass in the same package can inject argument values directly.
     */
    int date;

    int totalAmount;

    int amount;

    String unit;

    DateAndTimeView dateAndTimeView;

    public WeekAmountSelectDialog() {}

    private View bindView() {
        // Inflated with a null parent because AlertDialog supplies the container; the root's
        // layout parameters are therefore not applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_amount_select, null);

        dateAndTimeView = (DateAndTimeView) view.findViewById(R.id.dateAndTimeView);

        dateAndTimeView.setLayoutToAmount(amount, totalAmount, unit);

        return view;
    }

    public static WeekAmountSelectDialog_.FragmentBuilder_ builder() {
        return WeekAmountSelectDialog_.builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On recreation from saved state a dismiss is requested at once; a dialog is still built
        // because this method has to return one.
        if (savedInstanceState != null) {
            dismiss();
        }

        // Buttons get null listeners here and real ones in the show callback, since getButton only
        // returns them once shown; a listener set directly on the Button bypasses AlertDialog's
        // automatic dismissal, so the handler decides when to close.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(bindView()).setPositiveButton(R.string.label_confirm, null)
                .setNegativeButton(R.string.label_cancel, null).create();

        dialog.setOnShowListener(dialogInterface -> {
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(v -> {
                // The amount is read from the view at click time, so it reflects whatever the user
                // changed since bindView.
                listener.onResult(dateAndTimeView.getAmount());

                dismiss();
            });

            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeButton.setOnClickListener(v -> dialog.dismiss());
        });

        return dialog;
    }

    public WeekAmountSelectDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public static interface Listener {
        void onResult(int amount);
    }
}
